/*
 * Shows the image whose URI arrives in the feedbackCode extra and saves a snapshot of it to the
 * gallery, the same way HomeSideBzkfBzActivity does for helpCode. The spacer keeps content below
 * the transparent status bar. The switch button opens HomeSideBzkfBzActivity with both extras and
 * finishes this screen, so the pair replace each other on the back stack.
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
import com.dorlarix.wowsay.databinding.ActivityHomeSideBzkfKfBinding;
import com.dorlarix.wowsay.utils.BarUtils;
import com.dorlarix.wowsay.utils.ToastUtil;

import java.io.IOException;
import java.io.OutputStream;

public class HomeSideBzkfKfActivity extends BaseActivity {

    private ActivityHomeSideBzkfKfBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        binding = ActivityHomeSideBzkfKfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams lp = binding.viewReleaseTopSeat.getLayoutParams();
        // Spacer height equals the status bar height because the bar is transparent.
        lp.height = new BarUtils().getStatusBarHeight(this);
        binding.viewReleaseTopSeat.setLayoutParams(lp);

        binding.ivTitleReturn.setOnClickListener(v -> {
            finish();
        });
        binding.llTitleQiehuan.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeSideBzkfBzActivity.class);
            intent.putExtra("helpCode", getIntent().getStringExtra("helpCode"));
            intent.putExtra("feedbackCode", getIntent().getStringExtra("feedbackCode"));
            startActivity(intent);
            finish();
        });

        binding.sdvHomeSideBzkfKfEwm.setImageURI(getIntent().getStringExtra("feedbackCode"));
        binding.ivHomeSideBzkfKf.setOnClickListener(v -> {
            // Needs the container to be laid out; a zero width or height makes Bitmap.createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(binding.rlHomeSideBzkfKf.getWidth(), binding.rlHomeSideBzkfKf.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background color is painted before the view so transparent parts are not left
            // without color in the JPEG.
            canvas.drawColor(getColor(R.color.color_F8AE01));
            binding.rlHomeSideBzkfKf.draw(canvas);
            saveImageToGallery(this, bitmap);
        });
    }

    /**
     * Writes bitmap as a quality-100 JPEG into a new MediaStore image entry, under Pictures from
     * Android 10 on.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap){
        // The millisecond timestamp prefix keeps repeated saves from sharing a name.
        String fileName = System.currentTimeMillis() + "wowBzkfKf.jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // On an insert, open, write or close error the new entry is removed and a failure toast is
        // shown.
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

        // Reached only after a successful write; asks the media scanner to rescan the external
        // storage root.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        sendBroadcast(intent);
        ToastUtil.setMsg(this, "保存成功");
    }
}
