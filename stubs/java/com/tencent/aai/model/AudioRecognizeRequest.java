package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;

/**
 * Stand-in for the Tencent Cloud real-time speech recognition SDK (com.tencent.aai), which no registry reachable here serves.
 * What to recognise and how (engine model, filters, number conversion, voice activity detection).
 * The stand-in keeps the settings; it uses filterPunc (1 drops the punctuation that ends a
 * sentence, 2 drops all) and needvad (1 cuts the speech into sentences).
 */
public class AudioRecognizeRequest {

    private final AudioRecordDataSource dataSource;
    private final String engineModelType;
    private final int filterDirty;
    private final int filterModal;
    private final int filterPunc;
    private final int convertNumMode;
    private final int needvad;

    private AudioRecognizeRequest(Builder builder) {
        dataSource = builder.dataSource;
        engineModelType = builder.engineModelType;
        filterDirty = builder.filterDirty;
        filterModal = builder.filterModal;
        filterPunc = builder.filterPunc;
        convertNumMode = builder.convertNumMode;
        needvad = builder.needvad;
    }

    public int getFilterPunc() {
        return filterPunc;
    }

    public int getNeedvad() {
        return needvad;
    }

    public static class Builder {
        private AudioRecordDataSource dataSource;
        private String engineModelType = "16k_zh";
        private int filterDirty;
        private int filterModal;
        private int filterPunc;
        private int convertNumMode = 1;
        private int needvad = 1;

        public Builder pcmAudioDataSource(AudioRecordDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            this.engineModelType = engineModelType;
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            this.filterDirty = filterDirty;
            return this;
        }

        public Builder setFilterModal(int filterModal) {
            this.filterModal = filterModal;
            return this;
        }

        public Builder setFilterPunc(int filterPunc) {
            this.filterPunc = filterPunc;
            return this;
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            this.convertNumMode = convertNumMode;
            return this;
        }

        public Builder setNeedvad(int needvad) {
            this.needvad = needvad;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
