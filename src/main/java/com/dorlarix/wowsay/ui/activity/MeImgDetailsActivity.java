/*
 * Shows the user's head portrait from the URL stored under Constant.user_head_portrait, opens it
 * full screen on tap, and lets the user replace it. The replace path runs from the click handler
 * to initLimits, which checks media permissions. It then goes to setImg, which opens a
 * single-image gallery picker, uploads the picked file as multipart, and sends the returned URL in
 * an edit-info request. On success the URL is written back to SPAccess and redisplayed. The
 * binding and the loading dialog are created in onCreate, and every later callback relies on them.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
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
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeImgDetailsBinding;
import com.dorlarix.wowsay.emtity.MeUserInfoBean;
import com.dorlarix.wowsay.ui.dialog.LoadingDialog;
import com.dorlarix.wowsay.ui.dialog.MePzQxDialog;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.GlideEngine;
import com.dorlarix.wowsay.utils.PictureSelectorUIStyle;
import com.dorlarix.wowsay.utils.SPAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeImgDetailsActivity extends BaseActivity {

    private ActivityMeImgDetailsBinding binding;
    /**
     * Shown just before the upload starts and dismissed when the upload's onNext or onError
     * arrives; it is not showing during the second, edit-info request.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar with the light-status-bar flag makes the system icons draw dark, so
        // they stay visible.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFFFFF), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMeImgDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new LoadingDialog(this);
        binding.ivTitleReturn.setOnClickListener(v -> finish());
        // The same SPAccess key is read here, read again by the preview at click time, and
        // rewritten after a successful edit, so all three stay in step.
        binding.sdvMeImgDetailsImg.setImageURI(SPAccess.getSPString(Constant.user_head_portrait));
        binding.sdvMeImgDetailsImg.setOnClickListener(v -> {
            // The URL is read when the click happens, not when onCreate runs, so after a change
            // the preview shows the new image.
            ImagePreview.getInstance()
                    .setContext(MeImgDetailsActivity.this)
                    .setIndex(0)
                    .setImage(SPAccess.getSPString(Constant.user_head_portrait))
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .start();
        });
        // Tapping this row starts the permission check and picker flow.
        binding.rlMeImgDetailsXg.setOnClickListener(v -> {
            initLimits();
        });
    }

    /**
     * On Android 13 (TIRAMISU) and above, both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must already
     * be granted to open the picker directly. Otherwise MePzQxDialog is shown, and its onClick
     * makes the system request with code 123, whose answer arrives in onRequestPermissionsResult.
     * Below Android 13 no check is made here and the picker opens at once.
     */
    private void initLimits() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
            if (ContextCompat.checkSelfPermission(this, mPermissionList[0]) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, mPermissionList[1]) ==
                    PackageManager.PERMISSION_GRANTED) {
                setImg();
            } else {
                new MePzQxDialog(this, new MePzQxDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // 申请权限
                        ActivityCompat.requestPermissions(MeImgDetailsActivity.this, mPermissionList, 123);
                    }
                }).show();
            }
        } else {
            setImg();
        }
    }

    //监听
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 123 matches the request made in initLimits; results for other codes are
        // ignored.
        if (requestCode == 123) {
            // An empty array means the request was interrupted, and nothing happens until the user
            // taps again. Otherwise only the first entry, READ_MEDIA_IMAGES, decides whether the
            // picker opens.
            if (grantResults.length == 0) {
                //权限取消，可能弹出空arrays
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权
                setImg();
            } else {
                // The returned boolean is not used, so a denial ends the flow here with no further
                // UI.
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * Opens the picker limited to images, with single selection, Glide loading the thumbnails and
     * the app's custom style. The choice arrives asynchronously in onResult.
     */
    private void setImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorUIStyle().setUIStyle(this, new PictureSelectorStyle()))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Returns early on a null or empty result. In single mode only the first
                        // item is used.
                        if (result == null || result.isEmpty()) return;
                        dialog.show();
                        // 个人头像
                        File file = new File(result.get(0).getRealPath());
                        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);

                        // The form field is "file" and the file name is "android" plus the current
                        // milliseconds plus ".jpg", for example android123456.jpg. The work runs
                        // on the io scheduler and delivers on the main thread, so the dialog and
                        // views can be touched in the callbacks.
                        DataManager.getUploadImg(MultipartBody.Part.createFormData("file", "android" + System.currentTimeMillis() + ".jpg", imageBody))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResourceSubscriber<ResponseBody>() {
                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        // Dismissing first means the dialog closes even if parsing
                                        // throws or the code is not "200".
                                        dialog.dismiss();
                                        try {
                                            // responseBody.string() can be consumed once, so the
                                            // body is read a single time into JSON. getString also
                                            // turns a numeric code into text, so both 200 and
                                            // "200" match.
                                            String s = new JSONObject(responseBody.string()).toString();
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                                // A bean with only the icon set carries the uploaded
                                                // URL from "data". The edit request is nested here,
                                                // so it starts only after an upload that reports
                                                // "200".
                                                MeUserInfoBean.DataBean beans = new MeUserInfoBean.DataBean();
                                                beans.setIcon(jsonObject.getString("data"));
                                                DataManager.getEditInfo(beans)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new ResourceSubscriber<ResponseBody>() {
                                                            @Override
                                                            public void onNext(ResponseBody responseBody) {
                                                                try {
                                                                    String s = new JSONObject(responseBody.string()).toString();
                                                                    JSONObject jsonObject = new JSONObject(s);
                                                                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                                                        // The new URL is stored first and then the view is
                                                                        // reloaded from storage, so the display and the
                                                                        // stored value match.
                                                                        SPAccess.setSPString(Constant.user_head_portrait, beans.getIcon());
                                                                        binding.sdvMeImgDetailsImg.setImageURI(SPAccess.getSPString(Constant.user_head_portrait));
                                                                    } else {
                                                                        // The server's code and msg go to
                                                                        // ErrorUtils.errorUtils for display.
                                                                        ErrorUtils.errorUtils(MeImgDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Bad JSON or missing code, msg or data keys are
                                                                    // only printed. The portrait stays unchanged.
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable t) {
                                                                // Network or transport failures of the edit request
                                                                // go to errorSystemUtils. No dialog is showing at
                                                                // this point.
                                                                ErrorUtils.errorSystemUtils(MeImgDetailsActivity.this, t);
                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        });
                                            } else {
                                                // A non-"200" upload result skips the edit request
                                                // entirely.
                                                ErrorUtils.errorUtils(MeImgDetailsActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // The dialog is also dismissed on failure, so it cannot
                                        // stay on screen after an upload error.
                                        dialog.dismiss();
                                        ErrorUtils.errorSystemUtils(MeImgDetailsActivity.this, t);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    // Cancelling the picker leaves the current portrait as it is.
                    @Override
                    public void onCancel() {
                    }
                });
    }
}
