package com.tencent.aai;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition client (com.tencent.aai), which no
 * registry reachable here serves. It records nothing: what the user "says" is the text of the JVM
 * system property {@code wowsay.asr.text} (empty or unset: silence).
 *
 * startAudioRecognize reports, on the main thread: onStartRecord; then for each sentence of the
 * text (cut after 。！？!?; when the request's needvad is 1) growing onSliceSuccess slices and an
 * onSegmentSuccess, all with the sentence's seq (0, 1, ...). stopAudioRecognize ends it with
 * onStopRecord and onSuccess(whole text). With the configuration's silent-detect time-out on, it
 * ends by itself audioFlowSilenceTimeOut ms after the last sentence, with onSilentDetectTimeOut.
 * Without the RECORD_AUDIO permission it fails at once through onFailure.
 */
public class AAIClient {

    private static final int NO_RECORD_PERMISSION = -100;
    private static final String SENTENCE_ENDS = "。！？!?";
    private static final String PUNCTUATION = "，。！？、；：,.!?;:";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;

    public AAIClient(Context context, int appId, int projectId, String secretId, LocalCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One run of recognition, from start to stop. */
    private static final class Session {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener resultListener;
        final AudioRecognizeStateListener stateListener;
        final StringBuilder recognized = new StringBuilder();
        boolean active = true;

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener, AudioRecognizeStateListener stateListener) {
            this.request = request;
            this.resultListener = resultListener;
            this.stateListener = stateListener;
        }
    }

    public synchronized void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (session != null) {
            session.active = false;
        }
        final Session current = new Session(request, resultListener, stateListener);
        session = current;
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            current.active = false;
            session = null;
            handler.post(() -> {
                if (resultListener != null) {
                    resultListener.onFailure(request, new ClientException(NO_RECORD_PERMISSION, "no RECORD_AUDIO permission"), null, null);
                }
            });
            return;
        }
        handler.post(() -> {
            if (current.active && stateListener != null) {
                stateListener.onStartRecord(request);
            }
        });
        List<String> sentences = sentences(System.getProperty("wowsay.asr.text", ""), request.getNeedvad() == 1);
        for (int seq = 0; seq < sentences.size(); seq++) {
            final int finalSeq = seq;
            final String sentence = filter(sentences.get(seq), request.getFilterPunc());
            for (String slice : slices(sentence)) {
                handler.post(() -> {
                    if (current.active && resultListener != null) {
                        resultListener.onSliceSuccess(request, new AudioRecognizeResult(slice), finalSeq);
                    }
                });
            }
            handler.post(() -> {
                if (current.active) {
                    current.recognized.append(sentence);
                    if (resultListener != null) {
                        resultListener.onSegmentSuccess(request, new AudioRecognizeResult(sentence), finalSeq);
                    }
                }
            });
        }
        if (configuration != null && configuration.isSilentDetectTimeOut()) {
            handler.postDelayed(() -> {
                if (current.active) {
                    if (stateListener != null) {
                        stateListener.onSilentDetectTimeOut();
                    }
                    finish(current);
                }
            }, configuration.getAudioFlowSilenceTimeOut());
        }
    }

    /** Stops recording; onStopRecord and onSuccess with the text recognised so far follow. */
    public synchronized boolean stopAudioRecognize() {
        final Session current = session;
        if (current == null || !current.active) {
            return false;
        }
        handler.post(() -> finish(current));
        return true;
    }

    /** Ends any recognition without further callbacks. */
    public synchronized void release() {
        if (session != null) {
            session.active = false;
            session = null;
        }
    }

    private void finish(Session current) {
        synchronized (this) {
            if (!current.active) {
                return;
            }
            current.active = false;
            if (session == current) {
                session = null;
            }
        }
        if (current.stateListener != null) {
            current.stateListener.onStopRecord(current.request);
        }
        if (current.resultListener != null) {
            current.resultListener.onSuccess(current.request, current.recognized.toString());
        }
    }

    /** Cuts the text after each sentence end, or keeps it whole. */
    private static List<String> sentences(String text, boolean split) {
        List<String> sentences = new ArrayList<>();
        if (!split) {
            if (!text.trim().isEmpty()) {
                sentences.add(text.trim());
            }
            return sentences;
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (SENTENCE_ENDS.indexOf(text.charAt(i)) >= 0) {
                addSentence(sentences, text.substring(start, i + 1));
                start = i + 1;
            }
        }
        addSentence(sentences, text.substring(start));
        return sentences;
    }

    private static void addSentence(List<String> sentences, String sentence) {
        if (!sentence.trim().isEmpty()) {
            sentences.add(sentence.trim());
        }
    }

    /** filterPunc 1 drops a sentence's closing punctuation, 2 drops all punctuation. */
    private static String filter(String sentence, int filterPunc) {
        if (filterPunc == 2) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sentence.length(); i++) {
                if (PUNCTUATION.indexOf(sentence.charAt(i)) < 0) {
                    builder.append(sentence.charAt(i));
                }
            }
            return builder.toString();
        }
        if (filterPunc == 1 && !sentence.isEmpty() && SENTENCE_ENDS.indexOf(sentence.charAt(sentence.length() - 1)) >= 0) {
            return sentence.substring(0, sentence.length() - 1);
        }
        return sentence;
    }

    /** The sentence as heard so far: up to three growing prefixes, the last one whole. */
    private static List<String> slices(String sentence) {
        List<String> slices = new ArrayList<>();
        int count = sentence.codePointCount(0, sentence.length());
        if (count == 0) {
            return slices;
        }
        int step = Math.max(1, (count + 2) / 3);
        for (int n = step; n < count; n += step) {
            slices.add(sentence.substring(0, sentence.offsetByCodePoints(0, n)));
        }
        slices.add(sentence);
        return slices;
    }
}
