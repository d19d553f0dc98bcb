/*
 * Shows one device's voice screen: a two-tab pager of owned and cloned voices for the device id in
 * the intent extra "id", a header card for the current voice, and a link line that opens
 * MeLanguageActivity. The header (cover, name, the visibility of ivMeDeviceImgGl and audioPlayUrl)
 * is filled either by the reply to getDeviceVoicePage or by the public setDev, whichever writes
 * last. The try button is wired only by a "200" reply and always plays whatever audioPlayUrl holds
 * at click time. One MediaPlayer is created in onCreate, reused for every preview, and released
 * with the request's subscription in onDestroy.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeDeviceDetailsTimbreBinding;
import com.dorlarix.wowsay.emtity.MeDeviceVoiceBean;
import com.dorlarix.wowsay.ui.adapter.CommPagerAdapter;
import com.dorlarix.wowsay.ui.fragment.MeDeviceDetailsTimbreCloningFragment;
import com.dorlarix.wowsay.ui.fragment.MeDeviceDetailsTimbreGetFragment;
import com.dorlarix.wowsay.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;

/**
 * 我的--移动设备详情音色页
 */
public class MeDeviceDetailsTimbreActivity extends BaseActivity {

    private ActivityMeDeviceDetailsTimbreBinding binding;
    /**
     * Preview URL read by the try button on every click, so a later setDev call changes what plays
     * without rebinding the listener.
     */
    private String audioPlayUrl;
    /**
     * Single player shared by all previews; it is released and set to null in onDestroy.
     */
    private MediaPlayer player;
    /**
     * Kept so onDestroy can cancel the request and stop its callbacks from reaching views of a
     * finished activity.
     */
    private Disposable voiceDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeDeviceDetailsTimbreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        // Created before the request starts, so the try button wired by the reply always finds a
        // player.
        player = new MediaPlayer();

        //数据
        ArrayList list = new ArrayList<>();
        // Both tabs receive this activity and the same device id read from the intent.
        list.add(MeDeviceDetailsTimbreGetFragment.newInstance(MeDeviceDetailsTimbreActivity.this, getIntent().getStringExtra("id"), "已拥有音色"));
        list.add(MeDeviceDetailsTimbreCloningFragment.newInstance(MeDeviceDetailsTimbreActivity.this, getIntent().getStringExtra("id"), "克隆音色"));
        // The title array is given in the same order as the fragment list.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), list, new String[]{"已拥有音色", "克隆音色"});
        //加载更多页面 Fragment,fragment多的情况下设置的越大越好
        binding.vpMeLanguage.setOffscreenPageLimit(2);
        binding.vpMeLanguage.setAdapter(adapter);
        binding.xtlMeLanguage.setupWithViewPager(binding.vpMeLanguage);

        SpannableStringBuilder builder = new SpannableStringBuilder(binding.tvMeDeviceDetailsTimbreShopping.getText().toString());
        TextViewSpan adSpan = new TextViewSpan();
        // Characters 13 to 17 become the link (end index 18 is exclusive); the layout text must be
        // at least 18 characters long, or setSpan throws.
        builder.setSpan(adSpan, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvMeDeviceDetailsTimbreShopping.setText(builder);
        binding.tvMeDeviceDetailsTimbreShopping.setHighlightColor(getResources().getColor(R.color.color_FFFFFF));
        // LinkMovementMethod routes taps to the span's onClick; without it the span would be drawn
        // but never react.
        binding.tvMeDeviceDetailsTimbreShopping.setMovementMethod(LinkMovementMethod.getInstance());

        getDeviceVoicePage();
    }

    /**
     * Link span that colors its text with color_0A60EA and opens MeLanguageActivity when tapped.
     */
    private class TextViewSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default underline is not applied; only the color
            // changes.
            ds.setColor(getResources().getColor(R.color.color_0A60EA));
        }

        @Override
        public void onClick(@NonNull View widget) {
            MeDeviceDetailsTimbreActivity.this.startActivity(new Intent(MeDeviceDetailsTimbreActivity.this, MeLanguageActivity.class));
        }
    }

    /**
     * 音色展示
     */
    private void getDeviceVoicePage() {
        // Runs the request on the io scheduler and delivers on the main thread so onNext can
        // update views directly.
        voiceDisposable = DataManager.getDeviceVoicePage(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<MeDeviceVoiceBean>() {

                    @Override
                    public void onNext(MeDeviceVoiceBean meDeviceVoiceBean) {
                        // Only code "200" fills the header. A "200" reply with null data or null
                        // now leaves the header unchanged and the try button without a listener;
                        // any other code goes to ErrorUtils.
                        if (TextUtils.equals(meDeviceVoiceBean.getCode(), "200")) {
                            if (meDeviceVoiceBean.getData() != null) {
                                if (meDeviceVoiceBean.getData().getNow() != null) {
                                    audioPlayUrl = meDeviceVoiceBean.getData().getNow().getAudioPlayUrl();
                                    // The relation flag decides whether ivMeDeviceImgGl is shown.
                                    if (meDeviceVoiceBean.getData().getNow().isRelation()) {
                                        binding.ivMeDeviceImgGl.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.ivMeDeviceImgGl.setVisibility(View.GONE);
                                    }

                                    binding.sdvMeDeviceDetailsTimbreImg.setImageURI(meDeviceVoiceBean.getData().getNow().getCover());
                                    binding.tvMeDeviceDetailsTimbreName.setText(meDeviceVoiceBean.getData().getNow().getName());
                                    binding.ivMeDeviceDetailsTimbreTry.setOnClickListener(view -> {
                                        try {
                                            // reset returns the player to the idle state, because
                                            // setDataSource throws IllegalStateException on a
                                            // player that already has a source from an earlier
                                            // preview.
                                            player.reset();
                                            player.setDataSource(audioPlayUrl);
                                            // prepareAsync readies the source off the main thread
                                            // and playback starts once it is ready. A null URL
                                            // lands in the catch and nothing plays.
                                            player.setOnPreparedListener(mp -> mp.start());
                                            player.prepareAsync();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }

                        } else {
                            // Non-200 replies pass their code and message to ErrorUtils.
                            ErrorUtils.errorUtils(MeDeviceDetailsTimbreActivity.this, meDeviceVoiceBean.getCode(), meDeviceVoiceBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport and stream errors end up here instead of in onNext.
                        ErrorUtils.errorSystemUtils(MeDeviceDetailsTimbreActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before the player is released, so a late reply cannot wire a
        // button that uses a released player.
        if (voiceDisposable != null) {
            voiceDisposable.dispose();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Fills the same header fields as a "200" reply with values from the caller. It never wires
     * the try button, so if no "200" reply has arrived, the new URL cannot be played.
     */
    public void setDev(String audioPlayUrl,
                       boolean relation,
                       String cover,
                       String name) {
        this.audioPlayUrl = audioPlayUrl;
        if (relation) {
            binding.ivMeDeviceImgGl.setVisibility(View.VISIBLE);
        } else {
            binding.ivMeDeviceImgGl.setVisibility(View.GONE);
        }

        binding.sdvMeDeviceDetailsTimbreImg.setImageURI(cover);
        binding.tvMeDeviceDetailsTimbreName.setText(name);
    }
}
