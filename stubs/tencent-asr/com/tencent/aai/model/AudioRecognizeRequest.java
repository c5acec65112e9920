// Stand-in for Tencent Cloud's real-time speech recognition SDK (speech_release.aar, a download, not in any registry;
// it streams audio to Tencent Cloud): one recognition: its audio source and the recogniser's settings.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

import java.util.HashMap;
import java.util.Map;

public class AudioRecognizeRequest {
    public final PcmAudioDataSource audioSource;
    public final Map<String, Object> params;

    private AudioRecognizeRequest(Builder builder) {
        audioSource = builder.audioSource;
        params = new HashMap<>(builder.params);
    }

    public static class Builder {
        private PcmAudioDataSource audioSource;
        private final Map<String, Object> params = new HashMap<>();

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            audioSource = source;
            return this;
        }

        public Builder setApiParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder setHotWordId(String id) {
            return setApiParam("hotword_id", id);
        }

        public Builder setEngineModelType(String type) {
            return setApiParam("engine_model_type", type);
        }

        public Builder setFilterDirty(int value) {
            return setApiParam("filter_dirty", value);
        }

        public Builder setFilterModal(int value) {
            return setApiParam("filter_modal", value);
        }

        public Builder setFilterPunc(int value) {
            return setApiParam("filter_punc", value);
        }

        public Builder setConvert_num_mode(int value) {
            return setApiParam("convert_num_mode", value);
        }

        public Builder setNeedvad(int value) {
            return setApiParam("needvad", value);
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
