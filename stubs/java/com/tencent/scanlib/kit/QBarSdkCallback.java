package com.tencent.scanlib.kit;

import com.tencent.scanlib.model.ScanResult;

/**
 * Stand-in for the Tencent QR scan kit (com.tencent.scanlib), which no registry reachable here
 * serves: the outcome of a scan.
 */
public interface QBarSdkCallback {

    void onIdentityResult(ScanResult result);

    void onFail(int errorCode, String errorMessage);
}
