/*
 * A plain request holder: defaultRequestParams returns a new instance carrying the field defaults
 * (model 16k_zh, convertNumMode 1, firstChannelOnly 1, other ints 0, strings null).
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

/**
 * Stand-in for the Tencent Cloud flash file recognition SDK (com.tencent.cloud.qcloudasrsdk), which
 * no registry reachable here serves. The request: the audio file and how to recognise it. The
 * stand-in uses the path, the voice format and filterPunc; the rest is kept.
 */
public class QCloudFlashRecognitionParams {

    private String path;
    private String voiceFormat;
    private String engineModelType = "16k_zh";
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode = 1;
    private int speakerDiarization;
    private int firstChannelOnly = 1;
    private int wordInfo;
    private String customizationID;
    private String hotwordID;

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVoiceFormat() {
        return voiceFormat;
    }

    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public void setEngineModelType(String engineModelType) {
        this.engineModelType = engineModelType;
    }

    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    public int getFilterPunc() {
        return filterPunc;
    }

    public void setFilterPunc(int filterPunc) {
        this.filterPunc = filterPunc;
    }

    public void setConvertNumMode(int convertNumMode) {
        this.convertNumMode = convertNumMode;
    }

    public void setSpeakerDiarization(int speakerDiarization) {
        this.speakerDiarization = speakerDiarization;
    }

    public void setFirstChannelOnly(int firstChannelOnly) {
        this.firstChannelOnly = firstChannelOnly;
    }

    public void setWordInfo(int wordInfo) {
        this.wordInfo = wordInfo;
    }

    public void setCustomizationID(String customizationID) {
        this.customizationID = customizationID;
    }

    public void setHotwordID(String hotwordID) {
        this.hotwordID = hotwordID;
    }
}
