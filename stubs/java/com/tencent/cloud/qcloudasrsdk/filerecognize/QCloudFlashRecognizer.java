package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Tencent Cloud flash file recognition SDK (com.tencent.cloud.qcloudasrsdk), which
 * no registry reachable here serves. Nothing is uploaded: the speech in the file is taken to be the
 * text of the JVM system property {@code wowsay.asr.text} (empty or unset: no voice).
 *
 * recognize answers on the main thread with the service's JSON: {"code":0, "message":"success",
 * "request_id":..., "flash_result":[{"channel_id":0, "text":...}]}. When the file cannot be read
 * or its format is not one the service takes, the result is null and the exception says why.
 */
public class QCloudFlashRecognizer {

    private static final List<String> FORMATS = Arrays.asList("wav", "pcm", "ogg-opus", "speex", "silk", "mp3", "m4a", "aac", "amr");
    private static final String SENTENCE_ENDS = "。！？!?";
    private static final String PUNCTUATION = "，。！？、；：,.!?;:";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFlashRecognitionParams params) {
        String result = null;
        Exception exception = null;
        try {
            File file = params.getPath() == null ? null : new File(params.getPath());
            if (file == null || !file.isFile() || !file.canRead()) {
                throw new IOException("cannot read audio file " + params.getPath());
            }
            if (params.getVoiceFormat() == null || !FORMATS.contains(params.getVoiceFormat())) {
                throw new IllegalArgumentException("unsupported voice format " + params.getVoiceFormat());
            }
            result = answer(filter(System.getProperty("wowsay.asr.text", "").trim(), params.getFilterPunc()));
        } catch (IOException | IllegalArgumentException | JSONException e) {
            exception = e;
        }
        final String finalResult = result;
        final Exception finalException = exception;
        handler.post(() -> {
            if (callback != null) {
                callback.recognizeResult(QCloudFlashRecognizer.this, finalResult, finalException);
            }
        });
    }

    private static String answer(String text) throws JSONException {
        JSONObject channel = new JSONObject();
        channel.put("channel_id", 0);
        channel.put("text", text);
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("request_id", UUID.randomUUID().toString());
        answer.put("flash_result", new JSONArray().put(channel));
        return answer.toString();
    }

    /** filterPunc 1 drops the closing punctuation, 2 drops all punctuation. */
    private static String filter(String text, int filterPunc) {
        if (filterPunc == 2) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (PUNCTUATION.indexOf(text.charAt(i)) < 0) {
                    builder.append(text.charAt(i));
                }
            }
            return builder.toString();
        }
        if (filterPunc == 1 && !text.isEmpty() && SENTENCE_ENDS.indexOf(text.charAt(text.length() - 1)) >= 0) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }
}
