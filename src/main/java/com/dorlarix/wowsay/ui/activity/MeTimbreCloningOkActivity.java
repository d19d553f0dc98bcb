/*
 * Lets the user review up to five recorded voice takes, play, drop or re-record each one, choose a
 * cover image, name the pack and submit it. onCreate reads each take's path and sample text from
 * the launching intent, wires every row's buttons, and fills in each take's length through
 * showDuration. One MediaPlayer serves all five rows: okJDT polls it on a worker thread to fill
 * the playing row's ClipDrawable bar, and noJDT puts every bar and button back to rest.
 * Re-recorded takes and poster choices come back through onActivityResult by matching request and
 * result codes. getCloneVoice then posts the takes with the name and cover and opens the next
 * screen with the returned id.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningOkBinding;
import com.dorlarix.wowsay.ui.dialog.CreatorOkImgDialog;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.MeTimbreCloningOkDelDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeTimbreCloningOkActivity extends BaseActivity {

    private ActivityMeTimbreCloningOkBinding binding;
    /**
     * Progress bars for the five rows, in the order Pc, Gx, Fn, Bs, Yw. Their level runs from 0 to
     * 10000 and is set only by okJDT and noJDT.
     */
    private ClipDrawable clipDrawableA, clipDrawableB, clipDrawableC, clipDrawableD, clipDrawableE;
    /**
     * Holds the last poller started by okJDT. A poller ends by itself once the player stops
     * playing; the click handlers only drop this reference.
     */
    private Thread thread;

    /**
     * A single player is shared by all rows, so loading one take replaces whatever another row had
     * loaded. onDestroy releases it and sets it to null.
     */
    private MediaPlayer player;

    private LoadingDialog dialog;
    /**
     * Cover image address. It stays empty until an upload or the poster screen supplies one, and
     * submit is refused while it is empty.
     */
    private String url = "";

    /**
     * Sample text for each take, sent beside its path in getCloneVoice.
     */
    private String textA, textB, textC, textD, textE;

    /**
     * Take addresses. Only an exact empty string counts as no take: that hides the row, shows its
     * record prompt and leaves the take out of submission. A null from a missing extra is not
     * equal to "" and is therefore handled as a take.
     */
    private String pathA, pathB, pathC, pathD, pathE;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with zero alpha, then the light-status-bar flag so its icons
        // draw dark on the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningOkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(v -> finish());

        dialog = new LoadingDialog(MeTimbreCloningOkActivity.this);

        // The launching screen supplies the paths and texts under the keys patha to pathe and
        // texta to texte, the same keys onActivityResult reads back.
        pathA = getIntent().getStringExtra("patha");
        pathB = getIntent().getStringExtra("pathb");
        pathC = getIntent().getStringExtra("pathc");
        pathD = getIntent().getStringExtra("pathd");
        pathE = getIntent().getStringExtra("pathe");

        textA = getIntent().getStringExtra("texta");
        textB = getIntent().getStringExtra("textb");
        textC = getIntent().getStringExtra("textc");
        textD = getIntent().getStringExtra("textd");
        textE = getIntent().getStringExtra("texte");

        // The layout's progress images must be ClipDrawables or these casts throw. They must also
        // be assigned before noJDT runs, because it dereferences all five.
        clipDrawableA = (ClipDrawable) binding.ivMeTimbreCloningPcJdt.getDrawable();
        clipDrawableB = (ClipDrawable) binding.ivMeTimbreCloningGxJdt.getDrawable();
        clipDrawableC = (ClipDrawable) binding.ivMeTimbreCloningFnJdt.getDrawable();
        clipDrawableD = (ClipDrawable) binding.ivMeTimbreCloningBsJdt.getDrawable();
        clipDrawableE = (ClipDrawable) binding.ivMeTimbreCloningYwJdt.getDrawable();
        // Starts every bar at level 0 and every button on the play icon.
        noJDT();

        player = new MediaPlayer();

        // When a take plays to its end, all bars and buttons return to rest, and the poller sees
        // isPlaying as false and exits.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                noJDT();

            }
        });

        // Every row follows this pattern. An empty path hides the take row and shows the record
        // prompt; otherwise the take row is shown and its length is looked up.
        if (TextUtils.equals(pathA, "")) {
            binding.rlMeTimbreCloningPc.setVisibility(View.GONE);
            binding.rlMeTimbreCloningPcNo.setVisibility(View.VISIBLE);
        } else {
            try {
                binding.rlMeTimbreCloningPc.setVisibility(View.VISIBLE);

                // The length is read off the main thread and shown when known. A lookup that
                // fails gives -1, which is shown as "00:00".
                showDuration(binding.tvMeTimbreCloningOkPcTime, pathA);

                binding.rlMeTimbreCloningPcNo.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Because the player is shared, this first branch runs while any row is playing. The tap
        // then stops that take instead of starting this one, and a second tap starts this row.
        binding.ivMeTimbreCloningPcPlay.setOnClickListener(v -> {

            if (player.isPlaying()) {//如果正在播放

                noJDT();

                player.pause();//暂停播放
                player.stop();

            } else {//等于没有播放

                // Bars and icons are reset first, so only this row shows the stop icon and a
                // moving bar.
                noJDT();
                binding.ivMeTimbreCloningPcPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                if (player != null) {
                    //如果处于播放状态则先停止
                    if (player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                }

                // reset returns the player to idle, which is needed because after stop or
                // completion it does not accept setDataSource. A source that cannot be set throws
                // here and is only logged.
                try {
                    player.reset();
                    player.setDataSource(pathA);//设置要播放文件的位置
                    // The take is a server address, so it is prepared off the main thread; the
                    // clip and its bar start once it is ready.
                    player.setOnPreparedListener(mp -> {
                        mp.start();//开始播放
                        // The poller is started only after start, because its loop exits on the
                        // first check that finds the player not playing.
                        okJDT(clipDrawableA);
                    });
                    player.prepareAsync();//播放前的准备

                    // This drops only the reference; a poller that is already running keeps going
                    // until the player stops.
                    if (null != thread) {
                        thread = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Dropping a take clears its path and swaps the rows. The cleared path is what makes
        // getCloneVoice skip this take and makes the submit checks count it as missing.
        binding.tvMeTimbreCloningOkPcDel.setOnClickListener(v -> {
            pathA = "";
            binding.rlMeTimbreCloningPc.setVisibility(View.GONE);
            binding.rlMeTimbreCloningPcNo.setVisibility(View.VISIBLE);
        });

        // Request code 111 pairs this prompt with its recording screen. onActivityResult accepts
        // the answer only if the result code is also 111; the other rows use 222, 333, 444 and 555
        // the same way.
        binding.rlMeTimbreCloningPcNo.setOnClickListener(v -> {
            Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 111);
        });

        // Same show-or-prompt choice as the first row, applied to pathB.
        if (TextUtils.equals(pathB, "")) {
            binding.rlMeTimbreCloningGx.setVisibility(View.GONE);
            binding.rlMeTimbreCloningGxNo.setVisibility(View.VISIBLE);
        } else {
            try {
                binding.rlMeTimbreCloningGx.setVisibility(View.VISIBLE);

                showDuration(binding.tvMeTimbreCloningOkGxTime, pathB);

                binding.rlMeTimbreCloningGxNo.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Same play and stop toggle as the first row, but it loads pathB and drives clipDrawableB
        // once the take is prepared.
        binding.ivMeTimbreCloningGxPlay.setOnClickListener(v -> {

            if (player.isPlaying()) {//如果正在播放

                noJDT();

                player.pause();//暂停播放
                player.stop();

            } else {//等于没有播放

                noJDT();
                binding.ivMeTimbreCloningGxPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                if (player != null) {
                    //如果处于播放状态则先停止
                    if (player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                }

                try {
                    player.reset();
                    player.setDataSource(pathB);//设置要播放文件的位置
                    player.setOnPreparedListener(mp -> {
                        mp.start();//开始播放
                        okJDT(clipDrawableB);
                    });
                    player.prepareAsync();//播放前的准备

                    if (null != thread) {
                        thread = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        binding.tvMeTimbreCloningOkGxDel.setOnClickListener(v -> {
            pathB = "";
            binding.rlMeTimbreCloningGx.setVisibility(View.GONE);
            binding.rlMeTimbreCloningGxNo.setVisibility(View.VISIBLE);
        });

        // Request 222 opens this row's recording screen, and its answer must come back with result
        // code 222.
        binding.rlMeTimbreCloningGxNo.setOnClickListener(v -> {
            Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningBActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 222);
        });

        if (TextUtils.equals(pathC, "")) {
            binding.rlMeTimbreCloningFn.setVisibility(View.GONE);
            binding.rlMeTimbreCloningFnNo.setVisibility(View.VISIBLE);
        } else {
            try {
                binding.rlMeTimbreCloningFn.setVisibility(View.VISIBLE);

                showDuration(binding.tvMeTimbreCloningOkFnTime, pathC);

                binding.rlMeTimbreCloningFnNo.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Same toggle again, bound to pathC and clipDrawableC.
        binding.ivMeTimbreCloningFnPlay.setOnClickListener(v -> {

            if (player.isPlaying()) {//如果正在播放

                noJDT();

                player.pause();//暂停播放
                player.stop();

            } else {//等于没有播放
                noJDT();

                binding.ivMeTimbreCloningFnPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                if (player != null) {
                    //如果处于播放状态则先停止
                    if (player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                }

                try {
                    player.reset();
                    player.setDataSource(pathC);//设置要播放文件的位置
                    player.setOnPreparedListener(mp -> {
                        mp.start();//开始播放
                        okJDT(clipDrawableC);
                    });
                    player.prepareAsync();//播放前的准备

                    if (null != thread) {
                        thread = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        binding.tvMeTimbreCloningOkFnDel.setOnClickListener(v -> {
            pathC = "";
            binding.rlMeTimbreCloningFn.setVisibility(View.GONE);
            binding.rlMeTimbreCloningFnNo.setVisibility(View.VISIBLE);
        });

        binding.rlMeTimbreCloningFnNo.setOnClickListener(v -> {
            Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningCActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 333);
        });

        if (TextUtils.equals(pathD, "")) {
            binding.rlMeTimbreCloningBs.setVisibility(View.GONE);
            binding.rlMeTimbreCloningBsNo.setVisibility(View.VISIBLE);
        } else {
            try {
                binding.rlMeTimbreCloningBs.setVisibility(View.VISIBLE);

                showDuration(binding.tvMeTimbreCloningOkBsTime, pathD);

                binding.rlMeTimbreCloningBsNo.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Same toggle, bound to pathD and clipDrawableD.
        binding.ivMeTimbreCloningBsPlay.setOnClickListener(v -> {

            if (player.isPlaying()) {//如果正在播放

                noJDT();

                player.pause();//暂停播放
                player.stop();

            } else {//等于没有播放

                noJDT();

                binding.ivMeTimbreCloningBsPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                if (player != null) {
                    //如果处于播放状态则先停止
                    if (player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                }

                try {
                    player.reset();
                    player.setDataSource(pathD);//设置要播放文件的位置
                    player.setOnPreparedListener(mp -> {
                        mp.start();//开始播放
                        okJDT(clipDrawableD);
                    });
                    player.prepareAsync();//播放前的准备

                    if (null != thread) {
                        thread = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        binding.tvMeTimbreCloningOkBsDel.setOnClickListener(v -> {
            pathD = "";
            binding.rlMeTimbreCloningBs.setVisibility(View.GONE);
            binding.rlMeTimbreCloningBsNo.setVisibility(View.VISIBLE);
        });

        binding.rlMeTimbreCloningBsNo.setOnClickListener(v -> {
            Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningDActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 444);
        });

        if (TextUtils.equals(pathE, "")) {
            binding.rlMeTimbreCloningYw.setVisibility(View.GONE);
            binding.rlMeTimbreCloningYwNo.setVisibility(View.VISIBLE);
        } else {
            try {
                binding.rlMeTimbreCloningYw.setVisibility(View.VISIBLE);

                showDuration(binding.tvMeTimbreCloningOkYwTime, pathE);

                binding.rlMeTimbreCloningYwNo.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Same toggle, bound to pathE and clipDrawableE.
        binding.ivMeTimbreCloningYwPlay.setOnClickListener(v -> {

            if (player.isPlaying()) {//如果正在播放

                noJDT();

                player.pause();//暂停播放
                player.stop();

            } else {//等于没有播放

                noJDT();

                binding.ivMeTimbreCloningYwPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_stop);
                if (player != null) {
                    //如果处于播放状态则先停止
                    if (player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                }

                try {
                    player.reset();
                    player.setDataSource(pathE);//设置要播放文件的位置
                    player.setOnPreparedListener(mp -> {
                        mp.start();//开始播放
                        okJDT(clipDrawableE);
                    });
                    player.prepareAsync();//播放前的准备

                    if (null != thread) {
                        thread = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        binding.tvMeTimbreCloningOkYwDel.setOnClickListener(v -> {
            pathE = "";
            binding.rlMeTimbreCloningYw.setVisibility(View.GONE);
            binding.rlMeTimbreCloningYwNo.setVisibility(View.VISIBLE);
        });

        binding.rlMeTimbreCloningYwNo.setOnClickListener(v -> {
            Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningEActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 555);
        });

        // Once a cover exists, tapping it opens a full-screen preview that starts at the only
        // image and can be closed by tap or drag. Before that, the tap opens the picker dialog
        // instead.
        binding.sdvMeTimbreCloningOkYsbxx.setOnClickListener(v -> {
            if (!TextUtils.equals(url, "")) {
                ImagePreview
                        .getInstance()
                        // 上下文
                        .setContext(MeTimbreCloningOkActivity.this)
                        // 从第一张图片开始浏览
                        .setIndex(0)
                        // 需要浏览的图片
                        .setImage(url)
                        // 启用点击关闭
                        .setEnableClickClose(true)
                        // 启用下拉关闭
                        .setEnableDragClose(true)
                        // 启用上拉关闭
                        .setEnableUpDragClose(true)
                        // 启动
                        .start();
            } else {
                setImg();
            }
        });

        // The replace control is shown only after a cover is set, and it always reopens the picker
        // dialog.
        binding.llMeTimbreCloningOkTh.setOnClickListener(v -> {
            setImg();
        });

        // The submit checks run in this order: at least one take, then a non-blank name, then a
        // cover. The first check that fails shows a toast and stops.
        binding.tvMeTimbreCloningAnOk.setOnClickListener(v -> {

            if (TextUtils.equals(pathA, "") && TextUtils.equals(pathB, "") && TextUtils.equals(pathC, "") && TextUtils.equals(pathD, "") && TextUtils.equals(pathE, "")) {
                ToastUtil.setMsg(MeTimbreCloningOkActivity.this, "至少录制一个情绪");
                return;
            }

            if (TextUtils.equals(binding.etMeTimbreCloningOkTitle.getText().toString().trim(), "")) {
                ToastUtil.setMsg(MeTimbreCloningOkActivity.this, "请输入音色包名称");
                return;
            }

            if (TextUtils.equals(url, "")) {
                ToastUtil.setMsg(MeTimbreCloningOkActivity.this, "请上传音色包形象");
                return;
            }

            // With all five takes present the pack is sent at once. With only some, a dialog asks
            // for confirmation, and only its confirm button calls getCloneVoice.
            if (!TextUtils.equals(pathA, "") && !TextUtils.equals(pathB, "") && !TextUtils.equals(pathC, "") && !TextUtils.equals(pathD, "") && !TextUtils.equals(pathE, "")) {
                getCloneVoice();
            } else {
                new MeTimbreCloningOkDelDialog(MeTimbreCloningOkActivity.this, "部分情绪未录制", "哇呜检测到您未完成所有情绪的声音录制\n剧本效果可能会大打折扣哦～确定要提交吗？", "返回录制", "确定", new MeTimbreCloningOkDelDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        getCloneVoice();
                    }
                }).show();
            }

        });
    }

    /**
     * 重置播放按钮和进度条
     */
    private void noJDT() {
        // Every row is reset, not only the playing one, because the callers do not track which row
        // was active.
        binding.ivMeTimbreCloningPcPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
        binding.ivMeTimbreCloningGxPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
        binding.ivMeTimbreCloningFnPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
        binding.ivMeTimbreCloningBsPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
        binding.ivMeTimbreCloningYwPlay.setImageResource(R.mipmap.icon_me_timbre_cloning_play);
        clipDrawableA.setLevel(0);
        clipDrawableB.setLevel(0);
        clipDrawableC.setLevel(0);
        clipDrawableD.setLevel(0);
        clipDrawableE.setLevel(0);
    }

    /**
     * 播放进度
     *
     * @param clipDrawable 进度
     */
    private void okJDT(ClipDrawable clipDrawable) {
        // A new poller is started for each prepared take. It samples the player every 100 ms and
        // ends on the first pass that finds the player null or not playing.
        thread = new Thread(() -> {
            while (true) {
                if (player != null && player.isPlaying()) {
                    try {
                        // Position over duration is cut to a whole percent and then scaled by 100
                        // to fit the ClipDrawable range of 0 to 10000. For example, 3500 of 7000
                        // ms gives 50, then 5000, which is half the bar.
                        int level = (int) ((float) player.getCurrentPosition() / (float) player.getDuration() * 100) * 100;
                        // Drawable levels are changed on the UI thread. The lambda can capture
                        // level because level is effectively final.
                        runOnUiThread(() -> clipDrawable.setLevel(level));
                        // An exception here, such as an interrupted sleep, is logged and the loop
                        // checks the player again.
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        });
        thread.start();
    }

    /**
     * 将毫秒转换成xx分xx秒
     *
     * @param millis 毫秒
     * @return xx分xx秒 xx:xx
     */
    public static String convertMillisToMMSS(long millis) {
        // Whole seconds are cut off first and then minutes are split out. For example, 125000 ms
        // gives 125 s, which is 2 min with 5 s left, so the result is "02:05".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 获取网络音频时长（毫秒）
     *
     * @param url 网络音频资源url
     * @return 时长（毫秒），失败时为-1
     */
    public long getNetworkAudioDuration(String url) throws Exception {
        // The retriever reads only the source's metadata. Passing a header map selects the
        // overload meant for network addresses, and finally releases the retriever on every path.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(url, new HashMap<>());
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration tag holds a millisecond count as text. A missing tag gives -1, and any
            // failure, including a number that does not parse, is logged and also ends in -1.
            return null == duration ? -1 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaMetadataRetriever.release();
        }
        return -1;
    }

    /**
     * Reads the clip's length on a worker thread, as the lookup may wait on the network, then
     * shows it in the label, for example "00:07s".
     */
    private void showDuration(TextView label, String url) {
        // Each call starts its own thread. The label is written back on the UI thread because
        // views must not be touched from the worker.
        new Thread(() -> {
            try {
                long duration = getNetworkAudioDuration(url);
                runOnUiThread(() -> label.setText(convertMillisToMMSS(duration) + "s"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends a clip that is still playing and frees the player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that is left without a result may return no intent, and then nothing
        // changes.
        if (data == null) {
            return;
        }
        try {
            // Each child must return a result code equal to its request code, and any other
            // pairing is ignored. The row logic then repeats onCreate's show-or-prompt choice for
            // the returned take.
            if (requestCode == 111 && resultCode == 111) {
                pathA = data.getStringExtra("patha");
                textA = data.getStringExtra("texta");

                if (TextUtils.equals(pathA, "")) {
                    binding.rlMeTimbreCloningPc.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningPcNo.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMeTimbreCloningPc.setVisibility(View.VISIBLE);

                    showDuration(binding.tvMeTimbreCloningOkPcTime, pathA);

                    binding.rlMeTimbreCloningPcNo.setVisibility(View.GONE);
                }
            }

            if (requestCode == 222 && resultCode == 222) {
                pathB = data.getStringExtra("pathb");
                textB = data.getStringExtra("textb");

                if (TextUtils.equals(pathB, "")) {
                    binding.rlMeTimbreCloningGx.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningGxNo.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMeTimbreCloningGx.setVisibility(View.VISIBLE);

                    showDuration(binding.tvMeTimbreCloningOkGxTime, pathB);

                    binding.rlMeTimbreCloningGxNo.setVisibility(View.GONE);
                }
            }

            if (requestCode == 333 && resultCode == 333) {
                pathC = data.getStringExtra("pathc");
                textC = data.getStringExtra("textc");

                if (TextUtils.equals(pathC, "")) {
                    binding.rlMeTimbreCloningFn.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningFnNo.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMeTimbreCloningFn.setVisibility(View.VISIBLE);

                    showDuration(binding.tvMeTimbreCloningOkFnTime, pathC);

                    binding.rlMeTimbreCloningFnNo.setVisibility(View.GONE);
                }
            }

            if (requestCode == 444 && resultCode == 444) {
                pathD = data.getStringExtra("pathd");
                textD = data.getStringExtra("textd");

                if (TextUtils.equals(pathD, "")) {
                    binding.rlMeTimbreCloningBs.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningBsNo.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMeTimbreCloningBs.setVisibility(View.VISIBLE);

                    showDuration(binding.tvMeTimbreCloningOkBsTime, pathD);

                    binding.rlMeTimbreCloningBsNo.setVisibility(View.GONE);
                }
            }

            if (requestCode == 555 && resultCode == 555) {
                pathE = data.getStringExtra("pathe");
                textE = data.getStringExtra("texte");

                if (TextUtils.equals(pathE, "")) {
                    binding.rlMeTimbreCloningYw.setVisibility(View.GONE);
                    binding.rlMeTimbreCloningYwNo.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMeTimbreCloningYw.setVisibility(View.VISIBLE);

                    showDuration(binding.tvMeTimbreCloningOkYwTime, pathE);

                    binding.rlMeTimbreCloningYwNo.setVisibility(View.GONE);
                }
            }

            // Request 666 is the poster screen started from setImg. Its chosen address becomes the
            // cover, in the same way as an upload.
            if (requestCode == 666 && resultCode == 666) {//海报
                url = data.getStringExtra("url");

                // Once a cover is set, the placeholder hides and the replace control appears.
                binding.sdvMeTimbreCloningOkYsbxx.setImageURI(url);
                binding.ivMeTimbreCloningOkYsbxx.setVisibility(View.GONE);
                binding.llMeTimbreCloningOkTh.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImg() {
        // The dialog reports "0" for choosing from the gallery. Any other value opens the poster
        // screen, whose answer arrives as request 666.
        new CreatorOkImgDialog("哇呜形象库", new CreatorOkImgDialog.OnItemClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "0")) {
                    PictureSelector.create(MeTimbreCloningOkActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(MeTimbreCloningOkActivity.this, new PictureSelectorStyle()))
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // A picker result with no item does nothing, and no loading
                                    // dialog is shown.
                                    if (result == null || result.isEmpty()) {
                                        return;
                                    }

                                    // The loading dialog shown here is dismissed in both onNext
                                    // and onError.
                                    dialog.show();

                                    // The picked file's real path is sent as the multipart field
                                    // "file". Its name includes the current time in milliseconds,
                                    // so each upload gets a fresh name.
                                    File file = new File(result.get(0).getRealPath());
                                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                                    MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".jpg", fileBody);

                                    // The upload runs on the IO scheduler, and its answer is
                                    // handled on the main thread, where the views may be updated.
                                    DataManager.getUploadImg(fileBodyPart).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResourceSubscriber<ResponseBody>() {
                                                @Override
                                                public void onNext(ResponseBody responseBody) {

                                                    dialog.dismiss();

                                                    try {
                                                        String json = new JSONObject(responseBody.string()).toString();
                                                        JSONObject jsonObject = new JSONObject(json);
                                                        // A server code of "200" means success, with the
                                                        // image address in "data". Any other code goes to
                                                        // ErrorUtils with the code and message, and a body
                                                        // that fails to parse is only logged.
                                                        if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                                                            ErrorUtils.errorUtils(MeTimbreCloningOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                                        } else {
                                                            // The returned address replaces any earlier cover,
                                                            // whether it came from an upload or from the poster
                                                            // screen.
                                                            url = jsonObject.getString("data");

                                                            binding.sdvMeTimbreCloningOkYsbxx.setImageURI(url);
                                                            binding.ivMeTimbreCloningOkYsbxx.setVisibility(View.GONE);
                                                            binding.llMeTimbreCloningOkTh.setVisibility(View.VISIBLE);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    dialog.dismiss();
                                                    // Network failures also dismiss the loading dialog
                                                    // first and then leave the current cover unchanged.
                                                    ErrorUtils.errorSystemUtils(MeTimbreCloningOkActivity.this, t);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else {
                    startActivityForResult(new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningOkPosterActivity.class), 666);
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    private void getCloneVoice() {
        // Only takes with a path are added, under emo1 to emo5 in row order, each as a Bean that
        // pairs sample text with audio address.
        HashMap<String, Object> map = new HashMap<>();

        if (!TextUtils.equals(pathA, "")) {
            map.put("emo1", new Bean(textA, pathA));
        }

        if (!TextUtils.equals(pathB, "")) {
            map.put("emo2", new Bean(textB, pathB));
        }

        if (!TextUtils.equals(pathC, "")) {
            map.put("emo3", new Bean(textC, pathC));
        }

        if (!TextUtils.equals(pathD, "")) {
            map.put("emo4", new Bean(textD, pathD));
        }

        if (!TextUtils.equals(pathE, "")) {
            map.put("emo5", new Bean(textE, pathE));
        }

        // The name is trimmed the same way as in the submit check, and cover is the current image
        // address.
        map.put("name", binding.etMeTimbreCloningOkTitle.getText().toString().trim());
        map.put("cover", url);

        // The request runs on the IO scheduler and its answer is handled on the main thread. No
        // loading dialog is shown for this call.
        DataManager.getCloneVoice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String json = new JSONObject(responseBody.string()).toString();
                            JSONObject jsonObject = new JSONObject(json);
                            // On "200" the "data" field is read as the new pack's id. Any other
                            // code goes to ErrorUtils and the form stays filled in.
                            if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                                ErrorUtils.errorUtils(MeTimbreCloningOkActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            } else {
                                String id = jsonObject.getString("data");

                                Intent intent = new Intent(MeTimbreCloningOkActivity.this, MeTimbreCloningOkCondActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                                // Finishing here means the back button from the next screen does
                                // not return to this form.
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network failures go to ErrorUtils, and the form stays as it was so it
                        // can be submitted again.
                        ErrorUtils.errorSystemUtils(MeTimbreCloningOkActivity.this, t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Holds one take's sample text and audio address as the value stored under an emo key in
     * getCloneVoice. Because it is an inner class, each instance also keeps a reference to this
     * activity.
     */
    public class Bean {
        String sampleText;
        String audioUrl;

        private Bean(String sampleText, String audioUrl) {
            this.sampleText = sampleText;
            this.audioUrl = audioUrl;
        }

        public String getSampleText() {
            return sampleText;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setSampleText(String sampleText) {
            this.sampleText = sampleText;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }
    }
}
