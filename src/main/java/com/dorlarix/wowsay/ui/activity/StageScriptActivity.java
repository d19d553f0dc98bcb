/*
 * Edits a stage script, made of a title and a list of spoken lines, with preview playback and two
 * ways to hand the edit back. onCreate wires the buttons and starts getScriptPubIndex. Its
 * successful response builds the adapter from the lines passed in the launching intent, and until
 * then every button reports a load failure. Preview walks the lines through getTryListen and the
 * player's completion listener, which share playPosition and linesListBean, asking the server for
 * audio one line at a time. One button saves the lines to the server first, the other returns them
 * directly, and on success both finish with result code 2 carrying the title and the lines as
 * JSON.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityStageScriptBinding;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.emtity.StageSendDataBean;
import com.dorlarix.wowsay.ui.adapter.StageScriptAdapter;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StageScriptActivity extends BaseActivity {

    private ActivityStageScriptBinding binding;
    /**
     * Copy of the reference returned by adapter.getData(), refreshed at the start of each button
     * handler. Preview and save read it afterwards, and it stays null until the first such click.
     */
    private List<StageDetailsBean.DataBean.LinesBean> linesListBean;
    /**
     * Assigned only when the index response carries non-null dev, emo and chd lists. getTryListen
     * reads its dev list to rewrite line text.
     */
    private ReleaseYwzBean.DataBean ywzListBean = null;
    /**
     * Null until the index request succeeds, which is why each button handler checks it first.
     */
    private StageScriptAdapter adapter;
    /**
     * Created in onCreate, then released and set to null in onDestroy.
     */
    private MediaPlayer player;
    /**
     * Index of the next line to preview. Reset to 0 when preview starts, and advanced when a blank
     * line is skipped or a line's audio request succeeds.
     */
    private int playPosition = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        // Sets the light-status-bar flag, which draws dark icons over the white bar set just
        // above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityStageScriptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must exist before the completion listener is attached further down.
        player = new MediaPlayer();

        binding.ivTitleReturn.setOnClickListener(view-> finish());

        binding.tvTitleTrial.setOnClickListener(view-> {
            if (adapter == null) {
                ToastUtil.setMsg(StageScriptActivity.this, "获取数据失败");
                return;
            }

            linesListBean = adapter.getData();
            // num stays -1 only when every line is blank after trimming, or the list is empty. For
            // lines "", " " and "hi", the third line sets it to 0 and preview may start.
            int num = -1;
            for (int i = 0; i < linesListBean.size(); i++) {
                if (!TextUtils.equals(linesListBean.get(i).getText().trim(), "")) {
                    num = 0;
                }
            }
            if (num == -1) {
                ToastUtil.setMsg(StageScriptActivity.this, "请至少添加一句台词");
                return;
            }

            if (TextUtils.equals(binding.tvTitleTrial.getText().toString().trim(), "试听")) {
                playPosition = 0;
                getTryListen(linesListBean.get(0));
            } else if (TextUtils.equals(binding.tvTitleTrial.getText().toString().trim(), "停止播放")) {
                // Stopping does not fire onCompletion, so the label is put back by hand just
                // below. playPosition is left as it is, because the next start resets it.
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                binding.tvTitleTrial.setText("试听");
            }

        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // getTryListen has already advanced playPosition before playback, so this asks for
                // the following line. With three lines, after the third plays playPosition is 3,
                // the check fails and the idle label returns.
                if (playPosition < linesListBean.size()) {
                    getTryListen(linesListBean.get(playPosition));
                } else {
                    binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                    binding.tvTitleTrial.setText("试听");
                }
            }
        });

        // The title is pre-filled from the launching intent. Both save buttons read it back,
        // trimmed.
        binding.etStageScriptDrama.setText(getIntent().getStringExtra("title"));

        // Saves through the server. Unlike preview, which needs only one non-blank line, this
        // refuses if any line is blank.
        binding.tvStageScriptGrdz.setOnClickListener(view-> {

            if (TextUtils.equals(binding.etStageScriptDrama.getText().toString().trim(),"")){
                ToastUtil.setMsg(this, "请输入剧目名称");
            }else{
                if (adapter == null) {
                    ToastUtil.setMsg(StageScriptActivity.this, "获取数据失败");
                    return;
                }

                linesListBean = adapter.getData();
                for (int i = 0; i<linesListBean.size(); i++){
                    if(TextUtils.equals(linesListBean.get(i).getText().trim(),"")){
                        ToastUtil.setMsg(this, "还有空台词需要输入哦~");
                        return;
                    }
                }

                getSaveScriptDiv();

            }


        });

        // Runs the same title and blank-line checks as the save button, but returns the result
        // without contacting the server.
        binding.tvStageScriptOk.setOnClickListener(view->{

            if (TextUtils.equals(binding.etStageScriptDrama.getText().toString().trim(),"")){
                ToastUtil.setMsg(this, "请输入剧目名称");
            }else{
                if (adapter == null) {
                    ToastUtil.setMsg(StageScriptActivity.this, "获取数据失败");
                    return;
                }

                linesListBean = adapter.getData();
                for (int i = 0; i<linesListBean.size(); i++){
                    if(TextUtils.equals(linesListBean.get(i).getText().trim(),"")){
                        ToastUtil.setMsg(this, "还有空台词需要输入哦~");
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("title", binding.etStageScriptDrama.getText().toString().trim());
                // Uses the same extra key that getScriptPubIndex parses on entry, so the caller
                // can pass this result back in when it relaunches the screen.
                intent.putExtra("linesBeans", new Gson().toJson(linesListBean));
                // The result code is 2 rather than RESULT_OK, so the caller must check for 2.
                setResult(2, intent);
                finish();
            }
        });

        // Started only after every listener is registered. Clicks before the response arrives hit
        // the null-adapter checks.
        getScriptPubIndex();
    }

    private void getScriptPubIndex(){
        // The request runs on the io scheduler, and results come back on the main thread so onNext
        // can touch views.
        DataManager.getScriptPubIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ReleaseYwzBean>() {
                    @Override
                    public void onNext(ReleaseYwzBean bean) {
                        // The status code is compared as the string "200".
                        if (TextUtils.equals(bean.getCode(), "200")) {
                            // If any of the three lists is null, no adapter is built and no
                            // message is shown, so the buttons keep reporting a load failure.
                            if (bean.getData() != null && bean.getData().getDev() != null && bean.getData().getEmo() != null && bean.getData().getChd() != null){
                                ywzListBean = bean.getData();

                                Type type = new TypeToken<List<StageDetailsBean.DataBean.LinesBean>>(){}.getType();
                                List<StageDetailsBean.DataBean.LinesBean> linesList = new Gson().fromJson(getIntent().getStringExtra("linesBeans"), type);
                                // The launching intent's roleNum extra is handed to the adapter as
                                // a string.
                                adapter = new StageScriptAdapter(StageScriptActivity.this, getSupportFragmentManager(), linesList, ywzListBean, getIntent().getStringExtra("roleNum"));
                                binding.rvStageScript.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                binding.rvStageScript.setAdapter(adapter);
                            }

                        }else{
                            ErrorUtils.errorUtils(StageScriptActivity.this, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * A blank line advances playPosition and recurses to the next one, so a run of blank lines is
     * skipped in a single call. If that run reaches the end of the list, the idle label is
     * restored and no request is made.
     */
    private void getTryListen(StageDetailsBean.DataBean.LinesBean linesBean){
        if (TextUtils.equals(linesBean.getText().trim(), "")) {
            playPosition += 1;
            if (playPosition < linesListBean.size()){
                getTryListen(linesListBean.get(playPosition));
            }else{
                binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_bg));
                binding.tvTitleTrial.setText("试听");
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("emo", linesBean.getEmo());
        //text:替换，开始
        for (int i = 0; i<ywzListBean.getDev().size(); i++){
            if(linesBean.getText().contains(ywzListBean.getDev().get(i).getCode())){
                // The pattern drops the code's first character and puts an escaped bracket in its
                // place, so that bracket matches literally while the rest of the code is read as
                // regex. For a code "[ab]", the pattern "\[ab]" matches the text "[ab]". The
                // rewritten text is stored back into the line through setText.
                linesBean.setText(linesBean.getText().replaceAll("\\[" + ywzListBean.getDev().get(i).getCode().substring(1), ywzListBean.getDev().get(i).getName()));
            }
        }
        map.put("text", linesBean.getText());
        //text:替换，完成
        map.put("roleCodes",linesBean.getRoleCodes());
        // One request per line. The next request starts only from onCompletion, after this line's
        // audio has finished.
        DataManager.getTryListen(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            // Parsing throws a JSONException for a body that is not a JSON object,
                            // and the catch below absorbs it.
                            str = new JSONObject(str).toString();

                            JSONObject json = new JSONObject(str);

                            if (TextUtils.equals(json.getString("code"), "200")) {

                                // The button switches to the playing label only once an audio URL
                                // has arrived.
                                binding.tvTitleTrial.setBackground(getResources().getDrawable(R.drawable.shape_release_trial_stop_bg));
                                binding.tvTitleTrial.setText("停止播放");

                                // Advanced before playback starts, so the completion listener
                                // picks up the next line.
                                playPosition += 1;
                                String url = json.getJSONObject("data").getString("url");
                                // reset clears the previous line's source, which a second
                                // setDataSource call needs. prepare is the blocking variant, so
                                // start runs only once the stream is ready.
                                player.reset();
                                player.setDataSource(url);
                                player.prepare();
                                player.start();


                            } else {
                                ErrorUtils.errorUtils(StageScriptActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Network, JSON and player errors are only printed here. No message is
                            // shown to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the request from linesListBean, which the save button refreshed just before calling.
     * sort is the 1-based position, so the third line is sent with sort "3".
     */
    private void getSaveScriptDiv(){
        StageSendDataBean sendDataBean = new StageSendDataBean();
        // tempId comes only from the launching intent. This screen never sets it.
        sendDataBean.setTempId(getIntent().getStringExtra("tempId"));
        sendDataBean.setTitle(binding.etStageScriptDrama.getText().toString().trim());
        sendDataBean.setLines(new ArrayList<>());
        for (int i = 0; i<linesListBean.size(); i++){
            StageSendDataBean.LinesBean linesBean = new StageSendDataBean.LinesBean();
            linesBean.setSort(String.valueOf(i + 1));
            linesBean.setRoleCodes(linesListBean.get(i).getRoleCodes());
            linesBean.setText(linesListBean.get(i).getText());
            linesBean.setEmo(linesListBean.get(i).getEmo());
            sendDataBean.getLines().add(linesBean);
        }
        DataManager.getSaveScriptDiv(sendDataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            str = new JSONObject(str).toString();

                            JSONObject json = new JSONObject(str);

                            if (TextUtils.equals(json.getString("code"), "200")) {

                                // On success this returns the same title and JSON as the other
                                // button, with the same result code 2.
                                Intent intent = new Intent();
                                intent.putExtra("title", binding.etStageScriptDrama.getText().toString().trim());
                                intent.putExtra("linesBeans", new Gson().toJson(linesListBean));
                                setResult(2, intent);
                                finish();


                            } else {
                                ErrorUtils.errorUtils(StageScriptActivity.this, json.getString("code"), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorUtils.errorSystemUtils(StageScriptActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting player to null after release makes the isPlaying check in the stop branch skip
        // it.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
