package com.tencent.cloud.qcloudasrsdk.filerecognize;

/**
 * Stand-in for the Tencent Cloud flash file recognition SDK (com.tencent.cloud.qcloudasrsdk), which
 * no registry reachable here serves. Gets the service's JSON answer, or an exception when the
 * request could not be made.
 */
public interface QCloudFlashRecognizerListener {

    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}
