/*
 * Shows the user's QR card, with the avatar and nickname from SPAccess and the QR image and intro
 * from intent extras. The card can be saved as a JPEG image, or the camera can scan a code.
 * Scanning goes initLimits, then a permission request or CaptureActivity, then onActivityResult,
 * which parses the scanned text as JSON and branches on "type". Types "1001" and "1002" look the
 * serial up through getDeviceDevQrcode and open the matching Bluetooth guide screen, "1003" opens
 * a personal home page, and anything else shows an invalid-code toast. The lookup subscription
 * goes into the inherited disposables container.
 */
package com.dorlarix.wowsay.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.common.Constant;
import com.dorlarix.wowsay.data.DataManager;
import com.dorlarix.wowsay.databinding.ActivityMeEwmBinding;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ErrorUtils;
import com.dorlarix.wowsay.utils.SPAccess;
import com.dorlarix.wowsay.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的--二维码页
 */
public class MeEwmActivity extends BaseActivity {

    private ActivityMeEwmBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        binding = ActivityMeEwmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The status bar is transparent, so a spacer sized to its height keeps the content from
        // drawing under it.
        ViewGroup.LayoutParams layoutParamsTopSeat = binding.viewReleaseTopSeat.getLayoutParams();
        layoutParamsTopSeat.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(layoutParamsTopSeat);

        binding.ivTitleReturn.setOnClickListener(view -> {
            finish();
        });

        binding.sdvMeEwmImg.setImageURI(SPAccess.getSPString(Constant.user_head_portrait));
        binding.sdvMeEwmContent.setImageURI(getIntent().getStringExtra("qrCode"));
        binding.tvMeEwmName.setText(SPAccess.getSPString(Constant.user_nick_name));
        binding.tvMeEwmIntro.setText(getIntent().getStringExtra("intro"));

        binding.llMeEwmSys.setOnClickListener(view -> {
            initLimits();
        });

        //保存到本地
        binding.llMeEwmBc.setOnClickListener(view -> {
            // The bitmap takes the container's current size; a width or height of zero would make
            // createBitmap throw.
            Bitmap bmpView = Bitmap.createBitmap(binding.rlMeEwmContent.getWidth(), binding.rlMeEwmContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpView);
            // The background is painted first because JPEG has no alpha, and transparent parts of
            // the layout would otherwise come out black.
            canvas.drawColor(getColor(R.color.color_FBF1DB));
            binding.rlMeEwmContent.draw(canvas);   // 将 layout 的布局保存到画板 canvas 中，
            //保存到本地
            saveImageToGallery(MeEwmActivity.this, bmpView);
        });
    }


    private void initLimits() {
        // Both permissions are requested, but only CAMERA is checked; request code 123 must match
        // the check in onRequestPermissionsResult.
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        int requestCode = 123;
        if (ContextCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permission, requestCode);
        } else {
            startActivityForResult(new Intent(this, CaptureActivity.class), Constant.ME_DEVICE_BIND_DEV);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, decides whether the scanner opens; on
        // denial nothing opens.
        if (requestCode == 123 && grantResults.length > 0) { //-1是拒绝 0是允许
            //如果请求成功
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, CaptureActivity.class), Constant.ME_DEVICE_BIND_DEV);
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    //保存到本地
    public void saveImageToGallery(Context context, Bitmap bmp) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds is put before "wow.jpg", so each save made in a
        // different millisecond gets its own name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "wow.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q; on earlier versions the default location is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream after both success and failure.
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            // A false result from compress is turned into an exception, so it reaches the failure
            // toast like any other error.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("compress failed");
            }
            //通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Asks the media scanner to scan the external storage root so galleries pick up the
            // new image.
            scannerIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(scannerIntent);
            ToastUtil.setMsg(this, "保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.setMsg(this, "保存失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only for the scan request and only when the scanner returned an
        // intent.
        if (requestCode == Constant.ME_DEVICE_BIND_DEV && data != null) {
            String resultStr = data.getStringExtra("codedContent");
            //扫描结果回调
            try {
                // A text that is not JSON, or has no "type", "sn" or "uid" where one is read,
                // throws and shows the invalid-code toast. For example, {"type":"1003","uid":"42"}
                // opens PersonalHomeActivity with id "42".
                JSONObject jsonObject = new JSONObject(resultStr);
                if (TextUtils.equals(jsonObject.getString("type"), "1001")) {
                    getDeviceDevQrcode(1001, jsonObject.getString("sn"));
                } else if (TextUtils.equals(jsonObject.getString("type"), "1002")) {
                    getDeviceDevQrcode(1002, jsonObject.getString("sn"));
                } else if (TextUtils.equals(jsonObject.getString("type"), "1003")) {
                    //个人中心二维码
                    Intent intent = new Intent(MeEwmActivity.this, PersonalHomeActivity.class);
                    intent.putExtra("id", jsonObject.getString("uid"));
                    MeEwmActivity.this.startActivity(intent);
                } else {
                    ToastUtil.setMsg(this, "二维码无效");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.setMsg(this, "二维码无效");
            }
        }
    }

    private void getDeviceDevQrcode(int deviceType, String sn) {
        // Added to the inherited disposables so the base activity can cancel it.
        disposables.add(DataManager.getDeviceDevQrcode(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read as a string only once; the second object is
                            // rebuilt from the first one's text, with the same content.
                            JSONObject responseJson = new JSONObject(responseBody.string());
                            JSONObject jsonObject = new JSONObject(responseJson.toString());

                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Intent bleIntent;
                                // Callers pass only 1001 or 1002, so 1001 opens the device guide
                                // and 1002 falls to the mike guide.
                                if (deviceType == 1001) {
                                    bleIntent = new Intent(MeEwmActivity.this, GuideDeviceBlueActivity.class);
                                } else {
                                    bleIntent = new Intent(MeEwmActivity.this, GuideMikeBlueActivity.class);
                                }
                                // sn and iotWifi both come from the server's data, not from the
                                // scanned code.
                                bleIntent.putExtra("sn", data.getString("sn"));
                                bleIntent.putExtra("iotWifi", data.getString("iotWifi"));
                                MeEwmActivity.this.startActivity(bleIntent);

                            } else {
                                // Non-200 codes pass the server's code and message to ErrorUtils.
                                ErrorUtils.errorUtils(MeEwmActivity.this, jsonObject.getString("code"), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A parse failure on a "200" reply, such as a missing "data" or
                            // "iotWifi", is logged. Nothing opens and the invalid-code toast is shown.
                            e.printStackTrace();
                            ToastUtil.setMsg(MeEwmActivity.this, "二维码无效");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors land here; parse errors are handled inside onNext.
                        ErrorUtils.errorSystemUtils(MeEwmActivity.this, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
