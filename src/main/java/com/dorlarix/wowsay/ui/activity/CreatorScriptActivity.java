/*
 * Editor screen for one script. The script is a list of main lines, and each line may carry branch
 * entries that hold their own nested lines. linesListBean holds the main lines from the shared
 * CreatorScriptModel. initData flattens the main lines and their first-level branches into
 * showLinesListBean for the adapter, and gives every entry a fresh lineId. Adapter callbacks,
 * batch tools and dragging find entries by lineId, change linesListBean, and then call initData.
 * Try-listen asks the server for each line's synthesized audio and plays it on one MediaPlayer
 * while another plays background music. The finish and save paths validate or clean a copy of the
 * lines, send it to the server, and open the next screen, while string events on EventBus
 * coordinate AI continuation and device name changes.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityCreatorScriptBinding;
import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.model.CreatorScriptModel;
import com.dorlarix.wowsay.ui.adapter.CreatorScriptAdapter;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConBDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoBranConDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoDevDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorOkNoLineDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchAddDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchDelBDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptBranchDelDialog;
import com.dorlarix.wowsay.ui.dialog.CreatorScriptSaveDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.ReleaseBJDialog;
import com.dorlarix.wowsay.utils.DeepCopyUtil;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreatorScriptActivity extends BaseActivity {
    private ActivityCreatorScriptBinding binding;
    /**
     * Loading dialog shown around the split, summary and finish requests. The finish handler shows
     * it first, so every early return there has to dismiss it again.
     */
    private LoadingDialog dialog;
    /**
     * Main lines of the script, read from the shared model in onCreate. Every edit callback finds
     * its entry here by lineId, changes the structure, and then calls initData to rebuild the
     * rows.
     */
    private List<CreatorSendBean.LinesBean> linesListBean; //上一页传过来的剧本数据
    /**
     * Rows the adapter shows: each main line followed directly by its first-level branch entries.
     * Lines nested inside branches are not listed. Only initData fills it, by clearing and
     * refilling this same list object, and onMove swaps rows in it during a drag.
     */
    private List<CreatorSendBean.LinesBean> showLinesListBean = new ArrayList<>(); //展示的台词数据
    /**
     * Lines queued for try-listen. They are new beans built from the edited ones, so the tag and
     * name rewriting in getTryListen changes only these copies. The finish button reuses this list
     * for the lines it validates and summarises.
     */
    private List<CreatorSendBean.LinesBean> tryLinesListBean = new ArrayList<>(); //试听的台词数据
    private CreatorScriptAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index into tryLinesListBean of the next line to request. It advances when a blank line is
     * skipped and again when a response arrives, just before playback. That way the speech
     * completion listener finds the following line here.
     */
    private int playPosition = 0; //当前播放的是从第几副台词开始
    /**
     * True from the first request until the session stops. onNext drops any response that arrives
     * after it has turned false, so a stopped session never starts playing again.
     */
    private boolean isPlay = false; //是否正在试听
    /**
     * Background music player. The player field below plays the synthesized speech, so music and
     * speech can sound at the same time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL that the background completion listener restarts, which makes the music loop. It is
     * cleared when a line asks for a single pass or when playback stops, and that ends the loop.
     */
    private String playBgUrl; //当前播放的背景地址
    private MediaPlayer player;
    /**
     * Flags written by inspectNoDevData. Each starts at -1 and becomes 0 once a line with text but
     * no role, or a branch with a blank instruct, is found. The finish handler resets them before
     * each check because they keep their values between taps.
     */
    private int yesDev = -1; //-1-检测合格 0-检测不合格
    private int yesBranch = -1; //-1-检测合格 0-检测不合格
    /**
     * Instruct text of the last branch that inspectNoBranchData found with no nested text, in
     * traversal order. An empty value means no such branch was found.
     */
    private String yesBranchCon = "";
    /**
     * Set true when such an empty branch's end is not "1" and its parent is not the last line of
     * its list. Nothing in the scan sets it back to false, so it chooses which of the two warning
     * dialogs the finish handler shows.
     */
    private boolean yesIsJiexu = false; //检测不合格 是否继续 false-不继续，true-继续
    /**
     * Distinct device codes collected by setRoleNumData during a save. It is cleared at the start
     * of each save, and its size is stored as the script's roleNum.
     */
    private List<String> roleNum = new ArrayList<>();
    /**
     * Added to the current epoch millisecond in initData, so entries stamped in the same
     * millisecond still differ. It never resets, so within one pass each stamp is larger than the
     * one before as long as the clock does not go backwards. Example: three entries stamped at T
     * get T, T+1 and T+2.
     */
    private final AtomicInteger idGenerator = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatorScriptBinding.inflate(this.getLayoutInflater());
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(binding.getRoot());
        binding.ivTitleReturn.setOnClickListener(v -> CreatorScriptActivity.this.finish());

        binding.ivTitleName.setText(CreatorScriptModel.linesListBean.getTitle());

        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) // 自动播放gif动画
                //设置uri,加载本地的gif资源
                .setUri(Uri.parse("asset://com.wnx.qqst/creator_script_ai.gif"))
                .build();
        binding.sdvCreatorScriptOkAi.setController(mDraweeController);

        dialog = new LoadingDialog(this);
        // Both players are created once and reused for every line through reset. They are released
        // only in onDestroy.
        mediaPlayer = new MediaPlayer();
        player = new MediaPlayer();

        linesListBean = CreatorScriptModel.linesListBean.getLines();
        // The adapter is still null here, so initData only stamps ids and fills showLinesListBean.
        // Its marker, notify and focus steps run on later calls.
        initData();

        layoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter receives showLinesListBean itself, which is why initData refills that list
        // in place instead of assigning a new one.
        adapter = new CreatorScriptAdapter(this, getSupportFragmentManager(), showLinesListBean);
        adapter.setHasStableIds(true);
        binding.srvReleaseScript.setLayoutManager(layoutManager);
        binding.srvReleaseScript.setAdapter(adapter);

        //设置拖拽
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback());
        // Drag is enabled here. The batch toggles detach the helper while rows are being selected
        // and attach it again when batch mode ends.
        itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
        binding.srvReleaseScript.setItemTouchHelper(itemTouchHelper, binding.srvReleaseScript);

        // Every callback below gets a lineId from a displayed row. It only matches if it came from
        // the latest initData, because each rebuild stamps every entry anew.
        adapter.setOnItemClickListener(new CreatorScriptAdapter.OnItemClickListener() {
            // 全选回调
            @Override
            public void onClickSelectAllNo(boolean isSelectAll) {
                // The batch delete and batch set buttons are opaque when any line is chosen, and
                // dim otherwise. Example: choices false, true, false dim them at index 0, make
                // them opaque at index 1, then stop. An empty list runs neither loop, so the
                // buttons keep their state.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).isChoice()) {
                        binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                        binding.llCreatorScriptBatchSet.setAlpha(1.0f);
                        break;
                    } else {
                        binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                        binding.llCreatorScriptBatchSet.setAlpha(0.3f);
                    }
                }
                // The select-all box stays checked only if every line is chosen. The first
                // unchosen line unchecks it and stops the scan.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (!linesListBean.get(i).isChoice()) {
                        binding.cbCreatorScriptXzqAll.setChecked(false);
                        break;
                    } else {
                        binding.cbCreatorScriptXzqAll.setChecked(true);
                    }
                }
            }

            // 后面试听
            @Override
            public void onClickDdTry(Long lineId) {
                //先确定是从哪一条开始试听
                for (int j = 0; j < linesListBean.size(); j++) {
                    if (lineId.equals(linesListBean.get(j).getLineId())) {
                        //如果正在播放背景音要先停止背景音
                        if (isPlay) {
                            stopTryListen();
                        }

                        // New beans are built without branch lists, so only main lines from the
                        // tapped one to the end are heard. The rewriting in getTryListen then
                        // touches only these copies.
                        tryLinesListBean.clear();
                        for (int k = j; k < linesListBean.size(); k++) {
                            CreatorSendBean.LinesBean linesBean = linesListBean.get(k);
                            CreatorSendBean.LinesBean linesBean1 = new CreatorSendBean.LinesBean(linesBean.getrId(),
                                    linesBean.getRoleCodes(), linesBean.getEmo(), linesBean.getScriptSoundId(),
                                    linesBean.getScriptSoundTitle(), linesBean.getScriptSoundUrl(),
                                    linesBean.getText(), linesBean.getTextNum(), linesBean.getAiLine(), linesBean.isChoice());

                            tryLinesListBean.add(linesBean1);
                        }

                        // kong stays -1 only when every copied text is blank after trimming. In
                        // that case the user is asked to add a line and nothing is requested.
                        int kong = -1;

                        for (int k = 0; k < tryLinesListBean.size(); k++) {
                            if (!TextUtils.equals(tryLinesListBean.get(k).getText().trim(), "")) {
                                kong = 0;
                            }
                        }
                        if (kong == -1) {
                            ToastUtil.setMsg(CreatorScriptActivity.this, "请至少添加一句台词");
                            return;
                        }

                        // Playback starts from the first copy. This call passes 1 as clearCache,
                        // while the toolbar button and every chained call pass 2.
                        playPosition = 0;
                        // 开始试听后面的
                        getTryListen(tryLinesListBean.get(playPosition), 1);
                        break;
                    }
                }
            }

            // AI续写
            @Override
            public void onClickAi(String id, String text, String show) {
                // Swaps the bottom toolbar for the AI progress panel. Tapping that panel later
                // stops the continuation and swaps them back.
                binding.llCreatorScriptOkAi.setVisibility(View.VISIBLE);
                binding.llCreatorScriptOkTool.setVisibility(View.GONE);

                HashMap<String, String> map = new HashMap<>();
                map.put("content", id);
                map.put("previousText", text);
                map.put("nextText", show);

                // The event is the fixed prefix followed by a Gson JSON object. It carries the
                // given id as content and the two given texts as previousText and nextText.
                EventBus.getDefault().post("哇呜续写开始-" + new Gson().toJson(map));
            }

            // 长段落拆分成多句台词
            @Override
            public void onClickCzzl(Long lineId) {
                // Finds the tapped main line's index and hands it to getTextToline, which replaces
                // the line's text with the first segment and inserts the rest after it.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        getTextToline(i);
                        break;
                    }
                }
            }

            // 去编辑指令集
            @Override
            public void onClickBranchGo(Long lineId) {
                // The tapped id belongs to a branch, so every line's branch list is searched for
                // it. x is that branch's position in its owner's list, and it is passed on to the
                // branch screen.
                for (int w = 0; w < linesListBean.size(); w++) {
                    if (linesListBean.get(w).getSub() != null) {
                        for (int x = 0; x < linesListBean.get(w).getSub().size(); x++) {
                            if (lineId.equals(linesListBean.get(w).getSub().get(x).getLineId())) {
                                // The owner's whole branch list is handed to the branch screen
                                // through the shared model. Changes made there therefore act on
                                // the same entries.
                                CreatorScriptModel.linesBean = linesListBean.get(w).getSub();
                                for (int y = 0; y < CreatorScriptModel.linesBean.size(); y++) {
                                    // A branch with no nested lines gets one blank line with the
                                    // first device and emotion codes. The branch screen then
                                    // always has a line to show, and that device code is added to
                                    // scriptBean once.
                                    if (CreatorScriptModel.linesBean.get(y).getSub() == null || CreatorScriptModel.linesBean.get(y).getSub().isEmpty()) {

                                        if (!CreatorScriptModel.scriptBean.contains(CreatorScriptModel.ywzListBean.getDev().get(0).getCode())) {
                                            CreatorScriptModel.scriptBean.add(CreatorScriptModel.ywzListBean.getDev().get(0).getCode());
                                        }
                                        if (CreatorScriptModel.linesBean.get(y).getSub() == null) {
                                            CreatorScriptModel.linesBean.get(y).setSub(new ArrayList<>());
                                        }
                                        CreatorScriptModel.linesBean.get(y).getSub().add(new CreatorSendBean.LinesBean("0",
                                                CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                    }
                                }

                                // Opens the branch screen with this screen's own id extra and the
                                // branch's index in its owner's list.
                                Intent intent = new Intent(CreatorScriptActivity.this, CreatorScriptBranchActivity.class);
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                intent.putExtra("ziPosition", x);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            }

            // 在该台词后插入一句新台词，分支随之移到新台词下
            @Override
            public void onClickCi(Long lineId) {
                // Inserts a new line after the tapped one and moves the tapped line's branches
                // onto it. Example: A(b1,b2), B becomes A, New(b1,b2), B. The new line takes A's
                // end and loop values, and A gets "2" for both.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                        // Each branch is rebuilt from its instruct, instructNum and nested lines
                        // before the original list is cleared. The moved branches survive the
                        // clear because the new line holds the rebuilt ones.
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(),
                                        linesListBean.get(i).getSub().get(j).getInstructNum(),
                                        linesListBean.get(i).getSub().get(j).getSub()));
                            }
                            linesListBean.get(i).getSub().clear();
                        }

                        // The rId marker lets initData find the new row. It blanks the rId,
                        // scrolls to the row and focuses it.
                        linesListBean.add(i + 1, new CreatorSendBean.LinesBean("Android新建的台词",
                                CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                                "", "", "", "", 0, 0, false, linesBeans, linesListBean.get(i).getEnd(), linesListBean.get(i).getLoop()));

                        // The line that gave up its branches now flows straight into the new line,
                        // so its end and loop are set to "2".
                        linesListBean.get(i).setEnd("2");
                        linesListBean.get(i).setLoop("2");

                        initData();
                        break;
                    }
                }
            }

            // 拆分支
            @Override
            public void onClickBranch(Long lineId) {
                // On the last line a branch is added at once. On any other line, a dialog asks how
                // the branch is to be made.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (lineId.equals(linesListBean.get(i).getLineId())) {
                        // Adds a branch holding one blank line with the first device and emotion
                        // codes. The sub list is created first when it is null.
                        if (i == linesListBean.size() - 1) {

                            if (linesListBean.get(i).getSub() == null) {
                                List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                linesBeans.add(new CreatorSendBean.LinesBean("",
                                        CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                List<CreatorSendBean.LinesBean> linesBeans1 = new ArrayList<>();
                                linesBeans1.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));

                                linesListBean.get(i).setSub(linesBeans1);
                            } else {
                                List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                linesBeans.add(new CreatorSendBean.LinesBean("",
                                        CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));

                                linesListBean.get(i).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                            }
                            initData();
                        } else {
                            int lineIndex = i;
                            // lineIndex keeps i for the dialog callback, which runs after this
                            // loop has finished.
                            CreatorScriptBranchAddDialog branchAddDialog = new CreatorScriptBranchAddDialog(CreatorScriptActivity.this, new CreatorScriptBranchAddDialog.OnItemClickListener() {
                                @Override
                                public void onClick(int postion) {
                                    // Option 0 moves every line after the tapped one into a new
                                    // branch under it. Example: A, B, C with option 0 on A becomes
                                    // A(new branch: B, C), and the main list is just A.
                                    if (postion == 0) {
                                        if (linesListBean.get(lineIndex).getSub() == null) {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            // The lines are copied out of the subList view before
                                            // it is cleared. Clearing the view removes that range
                                            // from linesListBean itself.
                                            linesBeans.addAll(linesListBean.subList(lineIndex + 1, linesListBean.size()));
                                            linesListBean.subList(lineIndex + 1, linesListBean.size()).clear();

                                            List<CreatorSendBean.LinesBean> linesBeans1 = new ArrayList<>();
                                            linesBeans1.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                            linesListBean.get(lineIndex).setSub(linesBeans1);
                                        } else {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.addAll(linesListBean.subList(lineIndex + 1, linesListBean.size()));
                                            linesListBean.subList(lineIndex + 1, linesListBean.size()).clear();

                                            linesListBean.get(lineIndex).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                        }
                                    } else {
                                        // Any other option adds a branch with one blank default
                                        // line and leaves the lines below in place.
                                        if (linesListBean.get(lineIndex).getSub() == null) {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.add(new CreatorSendBean.LinesBean("",
                                                    CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                            List<CreatorSendBean.LinesBean> linesBeans1 = new ArrayList<>();
                                            linesBeans1.add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));

                                            linesListBean.get(lineIndex).setSub(linesBeans1);
                                        } else {
                                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                            linesBeans.add(new CreatorSendBean.LinesBean("",
                                                    CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", "", "", "", 0, 0, false));
                                            linesListBean.get(lineIndex).getSub().add(new CreatorSendBean.LinesBean("Android新建的分支", 0, linesBeans));
                                        }
                                    }
                                    initData();
                                }
                            });
                            branchAddDialog.show();
                        }
                        break;
                    }
                }
            }

            // 插入文本-在后面加一个文本块
            @Override
            public void onClickJiexu(Long lineId) {
                // The tapped id belongs to a branch. A new line is inserted right after the
                // branch's owner and takes the owner's end and loop, while the owner gets "2" and
                // keeps its branches.
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int t = 0; t < linesListBean.get(i).getSub().size(); t++) {
                            if (lineId.equals(linesListBean.get(i).getSub().get(t).getLineId())) {
                                linesListBean.add(i + 1, new CreatorSendBean.LinesBean("Android新建的台词",
                                        CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                                        "", "", "", "", 0, 0, false, linesListBean.get(i).getEnd(), linesListBean.get(i).getLoop()));

                                linesListBean.get(i).setEnd("2");
                                linesListBean.get(i).setLoop("2");

                                initData();
                                break;
                            }
                        }
                    }
                }
            }

            // 右划删除
            @Override
            public void onClickDelete(int type, Long lineId) {
                // The swipe menu is closed first, so no open menu is left on a row that the
                // rebuild removes.
                binding.srvReleaseScript.manualCloseMenu();
                // type-1-删除主台词 2-删除分支
                if (type == 1) {
                    // Deleting a main line gives its branches to the line above, after that line's
                    // own branches. Example: A(b1), B(b2), C with B deleted becomes A(b1,b2), C,
                    // and A takes B's end and loop.
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (lineId.equals(linesListBean.get(i).getLineId())) {
                            String end = linesListBean.get(i).getEnd();
                            String loop = linesListBean.get(i).getLoop();

                            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();

                            // The line above has its branches gathered first, so they stay ahead
                            // of the deleted line's branches in the merged list.
                            if (i != 0) {
                                if (linesListBean.get(i - 1).getSub() != null && !linesListBean.get(i - 1).getSub().isEmpty()) {
                                    for (int j = 0; j < linesListBean.get(i - 1).getSub().size(); j++) {
                                        linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i - 1).getSub().get(j).getInstruct(),
                                                linesListBean.get(i - 1).getSub().get(j).getInstructNum(), linesListBean.get(i - 1).getSub().get(j).getSub()));
                                    }
                                }
                            }

                            if (linesListBean.get(i).getSub() != null && !linesListBean.get(i).getSub().isEmpty()) {
                                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                    linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(),
                                            linesListBean.get(i).getSub().get(j).getInstructNum(), linesListBean.get(i).getSub().get(j).getSub()));
                                }
                            }

                            // Deleting the first line: a blank placeholder line holds the
                            // collected branches when there are any, or when nothing else is left,
                            // so the main list is never empty.
                            if (i == 0) {
                                linesListBean.remove(i);
                                if (linesListBean.isEmpty() || !linesBeans.isEmpty()) {
                                    linesListBean.add(i, new CreatorSendBean.LinesBean("",
                                            CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                                            "", "", "", "", 0, 0, false, linesBeans, end, loop));
                                }
                            } else {
                                // After the removal, index i - 1 is still the line above. It gets
                                // the deleted line's end, loop and the merged branch list, which
                                // may be empty.
                                linesListBean.remove(i);
                                linesListBean.get(i - 1).setEnd(end);
                                linesListBean.get(i - 1).setLoop(loop);
                                linesListBean.get(i - 1).setSub(linesBeans);
                            }

                            initData();
                            break;
                        }
                    }
                } else if (type == 2) {
                    // Deleting a branch: the owner and branch indexes are found by scanning every
                    // line's branch list for the id.
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (lineId.equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    // When the branch is its owner's only one, the dialog offers
                                    // two choices. Option 0 deletes it after a second
                                    // confirmation. Any other option keeps its lines: they are
                                    // spliced into the main list right after the owner.
                                    if (linesListBean.get(i).getSub().size() == 1) {
                                        int finalI = i;
                                        int finalJ = j;
                                        CreatorScriptBranchDelDialog delDialog = new CreatorScriptBranchDelDialog(CreatorScriptActivity.this, new CreatorScriptBranchDelDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick(int postion) {
                                                if (postion == 0) {
                                                    CreatorScriptBranchDelBDialog delBDialog = new CreatorScriptBranchDelBDialog(CreatorScriptActivity.this, new CreatorScriptBranchDelBDialog.OnItemClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                            linesListBean.get(finalI).getSub().remove(finalJ);
                                                            initData();
                                                        }
                                                    });
                                                    delBDialog.show();
                                                } else {
                                                    // Example: A(b1: X, Y), B with the lines kept
                                                    // becomes A, X, Y, B. The nested list is read before
                                                    // the branch is removed from A.
                                                    List<CreatorSendBean.LinesBean> linesBeans = linesListBean.get(finalI).getSub().get(finalJ).getSub();
                                                    linesListBean.get(finalI).getSub().remove(finalJ);
                                                    linesListBean.addAll(finalI + 1, linesBeans);

                                                    initData();
                                                }
                                            }
                                        });
                                        delDialog.show();
                                    } else {
                                        // An owner with several branches only asks for
                                        // confirmation, then removes the one branch and its nested
                                        // lines.
                                        int finalI = i;
                                        int finalJ = j;
                                        CreatorScriptBranchDelBDialog delBDialog = new CreatorScriptBranchDelBDialog(CreatorScriptActivity.this, new CreatorScriptBranchDelBDialog.OnItemClickListener() {
                                            @Override
                                            public void onClick() {
                                                linesListBean.get(finalI).getSub().remove(finalJ);
                                                initData();
                                            }
                                        });
                                        delBDialog.show();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onClickEndLoop(String end, String loop) {

            }
        });

        // Background loop: when playBgUrl is still set, the track starts again after it ends. A
        // single-pass track or a stopped session leaves it empty, and then the loop ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!TextUtils.equals(playBgUrl, "")) {
                    try {
                        // reset returns the player to Idle, the only state in which setDataSource
                        // is allowed. prepare then loads the track before start.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(playBgUrl);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Speech chain: playPosition was already advanced when this line's response arrived, so
        // the next index is tried here. Past the end, the session ends and the background stops.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (playPosition < tryLinesListBean.size()) {
                    getTryListen(tryLinesListBean.get(playPosition), 2);
                } else {
                    // The speech player has already completed, so only the background player and
                    // the flags are reset here.
                    isPlay = false;
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    playBgUrl = "";

                    binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
                }
            }
        });

        // Toggles batch selection. Entering it detaches drag, sets the button alpha by whether any
        // line is chosen, and shows the batch bars. Leaving it reverses all of that.
        binding.ivCreatorScriptChoice.setOnClickListener(v -> {
            // While the AI panel is visible, only the batch bars toggle. Otherwise the normal
            // toolbar is hidden on entry and shown again on exit.
            if (binding.llCreatorScriptOkAi.getVisibility() == View.VISIBLE) {
                if (binding.llCreatorScriptBatch.getVisibility() == View.VISIBLE) {
                    itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
                    binding.srvReleaseScript.setBatch(false);
                    adapter.setBatch(false, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.GONE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.GONE);
                } else {
                    // Detached so rows cannot be dragged while they are being ticked.
                    itemTouchHelper.attachToRecyclerView(null);
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).isChoice()) {
                            binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                            binding.llCreatorScriptBatchSet.setAlpha(1.0f);
                            break;
                        } else {
                            binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                            binding.llCreatorScriptBatchSet.setAlpha(0.3f);
                        }
                    }
                    binding.srvReleaseScript.setBatch(true);
                    adapter.setBatch(true, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.VISIBLE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.llCreatorScriptOkTool.getVisibility() == View.VISIBLE) {
                    itemTouchHelper.attachToRecyclerView(null);
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).isChoice()) {
                            binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                            binding.llCreatorScriptBatchSet.setAlpha(1.0f);
                            break;
                        } else {
                            binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                            binding.llCreatorScriptBatchSet.setAlpha(0.3f);
                        }
                    }
                    binding.srvReleaseScript.setBatch(true);
                    adapter.setBatch(true, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.VISIBLE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.VISIBLE);

                    binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                } else {
                    itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
                    binding.srvReleaseScript.setBatch(false);
                    adapter.setBatch(false, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.GONE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.GONE);

                    binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
                }
            }
        });

        // A tap while playing stops the session. Otherwise it builds the queue and starts from its
        // first line with clearCache 2.
        binding.ivCreatorScriptTry.setOnClickListener(v -> {
            if (isPlay) {
                stopTryListen();
            } else {
                tryLinesListBean.clear();
                // The queue is built from the model's main lines, without branch contents. In
                // batch mode only chosen lines are added, otherwise every line is.
                for (int i = 0; i < CreatorScriptModel.linesListBean.getLines().size(); i++) {
                    CreatorSendBean.LinesBean linesBean = CreatorScriptModel.linesListBean.getLines().get(i);
                    CreatorSendBean.LinesBean linesBean1 = new CreatorSendBean.LinesBean(linesBean.getrId(),
                            linesBean.getRoleCodes(), linesBean.getEmo(), linesBean.getScriptSoundId(),
                            linesBean.getScriptSoundTitle(), linesBean.getScriptSoundUrl(),
                            linesBean.getText(), linesBean.getTextNum(), linesBean.getAiLine(), linesBean.isChoice());

                    if (binding.llCreatorScriptBatch.getVisibility() == View.VISIBLE) {
                        if (linesBean.isChoice()) {
                            tryLinesListBean.add(linesBean1);
                        }
                    } else {
                        tryLinesListBean.add(linesBean1);
                    }
                }

                // Empty check as in onClickDdTry: at least one queued text must be non-blank after
                // trimming.
                int kong = -1;

                for (int i = 0; i < tryLinesListBean.size(); i++) {
                    if (!TextUtils.equals(tryLinesListBean.get(i).getText().trim(), "")) {
                        kong = 0;
                    }
                }
                if (kong == -1) {
                    ToastUtil.setMsg(CreatorScriptActivity.this, "请至少添加一句台词");
                    return;
                }

                playPosition = 0;
                // 开始试听呀
                getTryListen(tryLinesListBean.get(playPosition), 2);
            }
        });

        // The checkbox state decides the direction. Checked means everything is deselected and the
        // batch buttons dim; unchecked means everything is chosen and they become opaque.
        binding.llCreatorScriptXzqAll.setOnClickListener(v -> {
            if (binding.cbCreatorScriptXzqAll.isChecked()) {
                binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                binding.llCreatorScriptBatchSet.setAlpha(0.3f);

                binding.cbCreatorScriptXzqAll.setChecked(false);
                adapter.setBatchAll(false);
            } else {
                binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                binding.llCreatorScriptBatchSet.setAlpha(1.0f);

                binding.cbCreatorScriptXzqAll.setChecked(true);
                adapter.setBatchAll(true);
            }
        });

        // Same toggle as the choice icon, so the done button leaves batch mode, or enters it, by
        // the same rules.
        binding.tvCreatorScriptXzqOk.setOnClickListener(v -> {
            if (binding.llCreatorScriptOkAi.getVisibility() == View.VISIBLE) {
                if (binding.llCreatorScriptBatch.getVisibility() == View.VISIBLE) {
                    itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
                    binding.srvReleaseScript.setBatch(false);
                    adapter.setBatch(false, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.GONE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.GONE);
                } else {
                    itemTouchHelper.attachToRecyclerView(null);
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).isChoice()) {
                            binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                            binding.llCreatorScriptBatchSet.setAlpha(1.0f);
                            break;
                        } else {
                            binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                            binding.llCreatorScriptBatchSet.setAlpha(0.3f);
                        }
                    }
                    binding.srvReleaseScript.setBatch(true);
                    adapter.setBatch(true, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.VISIBLE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.llCreatorScriptOkTool.getVisibility() == View.VISIBLE) {
                    itemTouchHelper.attachToRecyclerView(null);
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).isChoice()) {
                            binding.llCreatorScriptBatchDel.setAlpha(1.0f);
                            binding.llCreatorScriptBatchSet.setAlpha(1.0f);
                            break;
                        } else {
                            binding.llCreatorScriptBatchDel.setAlpha(0.3f);
                            binding.llCreatorScriptBatchSet.setAlpha(0.3f);
                        }
                    }
                    binding.srvReleaseScript.setBatch(true);
                    adapter.setBatch(true, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.VISIBLE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.VISIBLE);

                    binding.llCreatorScriptOkTool.setVisibility(View.GONE);
                } else {
                    itemTouchHelper.attachToRecyclerView(binding.srvReleaseScript);
                    binding.srvReleaseScript.setBatch(false);
                    adapter.setBatch(false, binding.srvReleaseScript);

                    binding.llCreatorScriptBatch.setVisibility(View.GONE);
                    binding.llCreatorScriptXzqTool.setVisibility(View.GONE);

                    binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.llCreatorScriptBatchDel.setOnClickListener(v -> {
            // An alpha of exactly 1.0 is used as the sign that at least one line is chosen, so dim
            // buttons only show a hint.
            if (binding.llCreatorScriptBatchDel.getAlpha() != 1.0f) {
                ToastUtil.setMsg(CreatorScriptActivity.this, "请选择台词");
                return;
            }

            // Example for the loop below: A, B(b1), C(c1), D with B and C chosen. At C, c1 is
            // collected. At B, b1 is placed before it. At A, both are handed over, giving
            // A(b1,c1), D and k = 1.
            binding.cbCreatorScriptXzqAll.setChecked(false);
            List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
            int k = -1;

            // Walking backwards keeps the remaining indexes valid while removing. add(0) keeps the
            // collected branches in their original order, and each run of removed lines hands them
            // to the nearest kept line above. k ends at the lowest removed index.
            for (int i = linesListBean.size() - 1; i > -1; i--) {
                if (linesListBean.get(i).isChoice()) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = linesListBean.get(i).getSub().size() - 1; j > -1; j--) {
                            linesBeans.add(0, new CreatorSendBean.LinesBean(linesListBean.get(i).getSub().get(j).getInstruct(),
                                    linesListBean.get(i).getSub().get(j).getInstructNum(), linesListBean.get(i).getSub().get(j).getSub()));
                        }
                    }
                    linesListBean.remove(i);
                    k = i;
                } else if (!linesBeans.isEmpty()) {
                    if (linesListBean.get(i).getSub() == null) {
                        linesListBean.get(i).setSub(new ArrayList<>());
                    }
                    linesListBean.get(i).getSub().addAll(linesBeans);
                    linesBeans.clear();
                }
            }

            // Every line was chosen, so a blank line with the first device and emotion codes takes
            // the leftover branches and keeps the list non-empty.
            if (linesListBean.isEmpty()) {
                linesListBean.add(new CreatorSendBean.LinesBean("0", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                        "", "", "", "", 0, 0, false, linesBeans));
            } else {
                // The run starting at index 0 had no kept line above it, so its branches are still
                // in linesBeans. They go to a new blank line at the top.
                if (k == 0) {
                    linesListBean.add(0, new CreatorSendBean.LinesBean("0", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                            "", "", "", "", 0, 0, false, linesBeans));
                } else {
                    // Here linesBeans is empty, because the run was flushed into the line at k - 1
                    // during the loop. This replaces that line's branches with rebuilt entries in
                    // the same order.
                    if (linesListBean.get(k - 1).getSub() != null) {
                        for (int j = linesListBean.get(k - 1).getSub().size() - 1; j > -1; j--) {
                            linesBeans.add(0, new CreatorSendBean.LinesBean(linesListBean.get(k - 1).getSub().get(j).getInstruct(),
                                    linesListBean.get(k - 1).getSub().get(j).getInstructNum(), linesListBean.get(k - 1).getSub().get(j).getSub()));
                        }
                    }
                    linesListBean.get(k - 1).setSub(linesBeans);
                }
            }

            binding.llCreatorScriptBatchDel.setAlpha(0.3f);
            binding.llCreatorScriptBatchSet.setAlpha(0.3f);

            initData();
        });

        binding.llCreatorScriptBatchSet.setOnClickListener(v -> {
            // Same guard as batch delete: both buttons always change alpha together, so the delete
            // button's alpha speaks for both.
            if (binding.llCreatorScriptBatchDel.getAlpha() != 1.0f) {
                ToastUtil.setMsg(CreatorScriptActivity.this, "请选择台词");
                return;
            }

            // The dialog starts with the first scriptBean code selected, or with nothing when
            // scriptBean is empty.
            List<String> roleList = new ArrayList<>();
            if (!CreatorScriptModel.scriptBean.isEmpty()) {
                roleList.add(CreatorScriptModel.scriptBean.get(0));
            }

            ReleaseBJDialog dialog = new ReleaseBJDialog(CreatorScriptModel.ywzListBean, CreatorScriptModel.scriptBean,
                    roleList, CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(), "", 0, new ReleaseBJDialog.OnItemClickListener() {
                @Override
                public void onClickScript(List<String> selectedList, String delListCode) {
                    // Any code other than the marker value is a device removed from the script.
                    // Its code is stripped from every line's roles and its tags are stripped from
                    // texts and instructs, at every depth.
                    if (!TextUtils.equals(delListCode, "添加")) {
                        //全局文本删除脚色
                        setListData(CreatorScriptModel.linesListBean.getLines(), delListCode);
                    }

                    // This screen receives its own event in onMessageEvent, which refreshes the
                    // rows.
                    EventBus.getDefault().post("dev数据更新完毕");
                }

                @Override
                public void onClick(List<String> selectedList, String emoCode) {
                    // An emoCode of "0" means the selection holds role codes, joined with commas
                    // for the adapter. Example: a, b, c gives "a,b,c". Otherwise the first
                    // selected entry is applied to the chosen lines as their emotion.
                    if (TextUtils.equals(emoCode, "0")) {
                        String s = "";
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (i == 0) {
                                s = selectedList.get(i);
                            } else {
                                s += "," + selectedList.get(i);
                            }
                        }
                        adapter.setBatchDev(s);
                        ToastUtil.setMsg(CreatorScriptActivity.this, "角色设置成功");
                    } else {
                        adapter.setBatchEmo(selectedList.get(0));
                        ToastUtil.setMsg(CreatorScriptActivity.this, "情绪设置成功");
                    }
                }

                @Override
                public void onMusicClick(String url, String title, String fu, String id) {
                    // The URL, title, the third value and the id are passed to the adapter
                    // together, which applies them as the chosen lines' background music.
                    adapter.setBatchMusic(url, title, fu, id);
                    ToastUtil.setMsg(CreatorScriptActivity.this, "背景音乐设置成功");
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        });

        // 哇呜停止续写
        binding.llCreatorScriptOkAi.setOnClickListener(v -> {
            binding.llCreatorScriptOkAi.setVisibility(View.GONE);
            binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);

            // Collects the distinct rIds of the model's main lines in first-seen order. Example:
            // r1, r2, r1 gives "r1,r2", which is posted after the stop prefix.
            List<String> rIdArr = new ArrayList<>();
            for (int i = 0; i < CreatorScriptModel.linesListBean.getLines().size(); i++) {
                if (!rIdArr.contains(CreatorScriptModel.linesListBean.getLines().get(i).getrId())) {
                    rIdArr.add(CreatorScriptModel.linesListBean.getLines().get(i).getrId());
                }
            }

            String rIds = "";
            for (int i = 0; i < rIdArr.size(); i++) {
                if (i == 0) {
                    rIds = rIdArr.get(i);
                } else {
                    rIds += "," + rIdArr.get(i);
                }
            }
            EventBus.getDefault().post("哇呜续写停止-" + rIds);
        });

        // 保存到草稿箱
        binding.llCreatorScriptSave.setOnClickListener(v -> {
            getRelease();
        });

        // 完成
        binding.tvCreatorScriptOk.setOnClickListener(v -> {
            //判断台词数据是否存在
            dialog.show();
            // New beans copied with their branch lists, so the branch checks below see the whole
            // tree. Only these copies' texts are rewritten.
            tryLinesListBean.clear();
            for (int i = 0; i < CreatorScriptModel.linesListBean.getLines().size(); i++) {
                CreatorSendBean.LinesBean linesBean = CreatorScriptModel.linesListBean.getLines().get(i);
                CreatorSendBean.LinesBean linesBean1 = new CreatorSendBean.LinesBean(linesBean.getrId(),
                        linesBean.getRoleCodes(), linesBean.getEmo(), linesBean.getScriptSoundId(),
                        linesBean.getScriptSoundTitle(), linesBean.getScriptSoundUrl(),
                        linesBean.getText(), linesBean.getTextNum(), linesBean.getAiLine(), linesBean.isChoice(), linesBean.getSub());
                tryLinesListBean.add(linesBean1);
            }

            // With no non-blank text at all, a dialog explains the problem and the loading dialog
            // is closed.
            int kong = -1;

            for (int i = 0; i < tryLinesListBean.size(); i++) {
                if (!TextUtils.equals(tryLinesListBean.get(i).getText().trim(), "")) {
                    kong = 0;
                }
            }
            if (kong == -1) {
                CreatorOkNoLineDialog dialog = new CreatorOkNoLineDialog(CreatorScriptActivity.this);
                dialog.show();

                this.dialog.dismiss();
                return;
            }

            //判断是否存在角色数据未填写
            yesDev = -1;
            // The check flags are fields, so they are reset here before the tree is scanned again.
            yesBranch = -1;
            yesBranchCon = "";
            yesIsJiexu = false;
            inspectNoDevData(tryLinesListBean);

            // A line with text but no role stops completion. The dialog's confirm does nothing,
            // and the user returns to editing.
            if (yesDev == 0) {
                CreatorOkNoDevDialog devDialog = new CreatorOkNoDevDialog(CreatorScriptActivity.this, new CreatorOkNoDevDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                devDialog.show();

                CreatorScriptActivity.this.dialog.dismiss();
                return;
            }

            //判断是否存在分支数据未填写
            inspectNoBranchData(tryLinesListBean);

            // An empty branch has been found. Either dialog lets the user go on anyway, and the
            // choice of dialog depends on yesIsJiexu. Dismissing it leaves the screen as it is.
            if (!TextUtils.equals(yesBranchCon, "") && yesIsJiexu) {
                CreatorOkNoBranConBDialog branDialog = new CreatorOkNoBranConBDialog(CreatorScriptActivity.this, yesBranchCon, new CreatorOkNoBranConBDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        dialog.show();

                        for (int j = 0; j < tryLinesListBean.size(); j++) {
                            if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                                Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                                Matcher matcher = pattern.matcher(tryLinesListBean.get(j).getText());

                                while (matcher.find()) {
                                    String id = matcher.group(2);
                                    // Each tag is replaced in the current text while the matcher
                                    // keeps scanning the original. The name is quoted because it
                                    // may contain regex characters, and the id, restricted to
                                    // letters and digits, needs no quoting. Example: a tag with
                                    // name Bob and id x12 becomes [effex12].
                                    tryLinesListBean.get(j).setText(tryLinesListBean.get(j).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + id + "]"));
                                }
                            }
                        }

                        // Only non-empty texts are sent. This check does not trim, so a text of
                        // spaces is still included.
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < tryLinesListBean.size(); j++) {
                            if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                                list.add(tryLinesListBean.get(j).getText());
                            }
                        }
                        getTryQwenJJ(list);
                    }
                });
                branDialog.show();

                dialog.dismiss();
                return;
            }

            // Same confirm path as above for an empty branch when yesIsJiexu is false.
            if (!TextUtils.equals(yesBranchCon, "")) {
                CreatorOkNoBranConDialog branDialog = new CreatorOkNoBranConDialog(CreatorScriptActivity.this, yesBranchCon, new CreatorOkNoBranConDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        dialog.show();

                        for (int j = 0; j < tryLinesListBean.size(); j++) {
                            if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                                Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                                Matcher matcher = pattern.matcher(tryLinesListBean.get(j).getText());

                                while (matcher.find()) {
                                    String id = matcher.group(2);
                                    tryLinesListBean.get(j).setText(tryLinesListBean.get(j).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + id + "]"));
                                }
                            }
                        }

                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < tryLinesListBean.size(); j++) {
                            if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                                list.add(tryLinesListBean.get(j).getText());
                            }
                        }
                        getTryQwenJJ(list);
                    }
                });
                branDialog.show();

                dialog.dismiss();
                return;
            }

            // No problems found: the tags are rewritten and the summary request is sent directly.
            for (int j = 0; j < tryLinesListBean.size(); j++) {
                if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                    Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                    Matcher matcher = pattern.matcher(tryLinesListBean.get(j).getText());

                    while (matcher.find()) {
                        String id = matcher.group(2);
                        tryLinesListBean.get(j).setText(tryLinesListBean.get(j).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + id + "]"));
                    }
                }
            }

            List<String> list = new ArrayList<>();
            for (int j = 0; j < tryLinesListBean.size(); j++) {
                if (!TextUtils.equals(tryLinesListBean.get(j).getText(), "")) {
                    list.add(tryLinesListBean.get(j).getText());
                }
            }
            getTryQwenJJ(list);
        });

        // If any main line's rId is still listed in rIdNum, an AI continuation is running, so the
        // progress panel is shown. onCreate runs on the main thread, so runOnUiThread runs the
        // body at once.
        for (int i = 0; i < CreatorScriptModel.linesListBean.getLines().size(); i++) {
            if (CreatorScriptModel.rIdNum.contains(CreatorScriptModel.linesListBean.getLines().get(i).getrId())) {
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

    /**
     * Recursive check over a line list and the nested lines of its branches. It only sets flags
     * and never clears them, so one problem anywhere leaves its flag at 0.
     */
    private void inspectNoDevData(List<CreatorSendBean.LinesBean> linesListBean) {
        for (int i = 0; i < linesListBean.size(); i++) {
            // A blank role is accepted on a blank line. Only a line that has text but no role sets
            // yesDev.
            if (TextUtils.equals(linesListBean.get(i).getRoleCodes().trim(), "")) {
                if (!TextUtils.equals(linesListBean.get(i).getText().trim(), "")) {
                    yesDev = 0;
                }
            }
            // A branch whose instruct is blank after trimming sets yesBranch, and its nested lines
            // are checked too.
            if (linesListBean.get(i).getSub() != null && !linesListBean.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                    if (TextUtils.equals(linesListBean.get(i).getSub().get(j).getInstruct().trim(), "")) {
                        yesBranch = 0;
                    }
                    if (linesListBean.get(i).getSub().get(j).getSub() != null && !linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                        inspectNoDevData(linesListBean.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    /**
     * Recursive search for branches that have no usable content. For each line, the first such
     * branch is recorded and its siblings are skipped; later finds overwrite yesBranchCon.
     */
    private void inspectNoBranchData(List<CreatorSendBean.LinesBean> linesListBean) {
        for (int i = 0; i < linesListBean.size(); i++) {
            if (linesListBean.get(i).getSub() != null && !linesListBean.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                    // A branch with no nested lines counts as empty. It is recorded, and
                    // yesIsJiexu is set when the branch does not end the script and its owner is
                    // not last.
                    if (linesListBean.get(i).getSub().get(j).getSub() == null || linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                        yesBranchCon = linesListBean.get(i).getSub().get(j).getInstruct();
                        if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getEnd(), "1") && i != linesListBean.size() - 1) {
                            yesIsJiexu = true;
                        }
                        break;
                    } else {
                        // A branch whose nested texts are all exactly empty also counts as empty.
                        // This check does not trim.
                        int kong = -1;
                        for (int x = 0; x < linesListBean.get(i).getSub().get(j).getSub().size(); x++) {
                            if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getSub().get(x).getText(), "")) {
                                kong = 0;
                            }
                        }
                        if (kong == -1) {
                            yesBranchCon = linesListBean.get(i).getSub().get(j).getInstruct();
                            if (!TextUtils.equals(linesListBean.get(i).getSub().get(j).getEnd(), "1") && i != linesListBean.size() - 1) {
                                yesIsJiexu = true;
                            }
                            break;
                        }
                    }

                    // Recursion is reached only for a branch with some nested text, because empty
                    // branches break out before this point.
                    if (linesListBean.get(i).getSub().get(j).getSub() != null && !linesListBean.get(i).getSub().get(j).getSub().isEmpty()) {
                        inspectNoBranchData(linesListBean.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    // 初始化数据
    private void initData() {
        // Rebuilds the rows from linesListBean and stamps new ids. Any lineId captured before this
        // call no longer matches anything.
        showLinesListBean.clear();
        for (int i = 0; i < linesListBean.size(); i++) {
            linesListBean.get(i).setLineId(Instant.now().toEpochMilli() + idGenerator.getAndIncrement());
            linesListBean.get(i).setBranch(false);
            showLinesListBean.add(linesListBean.get(i));

            // Only first-level branches become rows. Lines nested inside a branch are edited on
            // the branch screen.
            if (linesListBean.get(i).getSub() != null) {
                for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                    linesListBean.get(i).getSub().get(j).setLineId(Instant.now().toEpochMilli() + idGenerator.getAndIncrement());
                    linesListBean.get(i).getSub().get(j).setBranch(true);
                    // Each branch row learns how many siblings it has and its 1-based place.
                    // Example: three branches get 3 with 1, 2 and 3.
                    linesListBean.get(i).getSub().get(j).setZongNum(linesListBean.get(i).getSub().size());
                    linesListBean.get(i).getSub().get(j).setFenNum(j + 1);
                    showLinesListBean.add(linesListBean.get(i).getSub().get(j));
                }
            }
        }

        // The marker values written by the insert and branch callbacks are blanked here. The last
        // marked row becomes the one to scroll to and focus.
        if (adapter != null) {
            int index = -1;
            for (int i = 0; i < showLinesListBean.size(); i++) {
                if (!showLinesListBean.get(i).isBranch() && TextUtils.equals("Android新建的台词", showLinesListBean.get(i).getrId())) {
                    showLinesListBean.get(i).setrId("");
                    index = i;
                }
                if (showLinesListBean.get(i).isBranch() && TextUtils.equals("Android新建的分支", showLinesListBean.get(i).getInstruct())) {
                    showLinesListBean.get(i).setInstruct("");
                    index = i;
                }
            }

            adapter.notifyDataSetChanged();

            // After the data change the list scrolls to the new row, and the adapter is told to
            // focus it for editing.
            if (index != -1 && showLinesListBean.size() > index) {
                layoutManager.scrollToPosition(index);
                adapter.setFocusIndex(index);
            }
        }
    }

    //开始试听，播放背景音
    private void getTryListen(CreatorSendBean.LinesBean linesBean, int clearCache) {
        // Blank lines are skipped by advancing and recursing. When the queue runs out, the session
        // ends exactly as a stop does.
        if (TextUtils.equals(linesBean.getText().trim(), "")) {
            playPosition++;

            if (playPosition < tryLinesListBean.size()) {
                getTryListen(tryLinesListBean.get(playPosition), 2);
            } else {
                isPlay = false;
                mediaPlayer.pause();
                mediaPlayer.stop();
                playBgUrl = "";
                player.stop();
                player.stop();

                binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("emo", linesBean.getEmo());

        // Inline tags become short codes. An id longer than six characters that starts with
        // "sbywz" keeps only the rest in brackets; any other id gets the effe prefix. Example: id
        // sbywzd12 becomes [d12], and id x7 becomes [effex7].
        Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
        Matcher matcher = pattern.matcher(linesBean.getText());

        while (matcher.find()) {
            String id = matcher.group(2);
            if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                linesBean.setText(linesBean.getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[" + id.substring(5) + "]"));
            } else {
                linesBean.setText(linesBean.getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + id + "]"));
            }
        }

        // A device code found in the text is replaced by the device's name. The pattern is a
        // literal open bracket followed by the code without its first character. Example: code
        // [d12] named Amy turns "hi [d12]" into "hi Amy".
        for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
            if (linesBean.getText().contains(CreatorScriptModel.setDevBean.get(i).getCode())) {
                linesBean.setText(linesBean.getText().replaceAll("\\[" + CreatorScriptModel.setDevBean.get(i).getCode().substring(1),
                        Matcher.quoteReplacement(CreatorScriptModel.setDevBean.get(i).getName())));
            }
        }

        // Same name substitution for the chd entries, using their codes and names.
        for (int i = 0; i < CreatorScriptModel.ywzListBean.getChd().size(); i++) {
            if (linesBean.getText().contains(CreatorScriptModel.ywzListBean.getChd().get(i).getCode())) {
                linesBean.setText(linesBean.getText().replaceAll("\\[" + CreatorScriptModel.ywzListBean.getChd().get(i).getCode().substring(1),
                        Matcher.quoteReplacement(CreatorScriptModel.ywzListBean.getChd().get(i).getName())));
            }
        }

        map.put("text", linesBean.getText());

        // The roles are split on commas. A line with no role ends the session with a hint instead
        // of being requested.
        List<String> roleList = new ArrayList<>();
        if (!TextUtils.equals(linesBean.getRoleCodes(), "")) {
            roleList = Arrays.asList(linesBean.getRoleCodes().split(","));
        }

        if (roleList.isEmpty()) {
            isPlay = false;
            mediaPlayer.pause();
            mediaPlayer.stop();
            playBgUrl = "";
            player.stop();
            player.stop();

            binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);

            ToastUtil.setMsg(CreatorScriptActivity.this, "此台词暂无设备");
            return;
        }

        // Only the first role picks the voice pack. If several devices share that code, the last
        // one wins.
        for (int i = 0; i < CreatorScriptModel.setDevBean.size(); i++) {
            if (TextUtils.equals(CreatorScriptModel.setDevBean.get(i).getCode(), roleList.get(0))) {
                map.put("packId", CreatorScriptModel.setDevBean.get(i).getPackId());
            }
        }

        map.put("clearCache", "" + clearCache);
        map.put("id", getIntent().getStringExtra("id"));

        // The stop icon shows while the request is in flight, so a tap during the wait stops the
        // session and the response is dropped.
        isPlay = true;
        binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try_stop);

        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the players and views are used.
        DataManager.getTryListen(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // A stop during the request cleared isPlay, so the audio is not
                                // started.
                                if (!isPlay) {
                                    return;
                                }

                                //播放背景音乐
                                if (linesBean.getScriptSoundUrl() != null && !TextUtils.equals(linesBean.getScriptSoundUrl(), "null") && !TextUtils.equals(linesBean.getScriptSoundUrl(), "")) {
                                    // The music restarts only when the URL changes, so consecutive
                                    // lines with the same track keep it playing.
                                    if (!TextUtils.equals(playBgUrl, linesBean.getScriptSoundUrl())) {
                                        //需要播放该背景音乐
                                        playBgUrl = linesBean.getScriptSoundUrl();

                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(playBgUrl);
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();

                                        // A loop status of "2" clears playBgUrl right after the
                                        // start. The completion listener then does not restart the
                                        // track, and the next line with the same URL starts it
                                        // again.
                                        if (TextUtils.equals(linesBean.getLoopStatus(), "2")) {
                                            //只播放一次，不再循环
                                            playBgUrl = "";
                                        }
                                    }
                                } else {
                                    // A line without background music silences any track left from
                                    // an earlier line.
                                    mediaPlayer.pause();
                                    mediaPlayer.stop();
                                    playBgUrl = "";
                                }

                                // Advanced before the speech starts, so the completion listener
                                // requests the following line.
                                playPosition++;

                                String url = jsonObject.getJSONObject("data").getString("url");
                                // The speech player is reset and prepared for each line's returned
                                // URL.
                                player.reset();
                                player.setDataSource(url);
                                player.prepare();
                                player.start();
                            } else {
                                ErrorUtils.errorUtils(CreatorScriptActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or playback failure ends the whole session, resetting both
                            // players and the icon.
                            stopTryListen();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(CreatorScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //AI拆分台词
    private void getTextToline(int j) {
        // Sends the line's text at index j for splitting. j is captured when the call is made and
        // used when the response arrives.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("text", linesListBean.get(j).getText());

        DataManager.getTextToline(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("segments");

                                // Segment 0 replaces line j's text and textNum. Each later segment
                                // becomes a new line at j + i, copying the attributes of the line
                                // just before it.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        linesListBean.get(j).setText((String) jsonArray.get(i));
                                        linesListBean.get(j).setTextNum(linesListBean.get(j).getText().length());
                                    } else {
                                        // m is the line the previous segment went into. Its
                                        // branches move to the new line, so they end up under the
                                        // last segment. Example: segments s0, s1, s2 on A(b) give
                                        // A(s0), s1, s2(b).
                                        int m = j + i - 1;

                                        List<CreatorSendBean.LinesBean> linesBeans = new ArrayList<>();
                                        if (linesListBean.get(m).getSub() != null) {
                                            for (int k = 0; k < linesListBean.get(m).getSub().size(); k++) {
                                                linesBeans.add(new CreatorSendBean.LinesBean(linesListBean.get(m).getSub().get(k).getInstruct(),
                                                        linesListBean.get(m).getSub().get(k).getInstructNum(),
                                                        linesListBean.get(m).getSub().get(k).getSub()));
                                            }

                                            linesListBean.get(m).getSub().clear();
                                        }

                                        // textNum is the segment's length in chars, as for segment
                                        // 0 above.
                                        CreatorSendBean.LinesBean linesBean = new CreatorSendBean.LinesBean(linesListBean.get(m).getrId(),
                                                linesListBean.get(m).getRoleCodes(), linesListBean.get(m).getEmo(),
                                                linesListBean.get(m).getScriptSoundId(), linesListBean.get(m).getScriptSoundTitle(),
                                                linesListBean.get(m).getScriptSoundUrl(), (String) jsonArray.get(i),
                                                ((String) jsonArray.get(i)).length(), linesListBean.get(m).getAiLine(),
                                                linesListBean.get(m).isChoice(), linesBeans);

                                        linesListBean.add(j + i, linesBean);
                                    }
                                }

                                initData();
                            } else {
                                ErrorUtils.errorUtils(CreatorScriptActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dialog.dismiss();
                        ErrorUtils.errorSystemUtils(CreatorScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //删除脚色
    public void setListData(List<CreatorSendBean.LinesBean> linesBeans, String devCode) {
        // 遍历列表
        for (int i = 0; i < linesBeans.size(); i++) {
            // Removes devCode from a comma-separated role list. Example: "a,b,c" without b gives
            // "a,c", without a gives "b,c", and "a" alone gives an empty string.
            if (linesBeans.get(i).getRoleCodes().contains(devCode)) {
                if (linesBeans.get(i).getRoleCodes().indexOf(devCode) == 0) {
                    if (linesBeans.get(i).getRoleCodes().contains(",")) {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace(devCode + ",", ""));
                    } else {
                        linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace(devCode, ""));
                    }
                } else {
                    linesBeans.get(i).setRoleCodes(linesBeans.get(i).getRoleCodes().replace("," + devCode, ""));
                }
            }

            // Tags whose id is "sbywz" plus devCode without its first and last characters are
            // deleted from the text. Example: devCode [d1] removes tags with id sbywzd1.
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(linesBeans.get(i).getText());

            while (matcher.find()) {
                if (TextUtils.equals(matcher.group(2), "sbywz" + devCode.substring(1, devCode.length() - 1))) {
                    linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", ""));
                }
            }

            // The same tag removal runs on branch instructs, then recurses into each branch's
            // nested lines.
            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    Pattern pattern1 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                    Matcher matcher1 = pattern1.matcher(linesBeans.get(i).getSub().get(j).getInstruct());

                    while (matcher1.find()) {
                        if (TextUtils.equals(matcher1.group(2), "sbywz" + devCode.substring(1, devCode.length() - 1))) {
                            linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[\\(name:" + Pattern.quote(matcher1.group(1)) + ",id:" + matcher1.group(2) + "\\)]", ""));
                        }
                    }

                    if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                        setListData(linesBeans.get(i).getSub().get(j).getSub(), devCode);
                    }
                }
            }
        }
    }

    //补全简介、封面、话题后进入完成页
    private void getTryQwenJJ(List<String> linesList) {
        // Sends the line texts and, on success, fills summary fields the script lacks before
        // opening the completion screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lines", linesList);

        DataManager.getTryQwenJJ(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // A missing, "null" or empty data value skips the filling, but the
                                // completion screen still opens.
                                if (!TextUtils.equals(jsonObject.getString("data"), "null") && !TextUtils.equals(jsonObject.getString("data"), "")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    // Each field is filled only when it is missing, "null" or
                                    // empty, so values the user already entered are kept.
                                    if (CreatorScriptModel.linesListBean.getIntro() == null
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getIntro(), "null")
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getIntro(), "")) {
                                        CreatorScriptModel.linesListBean.setIntro(jsonObject1.getString("intro"));
                                    }

                                    if (CreatorScriptModel.linesListBean.getCover() == null
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getCover(), "null")
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getCover(), "")) {
                                        CreatorScriptModel.linesListBean.setCover(jsonObject1.getString("cover"));
                                    }

                                    if (CreatorScriptModel.linesListBean.getTopic() == null
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getTopic(), "null")
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getTopic(), "")) {
                                        CreatorScriptModel.linesListBean.setTopic(jsonObject1.getString("topic"));
                                    }

                                    // legoTopic is filled from the same topic value as topic.
                                    if (CreatorScriptModel.linesListBean.getLegoTopic() == null
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getLegoTopic(), "null")
                                            || TextUtils.equals(CreatorScriptModel.linesListBean.getLegoTopic(), "")) {
                                        CreatorScriptModel.linesListBean.setLegoTopic(jsonObject1.getString("topic"));
                                    }
                                }

                                Intent intent = new Intent(CreatorScriptActivity.this, CreatorOkActivity.class);
                                startActivity(intent);
                            } else {
                                ErrorUtils.errorUtils(CreatorScriptActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dialog.dismiss();
                        ErrorUtils.errorSystemUtils(CreatorScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title is read from the shared model each time the screen comes to the foreground, so
        // a title changed there while the screen was hidden shows up.
        binding.ivTitleName.setText(CreatorScriptModel.linesListBean.getTitle());
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber is registered twice, so this checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Stops a try-listen: the background and line audio, and the button back to its idle icon. */
    private void stopTryListen() {
        // isPlay is cleared first, so a request already in flight is dropped when its response
        // arrives.
        isPlay = false;
        mediaPlayer.pause();
        mediaPlayer.stop();
        playBgUrl = "";
        player.pause();
        player.stop();

        binding.ivCreatorScriptTry.setImageResource(R.mipmap.icon_creator_script_try);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A session still playing is stopped before release. After release neither player may be
        // used.
        if (isPlay) {
            stopTryListen();
        }

        mediaPlayer.release();
        player.release();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(String bean) {
        // Events are plain strings. The default EventBus mode runs this on the posting thread,
        // which is why the view changes below go through runOnUiThread.
        if (TextUtils.equals(bean, "dev数据更新完毕")) {
            adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(bean, "哇呜续写更新")) {
            initData();
        } else if (TextUtils.equals(bean, "哇呜续写完成")) {
            // The AI panel is hidden only when no main line's rId is still listed in rIdNum,
            // meaning every continuation has finished.
            int wan = 1;
            for (int i = 0; i < CreatorScriptModel.linesListBean.getLines().size(); i++) {
                if (CreatorScriptModel.rIdNum.contains(CreatorScriptModel.linesListBean.getLines().get(i).getrId())) {
                    wan = 0;
                }
            }
            if (wan != 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.llCreatorScriptOkAi.setVisibility(View.GONE);
                        binding.llCreatorScriptOkTool.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (TextUtils.equals(bean, "dev昵称已修改")) {
            // Device names changed, so every tag for a known device gets its current name, then
            // the rows are redrawn.
            setListDataDev(CreatorScriptModel.linesListBean.getLines());
            adapter.notifyDataSetChanged();
        }
    }

    //全局文本dev昵称修改
    public void setListDataDev(List<CreatorSendBean.LinesBean> linesBeans) {
        // 遍历列表
        for (int i = 0; i < linesBeans.size(); i++) {
            // For a tag whose id is "sbywz" plus a device code without its first and last
            // characters, only the name part is replaced. Example: code [d1] named Amy turns a tag
            // with name Bob and id sbywzd1 into one with name Amy and the same id.
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(linesBeans.get(i).getText());

            while (matcher.find()) {
                String dev = matcher.group(2);
                for (int j = 0; j < CreatorScriptModel.setDevBean.size(); j++) {
                    if (TextUtils.equals("sbywz" + CreatorScriptModel.setDevBean.get(j).getCode().substring(1, CreatorScriptModel.setDevBean.get(j).getCode().length() - 1), dev)) {
                        // In the replacement string the backslashes produce literal brackets and
                        // parentheses. quoteReplacement keeps any $ or backslash in the name
                        // literal.
                        linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "\\[\\(name:" + Matcher.quoteReplacement(CreatorScriptModel.setDevBean.get(j).getName()) + ",id:" + matcher.group(2) + "\\)]"));
                    }
                }
            }

            // Branch instructs get the same renaming, then each branch's nested lines are handled
            // recursively.
            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    Pattern pattern1 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                    Matcher matcher1 = pattern1.matcher(linesBeans.get(i).getSub().get(j).getInstruct());

                    while (matcher1.find()) {
                        String dev = matcher1.group(2);
                        for (int k = 0; k < CreatorScriptModel.setDevBean.size(); k++) {
                            if (TextUtils.equals("sbywz" + CreatorScriptModel.setDevBean.get(k).getCode().substring(1, CreatorScriptModel.setDevBean.get(k).getCode().length() - 1), dev)) {
                                linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[\\(name:" + Pattern.quote(matcher1.group(1)) + ",id:" + matcher1.group(2) + "\\)]", "\\[\\(name:" + Matcher.quoteReplacement(CreatorScriptModel.setDevBean.get(k).getName()) + ",id:" + matcher1.group(2) + "\\)]"));
                            }
                        }
                    }

                    if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                        setListDataDev(linesBeans.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    //草稿箱保存
    private void getRelease() {
        // Builds the draft from a deep copy of the lines, then uploads it with the script's other
        // fields.
        roleNum.clear();

        // Cleanup and tag rewriting run on the copy, so the lines being edited keep their blank
        // lines and readable tags.
        List<CreatorSendBean.LinesBean> linesBeans = DeepCopyUtil.deepCopy(CreatorScriptModel.linesListBean.getLines());
        if (linesBeans != null) {
            setListData(linesBeans);
            setRoleNumData(linesBeans);
            // roleNum is counted after cleanup, so devices referenced only by rewritten tags are
            // counted as well.
            CreatorScriptModel.linesListBean.setRoleNum(String.valueOf(roleNum.size()));
        } else {
            ToastUtil.setMsg(CreatorScriptActivity.this, "克隆数据失败");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // The model's id goes with the request. After the first successful save it holds the id
        // the server returned.
        map.put("id", CreatorScriptModel.linesListBean.getId());
        map.put("title", CreatorScriptModel.linesListBean.getTitle());
        map.put("content", CreatorScriptModel.linesListBean.getContent());
        map.put("wowContent", CreatorScriptModel.linesListBean.getWowContent());
        map.put("lines", linesBeans);
        map.put("intro", CreatorScriptModel.linesListBean.getIntro());
        map.put("cover", CreatorScriptModel.linesListBean.getCover());
        map.put("showRange", CreatorScriptModel.linesListBean.getShowRange());
        map.put("showRangeUid", CreatorScriptModel.linesListBean.getShowRangeUid());
        map.put("topic", CreatorScriptModel.linesListBean.getTopic());
        map.put("roleNum", CreatorScriptModel.linesListBean.getRoleNum());
        map.put("roleAudios", CreatorScriptModel.setDevBean);

        DataManager.getScriptSave(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new JSONObject(responseBody.string()).toString());
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                // The returned id is stored, so later saves from this screen send
                                // it.
                                CreatorScriptModel.linesListBean.setId(jsonObject.getString("data"));

                                // The save dialog's confirm posts an event naming this draft's id,
                                // then opens the creator screen.
                                CreatorScriptSaveDialog saveDialog = new CreatorScriptSaveDialog(CreatorScriptActivity.this, new CreatorScriptSaveDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick() {
                                        //跳转草稿箱
                                        EventBus.getDefault().post("跳转我的草稿箱-" + CreatorScriptModel.linesListBean.getId());
                                        Intent intent = new Intent(CreatorScriptActivity.this, CreatorActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                saveDialog.show();
                            } else {
                                ErrorUtils.errorUtils(CreatorScriptActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(CreatorScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //保存和覆盖等处理数据
    public void setListData(List<CreatorSendBean.LinesBean> linesBeans) {
        // 遍历列表
        for (int i = 0; i < linesBeans.size(); i++) {
            // Blank lines are dropped from the upload, but their branches are kept.
            if (TextUtils.equals(linesBeans.get(i).getText().trim(), "")) {
                if (i == 0) {
                    //删数据
                    if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                        List<CreatorSendBean.LinesBean> linesBeans1 = new ArrayList<>();
                        for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                            if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                                setListData(linesBeans.get(i).getSub().get(j).getSub());
                            }
                            linesBeans1.add(new CreatorSendBean.LinesBean(linesBeans.get(i).getSub().get(j).getInstruct(),
                                    linesBeans.get(i).getSub().get(j).getInstructNum(),
                                    linesBeans.get(i).getSub().get(j).getSub()));
                        }

                        linesBeans.remove(i);
                        linesBeans.add(i, new CreatorSendBean.LinesBean("", CreatorScriptModel.ywzListBean.getDev().get(0).getCode(), CreatorScriptModel.ywzListBean.getEmo().get(0).getCode(),
                                "", "", "", "", 0, 0, false, linesBeans1));
                        continue;
                    } else {
                        linesBeans.remove(i);
                        i--;
                        continue;
                    }
                } else {
                    //删数据
                    if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                        // A blank later line's branches are appended after the previous line's
                        // branches, each nested list cleaned first. Example: A(b1), blank(b2), C
                        // becomes A(b1,b2), C.
                        List<CreatorSendBean.LinesBean> linesBeans1 = new ArrayList<>();
                        if (linesBeans.get(i - 1).getSub() != null) {
                            for (int j = 0; j < linesBeans.get(i - 1).getSub().size(); j++) {
                                linesBeans1.add(linesBeans.get(i - 1).getSub().get(j));
                            }
                        }

                        if (linesBeans.get(i).getSub() != null) {
                            for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                                if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                                    setListData(linesBeans.get(i).getSub().get(j).getSub());
                                }
                                linesBeans1.add(linesBeans.get(i).getSub().get(j));
                            }
                        }

                        linesBeans.get(i - 1).setSub(linesBeans1);
                    }
                    // After the removal, i-- makes the line that moved into this index get
                    // examined next.
                    linesBeans.remove(i);
                    i--;
                    continue;
                }
            }

            // Tag rewriting for the upload uses the same rules as getTryListen: sbywz ids become
            // bracketed short codes and other ids get the effe prefix.
            Pattern pattern = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
            Matcher matcher = pattern.matcher(linesBeans.get(i).getText());

            while (matcher.find()) {
                String id = matcher.group(2);
                if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                    linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[" + id.substring(5) + "]"));
                } else {
                    linesBeans.get(i).setText(linesBeans.get(i).getText().replaceAll("\\[\\(name:" + Pattern.quote(matcher.group(1)) + ",id:" + matcher.group(2) + "\\)]", "[effe" + id + "]"));
                }
            }

            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    Pattern pattern1 = Pattern.compile("\\[\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)]");
                    Matcher matcher1 = pattern1.matcher(linesBeans.get(i).getSub().get(j).getInstruct());

                    // In branch instructs only sbywz tags are rewritten. Other tags stay as they
                    // are.
                    while (matcher1.find()) {
                        String id = matcher1.group(2);
                        if (id != null && id.length() > 6 && TextUtils.equals(id.substring(0, 5), "sbywz")) {
                            linesBeans.get(i).getSub().get(j).setInstruct(linesBeans.get(i).getSub().get(j).getInstruct().replaceAll("\\[\\(name:" + Pattern.quote(matcher1.group(1)) + ",id:" + matcher1.group(2) + "\\)]", "[" + id.substring(5) + "]"));
                        }
                    }

                    if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                        setListData(linesBeans.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    //全局文本脚色数量
    public void setRoleNumData(List<CreatorSendBean.LinesBean> linesBeans) {
        // 遍历列表
        for (int i = 0; i < linesBeans.size(); i++) {
            // A device counts when its code appears in a line's roles or in its text, where
            // cleaned tags now read as codes. roleNum keeps each code once.
            for (int j = 0; j < CreatorScriptModel.ywzListBean.getDev().size(); j++) {
                if (linesBeans.get(i).getRoleCodes().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    if (!roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                        roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                    }
                }

                if (linesBeans.get(i).getText().contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                    if (!roleNum.contains(CreatorScriptModel.ywzListBean.getDev().get(j).getCode())) {
                        roleNum.add(CreatorScriptModel.ywzListBean.getDev().get(j).getCode());
                    }
                }
            }

            // Branch instructs are not counted. Only the lines nested in branches are searched,
            // recursively.
            if (linesBeans.get(i).getSub() != null && !linesBeans.get(i).getSub().isEmpty()) {
                for (int j = 0; j < linesBeans.get(i).getSub().size(); j++) {
                    if (linesBeans.get(i).getSub().get(j).getSub() != null && !linesBeans.get(i).getSub().get(j).getSub().isEmpty()) {
                        setRoleNumData(linesBeans.get(i).getSub().get(j).getSub());
                    }
                }
            }
        }
    }

    //设置拖拽
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        /**
         * Rows can be dragged up and down only. With zero swipe flags, no row can be swiped away.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        // 拖拽移动时同步台词数据
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // 源数据索引
            int sourcePosition = viewHolder.getAdapterPosition();
            // 目标数据索引
            int targetPosition = target.getAdapterPosition();

            // 分支不能拖到最上面
            if (showLinesListBean.get(sourcePosition).isBranch() && targetPosition == 0) {
                return false;
            }
            // 第一条带分支的台词不能拖动
            if (sourcePosition == 0 && showLinesListBean.get(sourcePosition).getSub() != null && !showLinesListBean.get(sourcePosition).getSub().isEmpty()) {
                return false;
            }

            // Each onMove step crosses a single adjacent row. The matching change is applied to
            // linesListBean here, and rows are found by the lineIds stamped in the last initData.
            int targetIndex = -1;
            if (!showLinesListBean.get(sourcePosition).isBranch()) {
                // 源台词在主列表中的位置，以及它上方一条展示数据所属的主台词位置
                int sourceIndex = 0;
                int previousIndex = -1;
                // Finds the dragged line's main index, and previousIndex, the main line that owns
                // the row directly above it. It ends at -1 when the id is not found.
                while (true) {
                    if (sourceIndex >= linesListBean.size()) {
                        sourceIndex = -1;
                        break;
                    }
                    if (sourcePosition != 0) {
                        if (showLinesListBean.get(sourcePosition - 1).getLineId().equals(linesListBean.get(sourceIndex).getLineId())) {
                            previousIndex = sourceIndex;
                        }
                        if (linesListBean.get(sourceIndex).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(sourceIndex).getSub().size(); j++) {
                                if (showLinesListBean.get(sourcePosition - 1).getLineId().equals(linesListBean.get(sourceIndex).getSub().get(j).getLineId())) {
                                    previousIndex = sourceIndex;
                                }
                            }
                        }
                    }
                    if (showLinesListBean.get(sourcePosition).getLineId().equals(linesListBean.get(sourceIndex).getLineId())) {
                        break;
                    }
                    sourceIndex++;
                }

                // The dragged line crosses a branch row, which belongs either to the line above or
                // to the dragged line itself.
                if (showLinesListBean.get(targetPosition).isBranch()) {
                    int targetSubIndex = -1;
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (showLinesListBean.get(targetPosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    targetIndex = i;
                                    targetSubIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                    // Moving up past the last branch of the line above: that branch becomes the
                    // dragged line's first branch, so the branch row stays below the dragged line.
                    if (sourcePosition > targetPosition) {
                        if (linesListBean.get(sourceIndex).getSub() == null) {
                            linesListBean.get(sourceIndex).setSub(new ArrayList<>());
                        }
                        linesListBean.get(sourceIndex).getSub().add(0, linesListBean.get(targetIndex).getSub().get(targetSubIndex));
                        linesListBean.get(targetIndex).getSub().remove(targetSubIndex);
                    } else {
                        // Moving down past its own first branch: that branch goes to the end of
                        // the branch list of the line above, so it now shows above the dragged
                        // line.
                        if (linesListBean.get(previousIndex).getSub() == null) {
                            linesListBean.get(previousIndex).setSub(new ArrayList<>());
                        }
                        linesListBean.get(previousIndex).getSub().addAll(linesListBean.get(targetIndex).getSub().subList(0, targetSubIndex + 1));
                        linesListBean.get(sourceIndex).getSub().subList(0, targetSubIndex + 1).clear();
                    }
                } else {
                    // The dragged line crosses an adjacent main line. One of the two has no
                    // branches, or the rows would not be adjacent.
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (showLinesListBean.get(targetPosition).getLineId().equals(linesListBean.get(i).getLineId())) {
                            targetIndex = i;
                            break;
                        }
                    }
                    // Before the swap, the branches pass to the other line, so every branch row
                    // keeps its place on screen. Example: T, S(s1) moving S up gives S, T(s1).
                    if (sourcePosition > targetPosition) {
                        if (linesListBean.get(sourceIndex).getSub() != null) {
                            if (linesListBean.get(targetIndex).getSub() == null) {
                                linesListBean.get(targetIndex).setSub(new ArrayList<>());
                            }
                            linesListBean.get(targetIndex).getSub().addAll(linesListBean.get(sourceIndex).getSub());
                            linesListBean.get(sourceIndex).getSub().clear();
                        }
                    } else if (linesListBean.get(targetIndex).getSub() != null) {
                        if (linesListBean.get(sourceIndex).getSub() == null) {
                            linesListBean.get(sourceIndex).setSub(new ArrayList<>());
                        }
                        linesListBean.get(sourceIndex).getSub().addAll(linesListBean.get(targetIndex).getSub());
                        linesListBean.get(targetIndex).getSub().clear();
                    }
                    // The two main lines trade places in the data, matching the row swap below.
                    Collections.swap(linesListBean, sourceIndex, targetIndex);
                }
            } else {
                // 找到被拖动的分支并先从原位置移除
                int parentIndex = -1;
                int subIndex = -1;
                for (int i = 0; i < linesListBean.size(); i++) {
                    if (linesListBean.get(i).getSub() != null) {
                        for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                            if (showLinesListBean.get(sourcePosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                parentIndex = i;
                                subIndex = j;
                                break;
                            }
                        }
                    }
                }
                // The dragged branch is removed first. The lookup below then finds indexes in the
                // shortened list, so the insert lands correctly even within the same owner.
                CreatorSendBean.LinesBean linesBean = linesListBean.get(parentIndex).getSub().get(subIndex);
                linesListBean.get(parentIndex).getSub().remove(subIndex);

                // 放下后位于其上方的展示数据
                int abovePosition;
                // abovePosition is the row that will sit directly above the branch after this
                // step: one above the target when moving up, the target itself when moving down.
                if (sourcePosition > targetPosition) {
                    abovePosition = targetPosition - 1;
                } else {
                    abovePosition = targetPosition;
                }

                int aboveIndex;
                int aboveSubIndex;
                // When the row above is a main line, the branch becomes that line's first branch.
                // Example: A, a1, a2 with a2 dragged up over a1 gives A(a2, a1).
                if (!showLinesListBean.get(abovePosition).isBranch()) {
                    aboveIndex = 0;
                    while (true) {
                        if (aboveIndex >= linesListBean.size()) {
                            aboveIndex = -1;
                            aboveSubIndex = -1;
                            break;
                        }
                        if (showLinesListBean.get(abovePosition).getLineId().equals(linesListBean.get(aboveIndex).getLineId())) {
                            aboveSubIndex = -1;
                            break;
                        }
                        aboveIndex++;
                    }
                } else {
                    aboveIndex = -1;
                    aboveSubIndex = -1;
                    for (int i = 0; i < linesListBean.size(); i++) {
                        if (linesListBean.get(i).getSub() != null) {
                            for (int j = 0; j < linesListBean.get(i).getSub().size(); j++) {
                                if (showLinesListBean.get(abovePosition).getLineId().equals(linesListBean.get(i).getSub().get(j).getLineId())) {
                                    aboveIndex = i;
                                    aboveSubIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                }

                // When the row above is a branch, the dragged one goes right after it in the same
                // owner's list.
                if (aboveSubIndex != -1) {
                    linesListBean.get(aboveIndex).getSub().add(aboveSubIndex + 1, linesBean);
                } else {
                    if (linesListBean.get(aboveIndex).getSub() == null) {
                        linesListBean.get(aboveIndex).setSub(new ArrayList<>());
                    }
                    linesListBean.get(aboveIndex).getSub().add(0, linesBean);
                }
            }

            // 更改集合内对象的位置
            Collections.swap(showLinesListBean, sourcePosition, targetPosition);
            // 通知Adapter数据已经更改
            adapter.notifyItemMoved(sourcePosition, targetPosition);
            // 这一句代表拖拽是否成功
            return true;
        }

        /**
         * Never reached, because getMovementFlags gives no swipe directions.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // 拖拽取消或放下时调用
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Once the drag ends, initData rebuilds the rows after 100 ms. This re-stamps ids and
            // recomputes branch counts and numbers from the structure that onMove built.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 空闲状态时稍后重建展示数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 100);
            }
        }
    }
}
