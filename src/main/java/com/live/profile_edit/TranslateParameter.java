/*
 * Carries one translation's inputs and result: a type and a scene, the source language, the source
 * text and its MD5, the target text and the target language. Every field has a plain getter and
 * setter except createTime, which is set once at construction and can only be read.
 */
package com.live.profile_edit;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class TranslateParameter {
    public static final int $stable = 8;
    @Nullable
    private String type;
    private int scene;
    @Nullable
    private String sourceLanguage;
    @Nullable
    private String sourceText;
    /**
     * The class never computes this digest; the setter stores whatever value it gets and does not
     * check it against sourceText.
     */
    @Nullable
    private String sourceTextMD5;
    @Nullable
    private String targetText;
    private String targetLanguage;

    public final long getCreateTime() {
        return this.createTime;
    }

    private final long createTime;

    public TranslateParameter() {
        // Defaults to the language code of the default locale, such as en, read once when the
        // object is built. Later locale changes do not update it, though the setter can.
        this.targetLanguage = Locale.getDefault().getLanguage();
        // Wall-clock milliseconds since the epoch, so the age of a request is the current time
        // minus this value.
        this.createTime = System.currentTimeMillis();
    }

    public final int getScene() {
        return this.scene;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public final String getSourceLanguage() {
        return this.sourceLanguage;
    }

    public final void setSourceLanguage(@Nullable String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    @Nullable
    public final String getSourceText() {
        return this.sourceText;
    }

    public final void setSourceText(@Nullable String sourceText) {
        this.sourceText = sourceText;
    }

    @Nullable
    public final String getSourceTextMD5() {
        return this.sourceTextMD5;
    }

    public final void setSourceTextMD5(@Nullable String sourceTextMD5) {
        this.sourceTextMD5 = sourceTextMD5;
    }

    public final String getTargetLanguage() {
        return this.targetLanguage;
    }

    public final void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Nullable
    public final String getTargetText() {
        return this.targetText;
    }

    public final void setTargetText(@Nullable String targetText) {
        this.targetText = targetText;
    }
}
