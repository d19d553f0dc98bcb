package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * Recording state of a recognition.
 */
public interface AudioRecognizeStateListener {

    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onVoiceDb(float db);

    void onSilentDetectTimeOut();

    void onNextAudioData(short[] audioData, int length);
}
