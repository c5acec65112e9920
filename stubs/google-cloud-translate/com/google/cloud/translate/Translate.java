// Stand-in for Google Cloud Translate's com.google.cloud.translate.Translate: the translation service. There is
// no service here: translate() returns the source text unchanged (said in the README).
package com.google.cloud.translate;

public interface Translate {

    final class TranslateOption {
        private final String name;
        private final String value;

        private TranslateOption(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public static TranslateOption sourceLanguage(String language) {
            return new TranslateOption("source", language);
        }

        public static TranslateOption targetLanguage(String language) {
            return new TranslateOption("target", language);
        }

        public static TranslateOption model(String model) {
            return new TranslateOption("model", model);
        }
    }

    Translation translate(String text, TranslateOption... options);
}
