package com.tencent.aai.audio.data;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * The microphone as the audio source. The stand-in records nothing: what is "heard" is the text
 * of the wowsay.asr.text setting (see AAIClient).
 */
public class AudioRecordDataSource {

    private final boolean savePcm;

    public AudioRecordDataSource(boolean savePcm) {
        this.savePcm = savePcm;
    }
}
