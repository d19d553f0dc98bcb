/*
 * Runs the branch-editing screen for a script: one tab per entry of CreatorScriptModel.linesBean,
 * each shown by a CreatorScriptFragment, plus toolbar actions for batch selection, AI
 * continuation, preview playback, saving and finishing. Preview is a chain: getTryListen requests
 * a voice URL for one queued line, plays it on player while mediaPlayer loops a background track,
 * and player's completion listener calls getTryListen again for the next line. Saving deep-copies
 * the model's lines, restructures and rewrites them with setListData and setRoleNumData, then
 * posts them. Finishing checks devices and branches on a copy of the top-level lines, then sends
 * the line texts to getTryQwenJJ before opening CreatorOkActivity. State is shared through
 * CreatorScriptModel's static fields and through EventBus string events that start, stop and
 * report AI continuation.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorScriptBranchBinding;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConBDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoLineDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptSaveDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.fragment.CreatorScriptFragment;
import com.dorlarix.wowsay.utils.DeepCopyUtil;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.NumberToChinese;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CreatorScriptBranchActivity extends BaseActivity {
    private ActivityCreatorScriptBranchBinding binding;
    private LoadingDialog dialog;
    /**
     * linesListBean is the tab source taken from CreatorScriptModel.linesBean, so edits to its
     * beans reach the shared model. tryListenBean is the preview queue, and the finish button also
     * reuses it as a copy of the whole script.
     */
    private List<CreatorSendBean.LinesBean> linesListBean,tryListenBean = new ArrayList<>();
    /**
     * mediaPlayer plays the background sound named by a line's scriptSoundUrl. player plays the
     * generated voice for each line.
     */
    private MediaPlayer mediaPlayer,player;
    /**
     * While non-empty, the background completion listener restarts this URL, so clearing it ends
     * the loop after the current pass.
     */
    private String playBgUrl;
    /**
     * Index into tryListenBean of the next line to request; it is advanced before each voice clip
     * starts playing.
     */
    private int playPosition = 0;
    /**
     * True from the moment a preview request is sent until it is stopped. The prepared listener
     * and the request callback both check it, so a stop that arrives during a request or a prepare
     * still takes effect.
     */
    private boolean isPlay = false;
    private ArrayList<Fragment> fragments;
    /**
     * Both are reset to -1 before each check. inspectNoDevData sets yesDev to 0 for a line that
     * has text but no role codes, and sets yesBranch to 0 for a branch with a blank instruct.
     */
    private int yesDev = -1,yesBranch = -1;
    /**
     * Instruct of a branch that inspectNoBranchData found with no spoken lines. Empty means no
     * such branch was found.
     */
    private String yesBranchCon = "";
    /**
     * Set with yesBranchCon when that branch is not marked end "1" and its owning line is not the
     * last one in its list.
     */
    private boolean yesIsJiexu = false;
    /**
     * Distinct device codes collected by setRoleNumData. Only its size is saved, as roleNum.
     */
    private List<String> roleNum = new ArrayList<>();
    /**
     * Builds the tabs and their labels, wires both media players and every toolbar button, and
     * shows the AI panel if any line is still being continued.
     */
    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //白色状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF),0);
        //黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityCreatorScriptBranchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The AI panel's animated GIF is loaded from assets and plays automatically.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_script_ai.gif"))
                .build();
        binding.sdvCreatorScriptOkAi.setController(controller);
        dialog = new LoadingDialog(this);
        mediaPlayer = new MediaPlayer();
        player = new MediaPlayer();
        // Both players prepare asynchronously and start only if preview is still on when
        // preparation ends. A stop made during preparation therefore leaves the clip unplayed.
        MediaPlayer.OnPreparedListener startWhenPlaying = mp -> {
            if (isPlay) {
                mp.start();
            }
        };
        mediaPlayer.setOnPreparedListener(startWhenPlaying);
        player.setOnPreparedListener(startWhenPlaying);
        // A background that fails to load is not retried by the completion listener below.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playBgUrl = "";
            return false;
        });
        //关闭
        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });
        // This is the shared list itself, not a copy, so setEndLoop and the fragments change the
        // model directly.
        linesListBean = CreatorScriptModel.linesBean;
        String[] tabName = new String[linesListBean.size()];
        fragments = new ArrayList<>();
        // Counts unnamed tabs only. With instructs "", "A", "", the labels become 万能 plus
        // NumberToChinese(1), then "A", then 万能 plus NumberToChinese(2).
        int wanNen = 1;
        for (int i = 0; i<linesListBean.size(); i++) {
            String label;
            if (TextUtils.equals(linesListBean.get(i).getInstruct(),"")) {
                label = "万能" + NumberToChinese.toChinese(wanNen);
                wanNen = wanNen + 1;
            }else {
                label = linesListBean.get(i).getInstruct();
            }
            // Matches tokens of the form "[(name:N,id:I)]". Group 1 is the name, which may span
            // lines because of [\s\S]. Group 2 is an alphanumeric id.
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(label);
            // The matcher keeps scanning the original label while replacements go into label.
            // replace swaps every copy of the same token at once.
            while (matcher.find()) {
                String code = matcher.group(2);
                // Only ids longer than six characters that start with "sbywz" are shown as their
                // name in the label. For example, "[(name:Bell,id:sbywz12)]" becomes "Bell", while
                // an id of "ab3" stays as the raw token.
                if (code!=null && code.length()>6 && TextUtils.equals(code.substring(0, 5),"sbywz")) {
                    label = label.replace(matcher.group(),matcher.group(1));
                }
            }
            // Each code's first character is replaced by an escaped "[" to build the regex, so a
            // code that begins with "[" matches literally. quoteReplacement stops "$" or "\" in a
            // name from being read as group references.
            for (int j = 0; j<CreatorScriptModel.ywzListBean.getDev().size(); j++) {
                label = label.replaceAll("\\["+CreatorScriptModel.ywzListBean.getDev().get(j).getCode().substring(1),Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getDev().get(j).getName()));
            }
            for (int j = 0; j<CreatorScriptModel.ywzListBean.getChd().size(); j++) {
                label = label.replaceAll("\\["+CreatorScriptModel.ywzListBean.getChd().get(j).getCode().substring(1),Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getChd().get(j).getName()));
            }
            tabName[i] = label;
            // The tab index is passed as a string. setEndLoop parses it back to find this branch
            // in linesListBean.
            fragments.add(new CreatorScriptFragment(this,getIntent().getStringExtra("id"),linesListBean.get(i).getSub(),String.valueOf(i)));
        }
        CommPagerAdapter vpAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, tabName);
        // Keeping every page alive matters because the batch toggles and setQX cast and call every
        // entry of fragments, not only the visible one.
        binding.vpMeFollow.setOffscreenPageLimit(linesListBean.size());
        binding.vpMeFollow.setAdapter(vpAdapter);
        binding.vpMeFollow.setNoScroll(true);
        binding.xtlMeFollow.setupWithViewPager(binding.vpMeFollow);
        // Running total of label lengths. Once it passes 10 the tab bar switches to scrollable.
        // With labels of 3, 3 and 6 characters, the totals are 3, 6 and 12, so the switch happens
        // at the third label.
        int tabLong = 0;
        for (int i = 0; i<tabName.length; i++) {
            tabLong = tabLong+tabName[i].length();
            if (tabLong>10) {
                //标签过长时改为可滚动模式
                binding.xtlMeFollow.setTabMode(XTabLayout.MODE_SCROLLABLE);
            }
        }
        // Opens on the tab requested by the caller, or on the first tab when "ziPosition" is
        // absent.
        binding.vpMeFollow.setCurrentItem(getIntent().getIntExtra("ziPosition",0));
        // Restarts the same background URL each time it ends, which produces the loop. An empty
        // playBgUrl, set by stop, by an error or by loopStatus "2", lets the track end.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!TextUtils.equals(playBgUrl,"")) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playBgUrl);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // getTryListen has already advanced playPosition when this clip started, so this asks for
        // the following line. Once the queue is used up, all playback stops and the play icon is
        // restored.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playPosition<tryListenBean.size()) {
                    getTryListen(tryListenBean.get(playPosition),2);
                }else {
                    isPlay = false;
                    mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
                    binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
                }
            }
        });
        // Toggles batch selection across all tabs. When the AI panel shows, fragment 0's isEdit
        // decides the new state and the tool bar stays hidden. Otherwise the tool bar's visibility
        // decides: if it is visible, batch turns on and the bar hides; if not, batch turns off and
        // the bar shows.
        binding.ivCreatorScriptChoice.setOnClickListener(view -> {
            if (binding.llCreatorScriptOkAi.getVisibility()==View.VISIBLE) {
                // Every fragment is always switched together, so the first one stands for all of
                // them.
                if (((CreatorScriptFragment) fragments.get(0)).isEdit()) {
                    for (int i = 0; i<fragments.size(); i++) {
                        ((CreatorScriptFragment) fragments.get(i)).setBatch(false);
                    }
                    binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                }else {
                    for (int i = 0; i<fragments.size(); i++) {
                        ((CreatorScriptFragment) fragments.get(i)).setBatch(true);
                    }
                    binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                }
            }else {
                if (binding.llCreatorScriptOkTool.getVisibility()==View.VISIBLE) {
                    for (int i = 0; i<fragments.size(); i++) {
                        ((CreatorScriptFragment) fragments.get(i)).setBatch(true);
                    }
                    binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                }else {
                    for (int i = 0; i<fragments.size(); i++) {
                        ((CreatorScriptFragment) fragments.get(i)).setBatch(false);
                    }
                    binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
                }
            }
        });
        // A second tap while playing stops both players. Otherwise it builds a queue from the
        // current tab and starts at its first line.
        binding.ivCreatorScriptTry.setOnClickListener(view -> {
            if (isPlay) {
                isPlay = false;
                mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
                player.pause();player.stop();
                binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
            }else {
                tryListenBean.clear();
                for (int i = 0; i<linesListBean.get(binding.vpMeFollow.getCurrentItem()).getSub().size(); i++) {
                    CreatorSendBean.LinesBean linesBean = linesListBean.get(binding.vpMeFollow.getCurrentItem()).getSub().get(i);
                    // getTryListen rewrites the text of the bean it is given, so the queue holds
                    // copies and the tab's own beans keep their tokens.
                    CreatorSendBean.LinesBean linesBean1 = new CreatorSendBean.LinesBean(linesBean.getrId(),linesBean.getRoleCodes(),linesBean.getEmo(),linesBean.getScriptSoundId(),linesBean.getScriptSoundTitle(),linesBean.getScriptSoundUrl(),linesBean.getText(),linesBean.getTextNum(),linesBean.getAiLine(),linesBean.isChoice());
                    // In batch mode only the lines marked as chosen are previewed.
                    if (((CreatorScriptFragment) fragments.get(0)).isEdit()) {
                        if (linesBean.isChoice()) {
                            tryListenBean.add(linesBean1);
                        }
                    }else {
                        tryListenBean.add(linesBean1);
                    }
                }
                // Lines that are blank after trim are skipped during playback, so a queue made
                // only of blank lines is refused here.
                boolean hasText = false;
                for (int i = 0; i<tryListenBean.size(); i++) {
                    if (!TextUtils.equals(tryListenBean.get(i).getText().trim(),"")) {
                        hasText = true;
                    }
                }
                if (!hasText) {
                    ToastUtil.setMsg(this,"请至少添加一句台词");
                }else {
                    playPosition = 0;
                    getTryListen(tryListenBean.get(0),2);
                }
            }
        });
        // Stops AI continuation: it gathers the distinct rIds of all lines in every tab, in
        // first-seen order, and broadcasts them.
        binding.llCreatorScriptOkAi.setOnClickListener(view -> {
            binding.llCreatorScriptOkAi.setVisibility(View.GONE);
            binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
            List<String> rIdNum = new ArrayList<>();
            for (int i = 0; i<linesListBean.size(); i++) {
                for (int j = 0; j<linesListBean.get(i).getSub().size(); j++) {
                    if (!rIdNum.contains(linesListBean.get(i).getSub().get(j).getrId())) {
                        rIdNum.add(linesListBean.get(i).getSub().get(j).getrId());
                    }
                }
            }
            // Joins the ids with commas. For rIds a, b, a the posted event is "哇呜续写停止-a,b".
            String rIdCo = "";
            for (int i = 0; i<rIdNum.size(); i++) {
                if (i==0) {
                    rIdCo = rIdNum.get(i);
                }else {
                    rIdCo = rIdCo+","+rIdNum.get(i);
                }
            }
            //发送
            EventBus.getDefault().post("哇呜续写停止-"+rIdCo);
        });
        //保存
        binding.llCreatorScriptSave.setOnClickListener(view -> {
            getRelease();
        });
        //完成：检查台词、设备和分支后提交
        binding.tvCreatorScriptOk.setOnClickListener(view -> {
            // The loading dialog stays open only on the path that goes straight to getTryQwenJJ.
            // Every dialog path closes it here and reopens it on confirm.
            dialog.show();
            tryListenBean.clear();
            // Copies the whole script's top-level lines, keeping their sub trees, so the checks
            // below walk every branch. The token rewrites below only touch the copies' texts.
            for (int i = 0; i<CreatorScriptModel.linesListBean.getLines().size(); i++) {
                CreatorSendBean.LinesBean linesBean = CreatorScriptModel.linesListBean.getLines().get(i);
                linesBean = new CreatorSendBean.LinesBean(linesBean.getrId(),linesBean.getRoleCodes(),linesBean.getEmo(),linesBean.getScriptSoundId(),linesBean.getScriptSoundTitle(),linesBean.getScriptSoundUrl(),linesBean.getText(),linesBean.getTextNum(),linesBean.getAiLine(),linesBean.isChoice(),linesBean.getSub());
                tryListenBean.add(linesBean);
            }
            boolean hasText = false;
            for (int i = 0; i<tryListenBean.size(); i++) {
                if (!TextUtils.equals(tryListenBean.get(i).getText().trim(),"")) {
                    hasText = true;
                }
            }
            if (!hasText) {
                new CreatorOkNoLineDialog(this).show();
                dialog.dismiss();
            }else {
                // The inspect methods only ever set these flags, so they must be reset before each
                // run.
                yesDev = -1;yesBranch = -1;yesBranchCon = "";yesIsJiexu = false;
                inspectNoDevData(tryListenBean);
                // Some line has text but no device. The user is stopped here, and the dialog's
                // click does nothing further.
                if (yesDev==0) {
                    new CreatorOkNoDevDialog(this, new CreatorOkNoDevDialog.OnItemClickListener() {
                        @Override
                        public void onClick() {

                        }
                    }).show();
                    dialog.dismiss();
                }else {
                    inspectNoBranchData(tryListenBean);
                    // A branch with no lines was found and the story continues after it. Both
                    // dialogs, if confirmed, send the same request as the no-problem path below.
                    if (!TextUtils.equals(yesBranchCon,"")&&yesIsJiexu) {
                        new CreatorOkNoBranConBDialog(this, yesBranchCon, new CreatorOkNoBranConBDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                dialog.show();
                                // Converts every token to "[effe"+id+"]". Unlike getTryListen and
                                // setListData, "sbywz" ids get no special treatment here.
                                for (int i = 0; i<tryListenBean.size(); i++) {
                                    if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                        Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                                        Matcher matcher = pattern.matcher(tryListenBean.get(i).getText());
                                        while (matcher.find()) {
                                            String code = matcher.group(2);
                                            tryListenBean.get(i).setText(tryListenBean.get(i).getText().replace(matcher.group(),"[effe"+code+"]"));
                                        }
                                    }
                                }
                                // Only non-empty texts are sent. Whitespace-only texts still pass,
                                // because this check does not trim.
                                List<String> contentNum = new ArrayList<>();
                                for (int i = 0; i<tryListenBean.size(); i++) {
                                    if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                        contentNum.add(tryListenBean.get(i).getText());
                                    }
                                }
                                getTryQwenJJ(contentNum);
                            }
                        }).show();
                        dialog.dismiss();
                    }else {
                        if (!TextUtils.equals(yesBranchCon,"")) {
                            new CreatorOkNoBranConDialog(this, yesBranchCon, new CreatorOkNoBranConDialog.OnItemClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.show();
                                    for (int i = 0; i<tryListenBean.size(); i++) {
                                        if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                                            Matcher matcher = pattern.matcher(tryListenBean.get(i).getText());
                                            while (matcher.find()) {
                                                String code = matcher.group(2);
                                                tryListenBean.get(i).setText(tryListenBean.get(i).getText().replace(matcher.group(),"[effe"+code+"]"));
                                            }
                                        }
                                    }
                                    List<String> contentNum = new ArrayList<>();
                                    for (int i = 0; i<tryListenBean.size(); i++) {
                                        if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                            contentNum.add(tryListenBean.get(i).getText());
                                        }
                                    }
                                    getTryQwenJJ(contentNum);
                                }
                            }).show();
                            dialog.dismiss();
                        }else {
                            // Nothing is missing, so the request is sent at once and getTryQwenJJ
                            // closes the loading dialog.
                            for (int i = 0; i<tryListenBean.size(); i++) {
                                if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                    Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                                    Matcher matcher = pattern.matcher(tryListenBean.get(i).getText());
                                    while (matcher.find()) {
                                        String code = matcher.group(2);
                                        tryListenBean.get(i).setText(tryListenBean.get(i).getText().replace(matcher.group(),"[effe"+code+"]"));
                                    }
                                }
                            }
                            List<String> contentNum = new ArrayList<>();
                            for (int i = 0; i<tryListenBean.size(); i++) {
                                if (!TextUtils.equals(tryListenBean.get(i).getText(),"")) {
                                    contentNum.add(tryListenBean.get(i).getText());
                                }
                            }
                            getTryQwenJJ(contentNum);
                        }
                    }
                }
            }
        });
        //有台词仍在续写时显示续写状态
        for (int i = 0; i<linesListBean.size(); i++) {
            for (int j = 0; j<linesListBean.get(i).getSub().size(); j++) {
                if (CreatorScriptModel.rIdNum.contains(linesListBean.get(i).getSub().get(j).getrId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.llCreatorScriptOkAi.setVisibility(View.VISIBLE);
                            binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }
    /**
     * Walks the script tree, where lines hold branches and branches hold lines. It flags a line
     * with text but blank roleCodes, and a branch with a blank instruct, then recurses into each
     * branch's lines. Text, roleCodes and instruct are trimmed, so they must not be null.
     */
    private void inspectNoDevData(List<CreatorSendBean.LinesBean> linesListBean) {
        for (int i = 0; i < linesListBean.size(); i++) {
            if (TextUtils.equals(linesListBean.get(i).getRoleCodes().trim(),"")&&!TextUtils.equals(linesListBean.get(i).getText().trim(),"")) {
                yesDev = 0;
            }
            if (linesListBean.get(i).getSub()!=null&&!linesListBean.get(i).getSub().isEmpty()) {
                for (int j = 0; j <linesListBean.get(i).getSub().size(); j++) {
                    if (TextUtils.equals(linesListBean.get(i).getSub().get(j).getInstruct().trim(),"")) {
                        yesBranch = 0;
                    }
                    if (linesListBean.get(i).getSub().get(j).getSub()!=null&&!linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                        inspectNoDevData(linesListBean.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }
    /**
     * Looks for a branch that has no lines, or whose lines all have exactly empty text. It records
     * that branch's instruct and whether the story continues after it. Because scanning goes on
     * through later lines and nested branches, the last branch found is the one reported.
     */
    private void inspectNoBranchData(List<CreatorSendBean.LinesBean> linesListBean) {
        for (int i = 0; i < linesListBean.size(); i++) {
            if (linesListBean.get(i).getSub()!=null&&!linesListBean.get(i).getSub().isEmpty()) {
                for (int j = 0; j <linesListBean.get(i).getSub().size(); j++) {
                    if (linesListBean.get(i).getSub().get(j).getSub()==null||linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                        yesBranchCon = linesListBean.get(i).getSub().get(j).getInstruct();
                        // i is the owning line's index in the current, possibly nested, list. In a
                        // list of 3 lines, an empty branch under index 1 with end "0" sets
                        // yesIsJiexu, but the same branch under index 2 does not.
                        if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getEnd(),"1")&&i!=linesListBean.size()-1) {
                            yesIsJiexu = true;
                        }
                        // Stops checking the rest of this line's branches, but the outer loop
                        // still moves on to the next line.
                        break;
                    }else {
                        boolean hasText = false;
                        // Text is compared without trimming, so a branch whose lines contain only
                        // spaces counts as having text.
                        for (int k = 0; k<linesListBean.get(i).getSub().get(j).getSub().size(); k++) {
                            if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getSub().get(k).getText(),"")) {
                                hasText = true;
                            }
                        }
                        if (!hasText) {
                            yesBranchCon = linesListBean.get(i).getSub().get(j).getInstruct();
                            if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getEnd(),"1")&&i!=linesListBean.size()-1) {
                                yesIsJiexu = true;
                            }
                            break;
                        }
                        if (linesListBean.get(i).getSub().get(j).getSub()!=null&&!linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                            inspectNoBranchData(linesListBean.get(i).getSub().get(j).getSub());
                        }
                    }
                }
            }
        }
    }
    /**
     * Starts a preview from line ziid of the current tab to the end of that tab. Any running
     * preview is stopped first, without toggling. clearCache applies only to the first request;
     * later lines always send 2.
     */
    public void onClickDdTry(int ziid,int clearCache) {
        if (isPlay) {
            isPlay = false;
            mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
            player.pause();player.stop();
            binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
        }
        tryListenBean.clear();
        // If ziid is at or past the tab's size, the queue is empty and the user sees the "add a
        // line" toast.
        for (int i = ziid; i<linesListBean.get(binding.vpMeFollow.getCurrentItem()).getSub().size(); i++) {
            CreatorSendBean.LinesBean linesBean = linesListBean.get(binding.vpMeFollow.getCurrentItem()).getSub().get(i);
            CreatorSendBean.LinesBean linesBean1 = new CreatorSendBean.LinesBean(linesBean.getrId(),linesBean.getRoleCodes(),linesBean.getEmo(),linesBean.getScriptSoundId(),linesBean.getScriptSoundTitle(),linesBean.getScriptSoundUrl(),linesBean.getText(),linesBean.getTextNum(),linesBean.getAiLine(),linesBean.isChoice());
            tryListenBean.add(linesBean1);
        }
        boolean hasText = false;
        for (int i = 0; i<tryListenBean.size(); i++) {
            if (!TextUtils.equals(tryListenBean.get(i).getText().trim(),"")) {
                hasText = true;
            }
        }
        if (!hasText) {
            ToastUtil.setMsg(this,"请至少添加一句台词");
        }else {
            playPosition = 0;
            getTryListen(tryListenBean.get(0),clearCache);
        }
    }
    /**
     * Requests and plays the voice for one line. Lines that are blank after trim are skipped,
     * calling itself again for each one. The line's text is rewritten, device and child codes are
     * replaced with names, and the first role's packId is chosen before the request. The response
     * starts the background and voice players, and player's completion listener moves on to the
     * next line.
     */
    private void getTryListen(CreatorSendBean.LinesBean linesBean,int clearCache) {
        if (TextUtils.equals(linesBean.getText().trim(),"")) {
            playPosition = playPosition + 1;
            if (playPosition<tryListenBean.size()) {
                getTryListen(tryListenBean.get(playPosition),2);
            }else {
                isPlay = false;
                mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
                player.stop();player.stop();
                binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
            }
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("emo",linesBean.getEmo());
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(linesBean.getText());
            while (matcher.find()) {
                String code = matcher.group(2);
                // Ids of more than six characters starting with "sbywz" become "[" plus the rest
                // of the id. For example, "sbywz12" gives "[12]". Any other id, such as "ab3",
                // gives "[effeab3]".
                if (code!=null && code.length()>6 && TextUtils.equals(code.substring(0, 5),"sbywz")) {
                    linesBean.setText(linesBean.getText().replace(matcher.group(),"["+code.substring(5)+"]"));
                }else {
                    linesBean.setText(linesBean.getText().replace(matcher.group(),"[effe"+code+"]"));
                }
            }
            // The contains test uses the full code, and the replaceAll then uses it as a regex
            // that starts with an escaped "[".
            for (int i = 0; i<CreatorScriptModel.setDevBean.size(); i++) {
                if (linesBean.getText().contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                    linesBean.setText(linesBean.getText().replaceAll("\\["+CreatorScriptModel.setDevBean.get(i).getCode().substring(1),Matcher.quoteReplacement(CreatorScriptModel.setDevBean.get(i).getName())));
                }
            }
            for (int i = 0; i<CreatorScriptModel.ywzListBean.getChd().size(); i++) {
                if (linesBean.getText().contains(CreatorScriptModel.ywzListBean.getChd().get(i).getCode())) {
                    linesBean.setText(linesBean.getText().replaceAll("\\["+CreatorScriptModel.ywzListBean.getChd().get(i).getCode().substring(1),Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getChd().get(i).getName())));
                }
            }
            params.put("text",linesBean.getText());
            List<String> roleD = new ArrayList<>();
            // An empty roleCodes means no device. "a,b" splits into ["a","b"], and only "a" picks
            // the pack.
            if (!TextUtils.equals(linesBean.getRoleCodes(),"")) {
                roleD = Arrays.asList(linesBean.getRoleCodes().split(","));
            }
            // A line with no device ends the whole preview instead of being skipped.
            if (roleD.isEmpty()) {
                isPlay = false;
                mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
                player.stop();player.stop();
                binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
                ToastUtil.setMsg(CreatorScriptBranchActivity.this,"此台词暂无设备");
                return;
            }
            // If no entry in setDevBean matches the first role, the request is sent without a
            // packId.
            for (int i = 0; i<CreatorScriptModel.setDevBean.size(); i++) {
                if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(),roleD.get(0))) {
                    params.put("packId",CreatorScriptModel.setDevBean.get(i).getPackId());
                }
            }
            params.put("clearCache",clearCache+"");
            params.put("id",getIntent().getStringExtra("id"));
            // Set before the request is sent, so the stop button works while waiting and the reply
            // below is dropped.
            isPlay = true;
            binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try_stop);
            DataManager.getTryListen(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new JSONObject(responseBody.string()).toString();
                        JSONObject jsonObject = new JSONObject(json);
                        // The code field is compared as a string, so a numeric 200 passes too,
                        // since getString converts it.
                        if (!TextUtils.equals(jsonObject.getString("code"),"200")) {
                            ErrorUtils.errorUtils(CreatorScriptBranchActivity.this,jsonObject.getString("code"), jsonObject.getString("msg"));
                        }else {
                            // Preview was stopped while the request was pending, so neither sound
                            // is started.
                            if (!isPlay) {
                                return;
                            }
                            // A missing background, including the literal text "null", stops any
                            // background that is still looping.
                            if (linesBean.getScriptSoundUrl()==null || TextUtils.equals(linesBean.getScriptSoundUrl(),"null") || TextUtils.equals(linesBean.getScriptSoundUrl(),"")) {
                                mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
                            }else {
                                // When consecutive lines share a background URL, it keeps playing
                                // without a restart. A new URL resets the player and prepares it;
                                // the shared prepared listener starts it.
                                if (!TextUtils.equals(playBgUrl,linesBean.getScriptSoundUrl())) {
                                    playBgUrl = linesBean.getScriptSoundUrl();
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(playBgUrl);
                                    mediaPlayer.prepareAsync();
                                    // loopStatus "2" clears playBgUrl once preparation has begun.
                                    // The completion listener then lets the track end, and a
                                    // following line with the same URL restarts it.
                                    if (TextUtils.equals(linesBean.getLoopStatus(),"2")) {
                                        playBgUrl = "";//不循环播放背景音
                                    }
                                }
                            }
                            // Advanced before the clip plays, so player's completion listener
                            // requests the next line.
                            playPosition = playPosition + 1;
                            JSONObject dataJb = jsonObject.getJSONObject("data");
                            String url = dataJb.getString("url");
                            player.reset();
                            player.setDataSource(url);
                            player.prepareAsync();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        // A bad response body or a data source that cannot be set ends the preview
                        // and resets both players.
                        if (isPlay) {
                            isPlay = false;
                            mediaPlayer.reset();playBgUrl = "";
                            player.reset();
                            binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    ErrorUtils.errorSystemUtils(CreatorScriptBranchActivity.this,t);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    /**
     * Sends the texts of the finished script and uses the reply to fill in intro, cover, topic and
     * legoTopic on the shared model. Each is set only when blank, meaning null, "null" or "".
     * CreatorOkActivity then opens on any 200 reply, with or without data.
     */
    private void getTryQwenJJ(List<String> linesContent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lines",linesContent);
        DataManager.getTryQwenJJ(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The loading dialog shown by the finish button is closed here and in onError, so
                // it never stays open after a reply.
                dialog.dismiss();
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (!TextUtils.equals(jsonObject.getString("code"),"200")) {
                        ErrorUtils.errorUtils(CreatorScriptBranchActivity.this,jsonObject.getString("code"), jsonObject.getString("msg"));
                    }else {
                        // A JSON null in data reads as the string "null". In that case, or when
                        // data is empty, nothing is filled in but the next screen still opens.
                        if (TextUtils.equals(jsonObject.getString("data"),"null") || TextUtils.equals(jsonObject.getString("data"),"")) {
                        }else {
                            JSONObject dataJb = jsonObject.getJSONObject("data");
                            if (CreatorScriptModel.linesListBean.getIntro()==null || TextUtils.equals(CreatorScriptModel.linesListBean.getIntro(),"null") || TextUtils.equals(CreatorScriptModel.linesListBean.getIntro(),"")) {
                                CreatorScriptModel.linesListBean.setIntro(dataJb.getString("intro"));
                            }
                            if (CreatorScriptModel.linesListBean.getCover()==null || TextUtils.equals(CreatorScriptModel.linesListBean.getCover(),"null") || TextUtils.equals(CreatorScriptModel.linesListBean.getCover(),"")) {
                                CreatorScriptModel.linesListBean.setCover(dataJb.getString("cover"));
                            }
                            if (CreatorScriptModel.linesListBean.getTopic()==null || TextUtils.equals(CreatorScriptModel.linesListBean.getTopic(),"null") || TextUtils.equals(CreatorScriptModel.linesListBean.getTopic(),"")) {
                                CreatorScriptModel.linesListBean.setTopic(dataJb.getString("topic"));
                            }
                            // legoTopic is filled from the same "topic" field as topic.
                            if (CreatorScriptModel.linesListBean.getLegoTopic()==null || TextUtils.equals(CreatorScriptModel.linesListBean.getLegoTopic(),"null") || TextUtils.equals(CreatorScriptModel.linesListBean.getLegoTopic(),"")) {
                                CreatorScriptModel.linesListBean.setLegoTopic(dataJb.getString("topic"));
                            }
                        }
                        startActivity(new Intent(CreatorScriptBranchActivity.this, CreatorOkActivity.class));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                dialog.dismiss();
                ErrorUtils.errorSystemUtils(CreatorScriptBranchActivity.this,t);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Shows the AI panel and broadcasts a continuation request. The payload is a Gson JSON object
     * of the branch content and the text before and after it, attached to the "哇呜续写开始-" prefix.
     */
    public void onClickAi(String subCon,String preCon,String afterCon) {
        binding.llCreatorScriptOkAi.setVisibility(View.VISIBLE);
        binding.llCreatorScriptOkTool.setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content",subCon);
        params.put("previousText",preCon);
        params.put("nextText",afterCon);
        EventBus.getDefault().post("哇呜续写开始-"+new Gson().toJson(params));
    }
    /**
     * Turns batch selection off in every tab. The tool bar is shown only when the AI panel is
     * hidden.
     */
    public void setQX() {
        if (binding.llCreatorScriptOkAi.getVisibility()==View.VISIBLE) {
            for (int i = 0; i<fragments.size(); i++) {
                ((CreatorScriptFragment) fragments.get(i)).setBatch(false);
            }
            binding.llCreatorScriptOkTool.setVisibility(View.GONE);
        }else {
            for (int i = 0; i<fragments.size(); i++) {
                ((CreatorScriptFragment) fragments.get(i)).setBatch(false);
            }
            binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
        }
    }
    /**
     * ziid is the tab index string given to each fragment when it was built. The end and loop
     * flags are written straight into the shared model's branch.
     */
    public void setEndLoop(String isEnd,String isLoop,String ziid) {
        linesListBean.get(Integer.parseInt(ziid)).setEnd(isEnd);
        linesListBean.get(Integer.parseInt(ziid)).setLoop(isLoop);
    }
    /**
     * onStart runs each time the screen becomes visible, so registering only when not yet
     * registered avoids EventBus's error for a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Stops any preview, then releases both players, which cannot be used again after this.
     * Unregistering from EventBus stops events from reaching the finished screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            isPlay = false;
            mediaPlayer.pause();mediaPlayer.stop();playBgUrl = "";
            player.pause();player.stop();
            binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
        }
        mediaPlayer.release();
        player.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * EventBus's default mode delivers on the posting thread, so the view change is moved to the
     * UI thread. The tool bar returns only when no line in these tabs is still listed in
     * CreatorScriptModel.rIdNum.
     */
    @Subscribe
    public void onMessageEvent(String content) {
        if (TextUtils.equals(content,"哇呜续写完成")) {
            boolean noLineContinuing = true;
            for (int i = 0; i<linesListBean.size(); i++) {
                for (int j = 0; j<linesListBean.get(i).getSub().size(); j++) {
                    if (CreatorScriptModel.rIdNum.contains(linesListBean.get(i).getSub().get(j).getrId())) {
                        noLineContinuing = false;
                    }
                }
            }
            if (noLineContinuing) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.llCreatorScriptOkAi.setVisibility(View.GONE);
                        binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
    /**
     * Saves a draft. It works on a deep copy because setListData removes and merges lines, and the
     * editor's model must keep its shape. A failed copy shows a toast and sends nothing. On a 200
     * reply, the returned id is stored on the model so later saves send it. Confirming the save
     * dialog posts the draft event and opens CreatorActivity.
     */
    private void getRelease() {
        roleNum.clear();
        List<CreatorSendBean.LinesBean> deepCopy = DeepCopyUtil.deepCopy(CreatorScriptModel.linesListBean.getLines());
        if (deepCopy == null) {
            ToastUtil.setMsg(this,"克隆数据失败");
            return;
        }
        setListData(deepCopy);
        // Runs after setListData, so device codes are searched in texts whose tokens have already
        // been rewritten.
        setRoleNumData(deepCopy);
        CreatorScriptModel.linesListBean.setRoleNum(String.valueOf(roleNum.size()));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",CreatorScriptModel.linesListBean.getId());
        params.put("title",CreatorScriptModel.linesListBean.getTitle());
        params.put("content",CreatorScriptModel.linesListBean.getContent());
        params.put("wowContent",CreatorScriptModel.linesListBean.getWowContent());
        params.put("lines",deepCopy);
        params.put("intro",CreatorScriptModel.linesListBean.getIntro());
        params.put("cover",CreatorScriptModel.linesListBean.getCover());
        params.put("showRange",CreatorScriptModel.linesListBean.getShowRange());
        params.put("showRangeUid",CreatorScriptModel.linesListBean.getShowRangeUid());
        params.put("topic",CreatorScriptModel.linesListBean.getTopic());
        params.put("roleNum",CreatorScriptModel.linesListBean.getRoleNum());
        // The device list of setDevBean is sent as is, under roleAudios.
        params.put("roleAudios",CreatorScriptModel.setDevBean);
        DataManager.getScriptSave(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(json);
                    if (!TextUtils.equals(jsonObject.getString("code"),"200")) {
                        ErrorUtils.errorUtils(CreatorScriptBranchActivity.this,jsonObject.getString("code"), jsonObject.getString("msg"));
                    }else {
                        CreatorScriptModel.linesListBean.setId(jsonObject.getString("data"));
                        new CreatorScriptSaveDialog(CreatorScriptBranchActivity.this, new CreatorScriptSaveDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                //发送跳转我的草稿箱
                                EventBus.getDefault().post("跳转我的草稿箱-"+CreatorScriptModel.linesListBean.getId());
                                startActivity(new Intent(CreatorScriptBranchActivity.this, CreatorActivity.class));
                            }
                        }).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(CreatorScriptBranchActivity.this,t);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Prepares lines for saving. Lines with text get their tokens rewritten, and their branches'
     * instructs get only their "sbywz" tokens rewritten, then each branch's lines are handled
     * recursively. Blank lines are removed: a blank first line that has branches becomes a
     * placeholder that keeps them, and a later one hands its branches to the line before it.
     */
    public void setListData(List<CreatorSendBean.LinesBean> creRespList) {
        for (int i = 0; i<creRespList.size(); i++) {
            if (!TextUtils.equals(creRespList.get(i).getText().trim(),"")) {
                Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                Matcher matcher = pattern.matcher(creRespList.get(i).getText());
                while (matcher.find()) {
                    String code = matcher.group(2);
                    if (code!=null && code.length()>6 && TextUtils.equals(code.substring(0, 5),"sbywz")) {
                        creRespList.get(i).setText(creRespList.get(i).getText().replace(matcher.group(),"["+code.substring(5)+"]"));
                    }else {
                        creRespList.get(i).setText(creRespList.get(i).getText().replace(matcher.group(),"[effe"+code+"]"));
                    }
                }
                if (creRespList.get(i).getSub()!=null&&!creRespList.get(i).getSub().isEmpty()) {
                    for (int j = 0; j <creRespList.get(i).getSub().size(); j++) {
                        Pattern pattern1 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                        Matcher matcher1 = pattern1.matcher(creRespList.get(i).getSub().get(j).getInstruct());
                        while (matcher1.find()) {
                            String code = matcher1.group(2);
                            // In an instruct, any other id keeps its original token. Only line
                            // texts get the "[effe"+id+"]" form.
                            if (code!=null && code.length()>6 && TextUtils.equals(code.substring(0, 5),"sbywz")) {
                                creRespList.get(i).getSub().get(j).setInstruct(creRespList.get(i).getSub().get(j).getInstruct().replace(matcher1.group(),"["+code.substring(5)+"]"));
                            }
                        }
                        if (creRespList.get(i).getSub().get(j).getSub()!=null&&!creRespList.get(i).getSub().get(j).getSub().isEmpty()) {
                            setListData(creRespList.get(i).getSub().get(j).getSub());
                        }
                    }
                }
            }else {
                // The placeholder takes the first device code and first emo code, so both
                // ywzListBean lists must have at least one entry. Its branches are rebuilt from
                // instruct, instructNum and their already processed lines.
                if (i==0 && creRespList.get(i).getSub()!=null && !creRespList.get(i).getSub().isEmpty()) {
                    List<CreatorSendBean.LinesBean> insSub = new ArrayList<>();
                    for (int j = 0; j <creRespList.get(i).getSub().size(); j++) {
                        if (creRespList.get(i).getSub().get(j).getSub()!=null&&!creRespList.get(i).getSub().get(j).getSub().isEmpty()) {
                            setListData(creRespList.get(i).getSub().get(j).getSub());
                        }
                        insSub.add(new CreatorSendBean.LinesBean(creRespList.get(i).getSub().get(j).getInstruct(),creRespList.get(i).getSub().get(j).getInstructNum(),creRespList.get(i).getSub().get(j).getSub()));
                    }
                    creRespList.remove(i);
                    creRespList.add(i,new CreatorSendBean.LinesBean("",CreatorScriptModel.ywzListBean.getDev().get(0).getCode(),CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),"","","","",0,0,false,insSub));
                }else if (i!=0 && creRespList.get(i).getSub()!=null && !creRespList.get(i).getSub().isEmpty()) {
                    List<CreatorSendBean.LinesBean> insSub = new ArrayList<>();
                    if (creRespList.get(i-1).getSub()!=null) {
                        for (int j = 0; j <creRespList.get(i-1).getSub().size(); j++) {
                            insSub.add(creRespList.get(i-1).getSub().get(j));
                        }
                    }
                    if (creRespList.get(i).getSub()!=null) {
                        for (int j = 0; j <creRespList.get(i).getSub().size(); j++) {
                            if (creRespList.get(i).getSub().get(j).getSub()!=null&&!creRespList.get(i).getSub().get(j).getSub().isEmpty()) {
                                setListData(creRespList.get(i).getSub().get(j).getSub());
                            }
                            insSub.add(creRespList.get(i).getSub().get(j));
                        }
                    }
                    creRespList.get(i-1).setSub(insSub);
                    creRespList.remove(i);
                    // Removing index i moves the next line into i, so the index is stepped back to
                    // check that line next.
                    i--;
                }else {
                    // A blank line with no branches is simply dropped. For [blank, C], i becomes
                    // -1 after the removal and the loop then checks C at index 0.
                    creRespList.remove(i);
                    i--;
                }
            }
        }
    }
    /**
     * Collects distinct device codes into roleNum by plain substring search in each line's
     * roleCodes and text, then recurses into every branch's lines. For example, if roleCodes
     * contains X and the text contains both X and Y, roleNum gains X and Y once each. roleNum is
     * not cleared here, so getRelease clears it first.
     */
    public void setRoleNumData(List<CreatorSendBean.LinesBean> creRespList) {
        for (int i = 0; i<creRespList.size(); i++) {
            for (int j = 0; j<CreatorScriptModel.ywzListBean.getDev().size(); j++) {
                if (creRespList.get(i).getRoleCodes().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode()) && !roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                }
                if (creRespList.get(i).getText().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode()) && !roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                }
            }
            if (creRespList.get(i).getSub()!=null&&!creRespList.get(i).getSub().isEmpty()) {
                for (int j = 0; j <creRespList.get(i).getSub().size(); j++) {
                    if (creRespList.get(i).getSub().get(j).getSub()!=null&&!creRespList.get(i).getSub().get(j).getSub().isEmpty()) {
                        setRoleNumData(creRespList.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }
}
