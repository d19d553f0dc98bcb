/*
 * Keeps at most one live MediaRecorder in recorder. startRecording first stops any earlier one,
 * then builds, prepares and starts a new one, and stores it only once start has succeeded.
 * stopRecording stops, releases and clears it, so the two calls can come in any order and
 * stopRecording can be repeated.
 */
package com.dorlarix.wowsay.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 把麦克风录成 path 指定的 m4a 文件（AAC，16 kHz 单声道，供 16k 中文语音识别）。startRecording 每次
 * 从头重录、覆盖原文件；stopRecording 结束并写完文件，没在录时什么也不做。
 */
public class AudioRecorder {

    private final String path;
    private MediaRecorder recorder;

    public AudioRecorder(String path) {
        this.path = path;
    }

    /**
     * Throws IOException when the recorder cannot be prepared or started (for example the
     * microphone is busy); nothing is recording then.
     */
    public void startRecording() throws IOException {
        // Finishes and releases any recording still running, so an earlier recorder is not left
        // open on the same path.
        stopRecording();
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioEncodingBitRate(64000);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            mediaRecorder.release();
            throw e;
        } catch (RuntimeException e) {
            mediaRecorder.release();
            throw new IOException("录音启动失败", e);
        }
        // Stored only after start succeeds, so stopRecording never calls stop on a recorder that
        // never started.
        recorder = mediaRecorder;
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 开始后马上停止、还没录到声音时 stop 会失败，这时文件不可用，删掉它
            e.printStackTrace();
            new File(path).delete();
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
