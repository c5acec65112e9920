// Stand-in for Google Cloud Translate's com.google.cloud.translate.Translation (google-cloud-translate talks to
// Google's service over gRPC; no service here): a translation result.
package com.google.cloud.translate;

public class Translation {
    private final String translatedText;
    private final String sourceLanguage;

    Translation(String translatedText, String sourceLanguage) {
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }
}
