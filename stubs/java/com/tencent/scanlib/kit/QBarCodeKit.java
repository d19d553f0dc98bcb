package com.tencent.scanlib.kit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.scanlib.model.ScanResult;

/**
 * Stand-in for the Tencent QR scan kit (com.tencent.scanlib), which no registry reachable here
 * serves. There is no camera: what the scan reads is the text of the JVM system property
 * {@code wowsay.scan.text}.
 *
 * initQBarCodeKit answers "0" when an id and key are given. startDefaultQBarScan answers on the
 * main thread: onIdentityResult with the text; onFail when the kit was not initialised, the CAMERA
 * permission is missing, or the setting is empty (nothing read).
 */
public class QBarCodeKit {

    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_NO_CAMERA_PERMISSION = -2;
    public static final int ERROR_NOTHING_READ = -3;

    private static final QBarCodeKit INSTANCE = new QBarCodeKit();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public interface OnSdkKitInitCallback {
        void onInitResult(String errorCode, String errorMsg);
    }

    public static QBarCodeKit getInstance() {
        return INSTANCE;
    }

    public void initQBarCodeKit(String secretId, String secretKey, Context context, OnSdkKitInitCallback callback) {
        final boolean ok = !TextUtils.isEmpty(secretId) && !TextUtils.isEmpty(secretKey) && context != null;
        initialized = ok;
        handler.post(() -> {
            if (callback != null) {
                callback.onInitResult(ok ? "0" : "-1", ok ? "success" : "missing secret id/key or context");
            }
        });
    }

    public void startDefaultQBarScan(Context context, QBarSdkCallback callback) {
        final String text = System.getProperty("wowsay.scan.text", "");
        final boolean permitted = context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        final boolean ready = initialized;
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (!ready) {
                callback.onFail(ERROR_NOT_INITIALIZED, "scan kit not initialized");
            } else if (!permitted) {
                callback.onFail(ERROR_NO_CAMERA_PERMISSION, "no CAMERA permission");
            } else if (TextUtils.isEmpty(text)) {
                callback.onFail(ERROR_NOTHING_READ, "no code read");
            } else {
                callback.onIdentityResult(new ScanResult(text));
            }
        });
    }
}
