// Stand-in for Google Cloud Translate's com.google.cloud.translate.TranslateOptions: builds the Translate service
// for an API key. The service returns the source text (no Google service here).
package com.google.cloud.translate;

public class TranslateOptions {
    private final String apiKey;

    private TranslateOptions(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getApiKey() {
        return apiKey;
    }

    public Translate getService() {
        return (text, options) -> {
            String source = "";
            for (Translate.TranslateOption option : options) {
                if (option.getName().equals("source")) source = option.getValue();
            }
            return new Translation(text, source);
        };
    }

    public static class Builder {
        private String apiKey;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions(apiKey);
        }
    }
}
