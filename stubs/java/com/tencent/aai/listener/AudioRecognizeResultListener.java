package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * Results of a recognition: growing slices of the sentence being spoken, each finished sentence
 * (segment), and the whole text when recognition stops.
 */
public interface AudioRecognizeResultListener {

    void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    void onSuccess(AudioRecognizeRequest request, String result);

    void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response);
}
