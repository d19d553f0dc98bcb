/*
 * Shows the image whose URI arrives in the helpCode extra and lets the user save a snapshot of it
 * to the gallery. onCreate sizes a spacer to the status bar height because the bar is transparent,
 * and wires the back and switch buttons. On a save tap it draws the image container into a bitmap,
 * which saveImageToGallery writes through MediaStore. The switch button opens
 * HomeSideBzkfKfActivity with both code extras and finishes this screen, so the two screens
 * replace each other instead of stacking.
 */
package com.dorlarix.wowsay.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.jaeger.library.StatusBarUtil;
import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityHomeSideBzkfBzBinding;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.io.IOException;
import java.io.OutputStream;

public class HomeSideBzkfBzActivity extends BaseActivity {

    private ActivityHomeSideBzkfBzBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        binding = ActivityHomeSideBzkfBzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams lp = binding.viewReleaseTopSeat.getLayoutParams();
        // The spacer matches the status bar height so content starts below the transparent bar.
        lp.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(lp);

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        binding.llTitleQiehuan.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeSideBzkfKfActivity.class);
            intent.putExtra("helpCode", getIntent().getStringExtra("helpCode"));
            intent.putExtra("feedbackCode", getIntent().getStringExtra("feedbackCode"));
            startActivity(intent);
            finish();
        });

        binding.sdvHomeSideBzkfBzEwm.setImageURI(getIntent().getStringExtra("helpCode"));

        binding.ivHomeSideBzkfBz.setOnClickListener(v -> {
            // The snapshot uses the container's laid-out size; Bitmap.createBitmap throws if the
            // width or height is zero.
            Bitmap bitmap = Bitmap.createBitmap(binding.rlHomeSideBzkfBz.getWidth(), binding.rlHomeSideBzkfBz.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The color is drawn first so areas the view leaves transparent get that color in the
            // JPEG, which has no alpha channel.
            canvas.drawColor(getColor(R.color.color_F8AE01));
            binding.rlHomeSideBzkfBz.draw(canvas);
            saveImageToGallery(this, bitmap);
        });
    }

    /**
     * Inserts a new MediaStore image entry, writes bitmap into it as a quality-100 JPEG, and shows
     * a success or failure toast.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap){
        // A millisecond timestamp prefix gives each save its own display name.
        String fileName = System.currentTimeMillis() + "wowBzkfBz.jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Puts the file under Pictures from Android 10 (API 29), which honors RELATIVE_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // The stream is closed by try-with-resources. Any failure while opening, writing or closing
        // removes the new entry and shows a failure toast.
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)){
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("compress failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            ToastUtil.setMsg(this, "保存失败");
            return;
        }

        // Runs only after a successful write and asks the media scanner to scan the external
        // storage root.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        sendBroadcast(intent);
        ToastUtil.setMsg(this, "保存成功");
    }
}
