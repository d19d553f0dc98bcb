/*
 * Shows and edits one cloned-voice timbre package, chosen by the "id" intent extra: its name, its
 * cover image and up to five emotion audio slots. onCreate asks DataManager for the package
 * detail, fills the five path fields and each slot's quality labels, then wires per-slot handlers
 * to play, clear or re-record a clip. Recording screens and the cover picker report back through
 * onActivityResult, which overwrites the matching field pair or the cover address. A single
 * MediaPlayer plays one clip at a time, and noJDT restores every play icon. Saving checks the
 * fields and sends them through getCloneVoiceUpdate, which closes the screen once the server
 * answers with code "200".
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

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
import com.dorlarix.wowsay.databinding.ActivityMeTimbreCloningDetailsBinding;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Editing screen whose five slots A to E use the same set of views, keyed by the prefixes Pc, Gx,
 * Fn, Bs and Yw in that order: a play icon, a delete icon, a record row, and the Ys, Yszl and Lzwa
 * labels that show the slot's state.
 */
public class MeTimbreCloningDetailsActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate. Every click handler and network callback reaches the
     * views through it, so it must be set before any listener is attached.
     */
    private ActivityMeTimbreCloningDetailsBinding binding;
    /**
     * Progress dialog used only around the cover image upload in setImg. That upload dismisses it
     * in both onNext and onError.
     */
    private LoadingDialog dialog;
    /**
     * Cover image address, where "" means no cover yet. The detail load, the upload in setImg and
     * a result with request code 666 replace it. The cover tap uses it to choose between preview
     * and picker, and saving is refused while it is still empty.
     */
    private String url = "";
    /**
     * One player shared by all five slots, so starting a clip ends the one before it. It is
     * released and set to null in onDestroy.
     */
    private MediaPlayer player;
    /**
     * Audio address and sample text for each emotion slot; A to E match emo1 to emo5 in the server
     * data. An empty path means the slot has no clip: play is refused, the delete handler and an
     * empty recording result set it to "", and getCloneVoiceUpdate leaves that slot out of the
     * request.
     */
    private String pathA = "", pathB = "", pathC = "", pathD = "", pathE = "", textA = "", textB = "", textC = "", textD = "", textE = "";


    /**
     * Builds the screen in a fixed order: status bar styling, binding and content view, the player
     * and its listeners, the asynchronous detail request, and then all click handlers. The
     * handlers are attached before the detail response arrives, so a tap in that gap sees the
     * initial empty paths and cover.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(MeTimbreCloningDetailsActivity.this, getResources().getColor(R.color.color_FFFFFF), 0);
        // The light status bar flag gives the status bar icons a dark tint, so they stay visible
        // on the white colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeTimbreCloningDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back arrow only finishes the activity. Edits that were never saved are dropped
        // without a prompt.
        binding.ivTitleReturn.setOnClickListener(view1 -> finish());

        dialog = new LoadingDialog(this);

        // Created once here and reused afterwards. Each play tap resets it instead of creating a
        // new player.
        player = new MediaPlayer();
        // Playback starts once the background prepare has finished.
        player.setOnPreparedListener(mp -> mp.start());
        // Returning false lets the completion listener reset the icons after a playback error.
        player.setOnErrorListener((mp, what, extra) -> {
            ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            return false;
        });
        // This also runs after a playback error, because the error listener returns false. Both a
        // normal end and a failure therefore put every slot icon back to the idle image.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                noJDT();
            }
        });

        // Id of the package being edited. getCloneVoiceUpdate reads the same extra again, so the
        // record that is loaded is also the one that is updated.
        String id = getIntent().getStringExtra("id");
        // The request runs on the IO scheduler and its results arrive on the main thread, as they
        // must, because onNext writes views and fields directly. Transport failures go to
        // ErrorUtils.errorSystemUtils in onError, and onComplete does nothing.
        DataManager.getCloneVoiceDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed, turned back into text and parsed again, which gives an
                    // object with the same content. A body that is not a JSON object throws here
                    // and lands in the catch below.
                    String s = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(s);
                    // getString coerces a numeric code to its text, so both 200 and "200" in the
                    // JSON count as success. Any other code, together with the server message,
                    // goes to ErrorUtils.errorUtils and leaves the screen unfilled.
                    if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                        ErrorUtils.errorUtils(MeTimbreCloningDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    } else {
                        // Everything below reads from the "data" object. A missing key throws
                        // JSONException, which skips every field and slot after it.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        // The same name fills the title bar and the editable field. Only the
                        // field's trimmed text is sent on save.
                        binding.tvTitleName.setText(jsonObject1.getString("name"));
                        binding.etMeTimbreCloningDetailsTitle.setText(jsonObject1.getString("name"));

                        // Storing the loaded cover in url lets the preview and the save check use
                        // it without a new pick.
                        url = jsonObject1.getString("cover");
                        binding.sdvMeTimbreCloningDetailsYsbxx.setImageURI(url);
                        // org.json returns the text "null" for a JSON null, so that text is mapped
                        // to "" and the slot counts as empty. For example, {"emo1Url": null} gives
                        // pathA = "".
                        pathA = TextUtils.equals(jsonObject1.getString("emo1Url"), "null") ? "" : jsonObject1.getString("emo1Url");
                        // Quality code for slot A. "0" hides Ys and shows the missing label in
                        // colour F81D01 with the go-record text. "1" shows Ys with the poor label
                        // in the same colour, and "2" shows Ys with the excellent label in colour
                        // F8AE01; both non-zero cases offer re-record. Any other value matches no
                        // case and leaves the layout's defaults.
                        switch (jsonObject1.getString("emo1Quality")) {
                            case "0": {
                                binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsPcYszl.setText("音色缺失");
                                binding.tvMeTimbreCloningDetailsPcLzwa.setText("去录制");
                                break;
                            }
                            case "1": {
                                binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsPcYszl.setText("音色欠佳");
                                binding.tvMeTimbreCloningDetailsPcLzwa.setText("重新录制");
                                break;
                            }
                            case "2": {
                                binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                                binding.tvMeTimbreCloningDetailsPcYszl.setText("音色极佳");
                                binding.tvMeTimbreCloningDetailsPcLzwa.setText("重新录制");
                                break;
                            }
                        }


                        // Slot B repeats the slot A steps with emo2Url, emo2Quality and the Gx
                        // views.
                        pathB = TextUtils.equals(jsonObject1.getString("emo2Url"), "null") ? "" : jsonObject1.getString("emo2Url");
                        switch (jsonObject1.getString("emo2Quality")) {
                            case "0": {
                                binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsGxYszl.setText("音色缺失");
                                binding.tvMeTimbreCloningDetailsGxLzwa.setText("去录制");
                                break;
                            }
                            case "1": {
                                binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsGxYszl.setText("音色欠佳");
                                binding.tvMeTimbreCloningDetailsGxLzwa.setText("重新录制");
                                break;
                            }
                            case "2": {
                                binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                                binding.tvMeTimbreCloningDetailsGxYszl.setText("音色极佳");
                                binding.tvMeTimbreCloningDetailsGxLzwa.setText("重新录制");
                                break;
                            }
                        }


                        // Slot C repeats the slot A steps with emo3Url, emo3Quality and the Fn
                        // views.
                        pathC = TextUtils.equals(jsonObject1.getString("emo3Url"), "null") ? "" : jsonObject1.getString("emo3Url");
                        switch (jsonObject1.getString("emo3Quality")) {
                            case "0": {
                                binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsFnYszl.setText("音色缺失");
                                binding.tvMeTimbreCloningDetailsFnLzwa.setText("去录制");
                                break;
                            }
                            case "1": {
                                binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsFnYszl.setText("音色欠佳");
                                binding.tvMeTimbreCloningDetailsFnLzwa.setText("重新录制");
                                break;
                            }
                            case "2": {
                                binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                                binding.tvMeTimbreCloningDetailsFnYszl.setText("音色极佳");
                                binding.tvMeTimbreCloningDetailsFnLzwa.setText("重新录制");
                                break;
                            }
                        }


                        // Slot D repeats the slot A steps with emo4Url, emo4Quality and the Bs
                        // views.
                        pathD = TextUtils.equals(jsonObject1.getString("emo4Url"), "null") ? "" : jsonObject1.getString("emo4Url");
                        switch (jsonObject1.getString("emo4Quality")) {
                            case "0": {
                                binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsBsYszl.setText("音色缺失");
                                binding.tvMeTimbreCloningDetailsBsLzwa.setText("去录制");
                                break;
                            }
                            case "1": {
                                binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsBsYszl.setText("音色欠佳");
                                binding.tvMeTimbreCloningDetailsBsLzwa.setText("重新录制");
                                break;
                            }
                            case "2": {
                                binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                                binding.tvMeTimbreCloningDetailsBsYszl.setText("音色极佳");
                                binding.tvMeTimbreCloningDetailsBsLzwa.setText("重新录制");
                                break;
                            }
                        }


                        // Slot E repeats the slot A steps with emo5Url, emo5Quality and the Yw
                        // views.
                        pathE = TextUtils.equals(jsonObject1.getString("emo5Url"), "null") ? "" : jsonObject1.getString("emo5Url");
                        switch (jsonObject1.getString("emo5Quality")) {
                            case "0": {
                                binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.GONE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsYwYszl.setText("音色缺失");
                                binding.tvMeTimbreCloningDetailsYwLzwa.setText("去录制");
                                break;
                            }
                            case "1": {
                                binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                                binding.tvMeTimbreCloningDetailsYwYszl.setText("音色欠佳");
                                binding.tvMeTimbreCloningDetailsYwLzwa.setText("重新录制");
                                break;
                            }
                            case "2": {
                                binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
                                binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                                binding.tvMeTimbreCloningDetailsYwYszl.setText("音色极佳");
                                binding.tvMeTimbreCloningDetailsYwLzwa.setText("重新录制");
                                break;
                            }
                        }

                        // The detail response supplies no sample text, so after a load every text
                        // field is "". A slot carries text only after its recording screen returns
                        // one through onActivityResult, and a loaded slot that is saved unchanged
                        // goes out with empty text.
                        textA = "";
                        textB = "";
                        textC = "";
                        textD = "";
                        textE = "";
                    }
                } catch (Exception e) {
                    // A parse failure only prints the stack trace. The screen keeps whatever was
                    // set before the failing key and shows no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeTimbreCloningDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });


        // Cover tap: if a cover is set, it opens a full-screen preview of that single image, which
        // closes on a tap or a drag in either direction. While url is still "", it opens the
        // picker instead.
        binding.sdvMeTimbreCloningDetailsYsbxx.setOnClickListener(view12 -> {
            if (!TextUtils.equals(url, "")) {
                ImagePreview.getInstance().setContext(MeTimbreCloningDetailsActivity.this).setIndex(0).setImage(url).setEnableClickClose(true).setEnableDragClose(true).setEnableUpDragClose(true).start();
            } else {
                setImg();
            }
        });

        // The replace row always opens the picker, whatever url holds.
        binding.llMeTimbreCloningDetailsTh.setOnClickListener(view13 -> setImg());


        //A
        binding.ivMeTimbreCloningDetailsPc.setOnClickListener(view14 -> {
            // Play handler for slot A; the handlers for B to E below follow the same steps. An
            // empty path only shows the record-first toast and leaves the player untouched.
            if (TextUtils.equals(pathA, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请先去录制");
                return;
            }
            // Stops a clip that is still running, so no two slots sound at once.
            if (player != null && player.isPlaying()) {
                player.pause();
                player.stop();
            }
            // Resets all five icons first, so only this slot shows the playing image that is set
            // next.
            noJDT();
            binding.ivMeTimbreCloningDetailsPc.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            try {
                // reset returns the player to its idle state, which setDataSource requires after
                // any earlier play, stop or error. The path string is passed on unchanged.
                player.reset();
                player.setDataSource(pathA);
                // prepare runs in the background; the prepared listener starts the clip once the source is ready.
                player.prepareAsync();
            } catch (Exception e) {
                // setDataSource can throw for a path it cannot open. The icons then go back to
                // idle and a playback-failed toast appears. Failures that happen later, while
                // preparing, come through the error listener instead.
                e.printStackTrace();
                noJDT();
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            }
        });
        // Clear handler for slot A: it empties the path and text and shows the missing state. It
        // changes local state only; nothing is sent until save, which then leaves emo1 out of the
        // request.
        binding.ivMeTimbreCloningDetailsPcDel.setOnClickListener(view15 -> {
            pathA = "";
            textA = "";
            binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
            binding.tvMeTimbreCloningDetailsPcYszl.setText("音色缺失");
            binding.tvMeTimbreCloningDetailsPcLzwa.setText("去录制");
        });
        // Record row for slot A: opens MeTimbreCloningActivity with type "重新录制" under request code
        // 111. That screen must answer with result code 111 and the patha and texta extras, or
        // onActivityResult ignores the answer.
        binding.llMeTimbreCloningDetailsPc.setOnClickListener(view16 -> {
            Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 111);
        });

        //B
        binding.ivMeTimbreCloningDetailsGx.setOnClickListener(view17 -> {
            // Same play steps as slot A, using pathB and the Gx icon.
            if (TextUtils.equals(pathB, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请先去录制");
                return;
            }
            if (player != null && player.isPlaying()) {
                player.pause();
                player.stop();
            }
            noJDT();
            binding.ivMeTimbreCloningDetailsGx.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            try {
                player.reset();
                player.setDataSource(pathB);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                noJDT();
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            }
        });
        // Same clear steps as slot A, for pathB, textB and the Gx labels.
        binding.ivMeTimbreCloningDetailsGxDel.setOnClickListener(view18 -> {
            pathB = "";
            textB = "";
            binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
            binding.tvMeTimbreCloningDetailsGxYszl.setText("音色缺失");
            binding.tvMeTimbreCloningDetailsGxLzwa.setText("去录制");
        });

        // Slot B records through MeTimbreCloningBActivity under request code 222. The result is
        // accepted only with result code 222 and the pathb and textb extras.
        binding.llMeTimbreCloningDetailsGx.setOnClickListener(view19 -> {
            Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningBActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 222);
        });

        //C
        binding.ivMeTimbreCloningDetailsFn.setOnClickListener(view20 -> {
            // Same play steps as slot A, using pathC and the Fn icon.
            if (TextUtils.equals(pathC, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请先去录制");
                return;
            }
            if (player != null && player.isPlaying()) {
                player.pause();
                player.stop();
            }
            noJDT();
            binding.ivMeTimbreCloningDetailsFn.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            try {
                player.reset();
                player.setDataSource(pathC);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                noJDT();
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            }
        });

        // Same clear steps as slot A, for pathC, textC and the Fn labels.
        binding.ivMeTimbreCloningDetailsFnDel.setOnClickListener(view21 -> {
            pathC = "";
            textC = "";
            binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
            binding.tvMeTimbreCloningDetailsFnYszl.setText("音色缺失");
            binding.tvMeTimbreCloningDetailsFnLzwa.setText("去录制");
        });

        // Slot C records through MeTimbreCloningCActivity under request code 333, and the answer
        // needs result code 333 with the pathc and textc extras.
        binding.llMeTimbreCloningDetailsFn.setOnClickListener(view22 -> {
            Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningCActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 333);
        });


        //D
        binding.ivMeTimbreCloningDetailsBs.setOnClickListener(view23 -> {
            // Same play steps as slot A, using pathD and the Bs icon.
            if (TextUtils.equals(pathD, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请先去录制");
                return;
            }
            if (player != null && player.isPlaying()) {
                player.pause();
                player.stop();
            }
            noJDT();
            binding.ivMeTimbreCloningDetailsBs.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            try {
                player.reset();
                player.setDataSource(pathD);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                noJDT();
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            }
        });
        // Same clear steps as slot A, for pathD, textD and the Bs labels.
        binding.ivMeTimbreCloningDetailsBsDel.setOnClickListener(view24 -> {
            pathD = "";
            textD = "";
            binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
            binding.tvMeTimbreCloningDetailsBsYszl.setText("音色缺失");
            binding.tvMeTimbreCloningDetailsBsLzwa.setText("去录制");
        });
        // Slot D records through MeTimbreCloningDActivity under request code 444, and the answer
        // needs result code 444 with the pathd and textd extras.
        binding.llMeTimbreCloningDetailsBs.setOnClickListener(view25 -> {
            Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningDActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 444);
        });

        //E
        binding.ivMeTimbreCloningDetailsYw.setOnClickListener(view26 -> {
            // Same play steps as slot A, using pathE and the Yw icon.
            if (TextUtils.equals(pathE, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请先去录制");
                return;
            }
            if (player != null && player.isPlaying()) {
                player.pause();
                player.stop();
            }
            noJDT();
            binding.ivMeTimbreCloningDetailsYw.setImageResource(R.mipmap.icon_dialog_release_bj_music_ok);
            try {
                player.reset();
                player.setDataSource(pathE);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                noJDT();
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "播放失败");
            }
        });
        // Same clear steps as slot A, for pathE, textE and the Yw labels.
        binding.ivMeTimbreCloningDetailsYwDel.setOnClickListener(view27 -> {
            pathE = "";
            textE = "";
            binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.GONE);
            binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
            binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
            binding.tvMeTimbreCloningDetailsYwYszl.setText("音色缺失");
            binding.tvMeTimbreCloningDetailsYwLzwa.setText("去录制");
        });
        // Slot E records through MeTimbreCloningEActivity under request code 555, and the answer
        // needs result code 555 with the pathe and texte extras.
        binding.llMeTimbreCloningDetailsYw.setOnClickListener(view28 -> {
            Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningEActivity.class);
            intent.putExtra("type", "重新录制");
            startActivityForResult(intent, 555);
        });


        // Save tap. The checks run in order and stop at the first failure, so a blank name with
        // all slots empty reports only the missing-slot toast. Only when all three checks pass is
        // the request sent, either directly or after the confirmation dialog.
        binding.tvTitlePreserve.setOnClickListener(view29 -> {

            //至少录制一个情绪才能提交
            if (TextUtils.equals(pathA, "") && TextUtils.equals(pathB, "") && TextUtils.equals(pathC, "") && TextUtils.equals(pathD, "") && TextUtils.equals(pathE, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "至少录制一个情绪");
                return;
            }

            //提交必须要输入音色包名称
            if (TextUtils.equals(binding.etMeTimbreCloningDetailsTitle.getText().toString().trim(), "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请输入音色包名称");
                return;
            }

            //必须要传形象
            if (TextUtils.equals(url, "")) {
                ToastUtil.setMsg(MeTimbreCloningDetailsActivity.this, "请上传音色包形象");
                return;
            }

            //部分情绪未录制时先弹窗确认
            if (TextUtils.equals(pathA, "") || TextUtils.equals(pathB, "") || TextUtils.equals(pathC, "") || TextUtils.equals(pathD, "") || TextUtils.equals(pathE, "")) {
                // The listener passed here calls getCloneVoiceUpdate when the user confirms. When
                // all five paths are set, the dialog is skipped and the request is sent at once.
                new MeTimbreCloningOkDelDialog(MeTimbreCloningDetailsActivity.this, "部分情绪未录制", "哇呜检测到您未完成所有情绪的声音录制\n剧本效果可能会大打折扣哦～确定要提交吗？", "返回录制", "确定", new MeTimbreCloningOkDelDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        getCloneVoiceUpdate();
                    }
                }).show();
            } else {
                getCloneVoiceUpdate();
            }
        });
    }


    /**
     * Releases the player's native resources when the screen is destroyed and drops the reference
     * to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * Puts the idle image on all five play icons, whichever slot was playing. It runs before each
     * new play, when playback completes or fails, and when setDataSource throws.
     */
    private void noJDT() {
        binding.ivMeTimbreCloningDetailsPc.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
        binding.ivMeTimbreCloningDetailsGx.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
        binding.ivMeTimbreCloningDetailsFn.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
        binding.ivMeTimbreCloningDetailsBs.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
        binding.ivMeTimbreCloningDetailsYw.setImageResource(R.mipmap.icon_dialog_release_bj_set_dev_ys_st);
    }


    /**
     * Takes results from the five recording screens (request codes 111 to 555) and from the poster
     * screen (666). Each branch needs the request and result codes to be equal, so a screen closed
     * with any other result code, such as RESULT_CANCELED, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored before any code is compared.
        if (data == null) return;

        try {

            if (requestCode == 111 && resultCode == 111) {
                // A non-empty path shows the newly recorded label in colour F8AE01 and offers
                // re-record. An empty path returns slot A to the missing state. Unlike the server
                // load, this shows no quality rating for a new clip.
                pathA = data.getStringExtra("patha");
                textA = data.getStringExtra("texta");
                if (!TextUtils.equals(pathA, "")) {
                    binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                    binding.tvMeTimbreCloningDetailsPcYszl.setText("新录制");
                    binding.tvMeTimbreCloningDetailsPcLzwa.setText("重新录制");
                } else {
                    binding.tvMeTimbreCloningDetailsPcYs.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningDetailsPcYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsPcYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                    binding.tvMeTimbreCloningDetailsPcYszl.setText("音色缺失");
                    binding.tvMeTimbreCloningDetailsPcLzwa.setText("去录制");
                }
            } else if (requestCode == 222 && resultCode == 222) {
                // Slot B takes the same steps as slot A, with the pathb and textb extras and the
                // Gx labels.
                pathB = data.getStringExtra("pathb");
                textB = data.getStringExtra("textb");
                if (!TextUtils.equals(pathB, "")) {
                    binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                    binding.tvMeTimbreCloningDetailsGxYszl.setText("新录制");
                    binding.tvMeTimbreCloningDetailsGxLzwa.setText("重新录制");
                } else {
                    binding.tvMeTimbreCloningDetailsGxYs.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningDetailsGxYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsGxYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                    binding.tvMeTimbreCloningDetailsGxYszl.setText("音色缺失");
                    binding.tvMeTimbreCloningDetailsGxLzwa.setText("去录制");
                }
            } else if (requestCode == 333 && resultCode == 333) {
                // Slot C takes the same steps as slot A, with the pathc and textc extras and the
                // Fn labels.
                pathC = data.getStringExtra("pathc");
                textC = data.getStringExtra("textc");
                if (!TextUtils.equals(pathC, "")) {
                    binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                    binding.tvMeTimbreCloningDetailsFnYszl.setText("新录制");
                    binding.tvMeTimbreCloningDetailsFnLzwa.setText("重新录制");
                } else {
                    binding.tvMeTimbreCloningDetailsFnYs.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningDetailsFnYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsFnYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                    binding.tvMeTimbreCloningDetailsFnYszl.setText("音色缺失");
                    binding.tvMeTimbreCloningDetailsFnLzwa.setText("去录制");
                }
            } else if (requestCode == 444 && resultCode == 444) {
                // Slot D takes the same steps as slot A, with the pathd and textd extras and the
                // Bs labels.
                pathD = data.getStringExtra("pathd");
                textD = data.getStringExtra("textd");
                if (!TextUtils.equals(pathD, "")) {
                    binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                    binding.tvMeTimbreCloningDetailsBsYszl.setText("新录制");
                    binding.tvMeTimbreCloningDetailsBsLzwa.setText("重新录制");
                } else {
                    binding.tvMeTimbreCloningDetailsBsYs.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningDetailsBsYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsBsYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                    binding.tvMeTimbreCloningDetailsBsYszl.setText("音色缺失");
                    binding.tvMeTimbreCloningDetailsBsLzwa.setText("去录制");
                }
            } else if (requestCode == 555 && resultCode == 555) {
                // Slot E takes the same steps as slot A, with the pathe and texte extras and the
                // Yw labels.
                pathE = data.getStringExtra("pathe");
                textE = data.getStringExtra("texte");
                if (!TextUtils.equals(pathE, "")) {
                    binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F8AE01));
                    binding.tvMeTimbreCloningDetailsYwYszl.setText("新录制");
                    binding.tvMeTimbreCloningDetailsYwLzwa.setText("重新录制");
                } else {
                    binding.tvMeTimbreCloningDetailsYwYs.setVisibility(View.GONE);
                    binding.tvMeTimbreCloningDetailsYwYszl.setVisibility(View.VISIBLE);
                    binding.tvMeTimbreCloningDetailsYwYszl.setTextColor(ContextCompat.getColor(MeTimbreCloningDetailsActivity.this, R.color.color_F81D01));
                    binding.tvMeTimbreCloningDetailsYwYszl.setText("音色缺失");
                    binding.tvMeTimbreCloningDetailsYwLzwa.setText("去录制");
                }
            } else if (requestCode == 666 && resultCode == 666) {
                // The cover chosen on the poster screen replaces url. The layout then hides the
                // Ysbxx placeholder and shows the Th replace row, the same switch as after an
                // upload.
                url = data.getStringExtra("url");

                binding.sdvMeTimbreCloningDetailsYsbxx.setImageURI(url);
                binding.ivMeTimbreCloningDetailsYsbxx.setVisibility(View.GONE);
                binding.llMeTimbreCloningDetailsTh.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure while applying a result is printed and otherwise ignored; fields set
            // before the failure keep their new values.
            e.printStackTrace();
        }
    }


    /**
     * 更换形象设置
     */
    private void setImg() {
        // Opens the image-library dialog. Its callback receives a type string: "0" picks one
        // gallery image and uploads it, and any other value opens MeTimbreCloningOkPosterActivity,
        // whose choice returns under request code 666.
        CreatorOkImgDialog creatorOkImgDialog = new CreatorOkImgDialog("哇呜形象库", new CreatorOkImgDialog.OnItemClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "0")) {
                    //上传图片
                    PictureSelector.create(MeTimbreCloningDetailsActivity.this).openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(MeTimbreCloningDetailsActivity.this, new PictureSelectorStyle())).setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Single selection yields at most one item. A null or empty list, as
                            // when nothing was picked, does nothing and the loading dialog is
                            // never shown.
                            if (result == null || result.isEmpty()) return;

                            //这里是只有一张图片
                            dialog.show();
                            // Only the first item is used, which single-select mode makes the only
                            // one. getRealPath gives the file on disk that the request body reads
                            // from.
                            File file = new File(result.get(0).getRealPath());
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".jpg", body);
                            // Uploads on the IO scheduler and handles the answer on the main
                            // thread, because the callbacks change url and the cover views.
                            DataManager.getUploadImg(part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    // The dialog closes before parsing, so it goes away on success
                                    // and on a server error code alike.
                                    dialog.dismiss();
                                    try {
                                        String s = new JSONObject(responseBody.string()).toString();
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                                            ErrorUtils.errorUtils(MeTimbreCloningDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                        } else {
                                            // "data" holds the uploaded image's address. It
                                            // becomes the cover used by the preview, the save
                                            // check and the update request.
                                            url = jsonObject.getString("data");
                                            binding.sdvMeTimbreCloningDetailsYsbxx.setImageURI(url);
                                            binding.ivMeTimbreCloningDetailsYsbxx.setVisibility(View.GONE);
                                            binding.llMeTimbreCloningDetailsTh.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    // Transport failures also close the dialog before the error is
                                    // reported.
                                    dialog.dismiss();
                                    ErrorUtils.errorSystemUtils(MeTimbreCloningDetailsActivity.this, t);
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
                    // Any other type opens the poster screen. onActivityResult reads its "url"
                    // extra when the result code is 666.
                    Intent intent = new Intent(MeTimbreCloningDetailsActivity.this, MeTimbreCloningOkPosterActivity.class);
                    startActivityForResult(intent, 666);
                }
            }
        });
        // Shown through the support fragment manager with an empty tag.
        creatorOkImgDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 提交音色克隆修改
     */
    private void getCloneVoiceUpdate() {
        // Builds the update body from the current state and sends it. On code "200" the activity
        // finishes; otherwise ErrorUtils shows the server code and message, and the screen stays
        // open for another try.
        HashMap<String, Object> map = new HashMap<>();

        // Only slots with a path are added, each as a Bean of sample text and audio address under
        // emo1 to emo5. For example, with only pathA and pathC set, the map holds emo1, emo3,
        // name, cover and id.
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
        // The name is trimmed here as it is in the save check, so the blank test and the value
        // sent agree.
        map.put("name", binding.etMeTimbreCloningDetailsTitle.getText().toString().trim());
        map.put("cover", url);
        // The id extra is read again rather than stored; it is the same value onCreate used to
        // load the detail.
        map.put("id", getIntent().getStringExtra("id"));

        // Uses the same threading as the detail load: the call runs on IO and the result comes
        // back on the main thread, where finish and the error display must run.
        DataManager.getCloneVoiceUpdate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = new JSONObject(responseBody.string()).toString();
                    JSONObject jsonObject = new JSONObject(s);
                    if (!TextUtils.equals(jsonObject.getString("code"), "200")) {
                        ErrorUtils.errorUtils(MeTimbreCloningDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                    } else {
                        // Success closes the screen without setting a result for the caller.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                ErrorUtils.errorSystemUtils(MeTimbreCloningDetailsActivity.this, t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pairs one emotion slot's sample text with its audio address for the update request;
     * getCloneVoiceUpdate is the only place that creates it. As a non-static inner class, each
     * instance keeps a reference to the enclosing activity.
     */
    public class Bean {
        /**
         * 文字
         */
        String sampleText;

        /**
         * url音色包
         */
        String audioUrl;

        /**
         * The constructor is private, so only this activity can create a Bean; the public getters
         * and setters give access to its two fields.
         */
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
