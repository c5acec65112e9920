/*
 * Typed subclass of RequestOptions: nearly every override calls the same method on super and casts
 * the result to GlideOptions, so a ClassCastException surfaces at once if super returns a
 * different class. The declared return stays BaseRequestOptions, so callers still see the base
 * type and the cast acts only as a runtime check; applyOptions is the one method returning
 * GlideOptions statically. @CheckResult asks lint to flag calls whose returned options are
 * ignored.
 */
package com.fensara.live.base.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {

    @Override
    @CheckResult
    public final BaseRequestOptions Aek_4() {
        return (GlideOptions) super.Aek_4();
    }

    @NonNull
    @Override
    public final BaseRequestOptions SPe() {
        // Sets the inherited Hltub field on this instance and returns this without calling super,
        // so nothing else changes and no cast is needed.
        Hltub = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions NDU(int size) {
        return (GlideOptions) MXbs(198, 198);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions MXbs(int width, int height) {
        return (GlideOptions) super.MXbs(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions fjWfI(@NonNull Transformation transformation) {
        // Does not call super.fjWfI; it routes through the inherited SPF with true as the second
        // argument and casts that result.
        return (GlideOptions) SPF(transformation, true);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        // Calls super.ATEcbd directly, bypassing the ATEcbd override below, yet both end in the
        // same super call and cast; this one differs only in returning GlideOptions to the caller.
        return (GlideOptions) super.ATEcbd(options);
    }

    @CheckResult
    @Override
    @NonNull
    public final BaseRequestOptions ATEcbd(@NonNull BaseRequestOptions options) {
        return (GlideOptions) super.ATEcbd(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions YIox(@DrawableRes int resourceId) {
        return (GlideOptions) super.YIox(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions yvjmpB(@DrawableRes int resourceId) {
        return (GlideOptions) super.yvjmpB(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions yppz(@NonNull Priority priority) {
        return (GlideOptions) super.yppz(priority);
    }

    @Override
    @NonNull
    public final BaseRequestOptions EVCzZv() {
        return (GlideOptions) super.EVCzZv();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions LNsDYr() {
        return (GlideOptions) super.LNsDYr();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions HEO() {
        return (GlideOptions) super.HEO();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions xtr() {
        return (GlideOptions) super.xtr();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions Mryb() {
        return (GlideOptions) super.Mryb();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions Iil() {
        return (GlideOptions) super.Iil();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions AJXzG() {
        return (GlideOptions) super.AJXzG();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions FQtfp() {
        return (GlideOptions) super.FQtfp();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions JBztGi(@Nullable Drawable drawable) {
        return (GlideOptions) super.JBztGi(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions NnlXC(@Nullable Drawable drawable) {
        return (GlideOptions) super.NnlXC(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions FOkex(boolean flag) {
        return (GlideOptions) super.FOkex(true);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions oMAttW(boolean flag) {
        return (GlideOptions) super.oMAttW(flag);
    }

    @CheckResult
    @Override
    public final Object clone() {
        // Returns whatever super.Aek_4 returns, cast, matching the Aek_4 override above rather
        // than going through super.clone.
        return (GlideOptions) super.Aek_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions EahuO(@NonNull Option option, @NonNull Object value) {
        // Option is a raw type here, so the compiler does not check that value matches the
        // option's type parameter.
        return (GlideOptions) super.EahuO(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions IcObJ(@NonNull Class clazz) {
        return (GlideOptions) super.IcObJ(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions MGGa(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.MGGa(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions iONjB(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.iONjB(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions SpA(@NonNull Key signature) {
        return (GlideOptions) super.SpA(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions lbbu() {
        return (GlideOptions) super.lbbu();
    }

}
