package com.fensara.live.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Request builder whose option and load methods return {@code GlideRequest}, so calls can be
 * chained without casts.
 *
 * @param <TranscodeType> the type of resource the request delivers
 */
@SuppressWarnings({
  "unchecked",
  "WeakerAccess"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  public GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> AJXzG() {
    // Each override below only narrows the return type to GlideRequest; the cast holds because
    // GlideRequests builds every request as a GlideRequest.
    return (GlideRequest<TranscodeType>) super.AJXzG();
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> IcObJ(@NonNull Class<Y> resourceClass) {
    return (GlideRequest<TranscodeType>) super.IcObJ(resourceClass);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> egTARn() {
    // Sets the HttpGlideUrlLoader option to a fixed 5000, so this override takes no argument and
    // always applies that value.
    return (GlideRequest<TranscodeType>) EahuO(HttpGlideUrlLoader.EVCzZv, 5000);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> rRbJtK() {
    // Sets the GifOptions option to true; the value is fixed, so calling it twice changes nothing.
    return (GlideRequest<TranscodeType>) EahuO(GifOptions.EVCzZv, Boolean.TRUE);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> Mryb() {
    return (GlideRequest<TranscodeType>) super.Mryb();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> LNsDYr() {
    return (GlideRequest<TranscodeType>) super.LNsDYr();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> xtr() {
    return (GlideRequest<TranscodeType>) super.xtr();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> HEO() {
    return (GlideRequest<TranscodeType>) super.HEO();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> oMAttW(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.oMAttW(enabled);
  }

  /**
   * @see BaseRequestOptions#MGGa(com.bumptech.glide.load.engine.DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> MGGa(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.MGGa(diskCacheStrategy);
  }

  /** @see BaseRequestOptions#yppz(Priority) */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> yppz(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.yppz(priority);
  }

  /** @see BaseRequestOptions#uCw(Transformation[]) */
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequest<TranscodeType> applyTransformations(@NonNull Transformation<Bitmap>... transformations) {
    // Same call as uCw below; this name exists so callers can apply several bitmap transformations
    // without the obscure name.
    return (GlideRequest<TranscodeType>) super.uCw(transformations);
  }

  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> applyTransformation(@NonNull Transformation<Bitmap> transformation) {
    // Passes true as the second argument, unlike the varargs form, which takes whatever default
    // uCw applies.
    return (GlideRequest<TranscodeType>) super.SPF(transformation, true );
  }

  /** @see BaseRequestOptions#uCw(Transformation[]) */
  @NonNull
  @CheckResult
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> uCw(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.uCw(transformations);
  }

  /** @see BaseRequestOptions#EahuO(Option, Object) */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> EahuO(@NonNull Option<Y> option, @NonNull Y y) {
    // Every typed option setter in this class ends here, so a change to how options are stored
    // affects egTARn and rRbJtK too.
    return (GlideRequest<TranscodeType>) super.EahuO(option, y);
  }

  /**
   * @see BaseRequestOptions#SpA(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> SpA(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.SpA(key);
  }

  /**
   * Always passes {@code true} on, whatever the argument.
   *
   * @see BaseRequestOptions#FOkex(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> FOkex(boolean isCacheable) {
    // The argument is ignored: true is passed on even when false is given, so this request cannot
    // be switched off through this method.
    return (GlideRequest<TranscodeType>) super.FOkex( true );
  }

  /**
   * Sets {@code Hltub} on this request and returns it without copying.
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> SPe() {
    // Mutates this builder in place instead of returning a copy, so any other reference to the
    // same builder sees the change.
    Hltub = true;
    return this;
  }

  /**
   * Uses the same value for both dimensions.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> NDU(int size) {
    // One value fills both width and height, so NDU(200) is the same as MXbs(200, 200).
    return (GlideRequest<TranscodeType>) MXbs(size, size);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> MXbs(int overrideWidth, int overrideHeight) {
    return (GlideRequest<TranscodeType>) super.MXbs(overrideWidth, overrideHeight);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> YIox(@DrawableRes int drawableRes) {
    return (GlideRequest<TranscodeType>) super.YIox(drawableRes);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> JBztGi(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.JBztGi(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> NnlXC(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.NnlXC(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> Iil() {
    return (GlideRequest<TranscodeType>) super.Iil();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> yvjmpB(@DrawableRes int drawableRes) {
    return (GlideRequest<TranscodeType>) super.yvjmpB(drawableRes);
  }

  /**
   * @see BaseRequestOptions#iONjB(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> iONjB(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.iONjB(strategy);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> ATEcbd(@NonNull BaseRequestOptions<?> other) {
    return (GlideRequest<TranscodeType>) super.ATEcbd(other);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> asDefault() {
    // Delegates to FQtfp on the base builder rather than a same-named super method, and casts the
    // result back for chaining.
    return (GlideRequest<TranscodeType>) FQtfp();
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> ZPFlZU(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.ZPFlZU(requestListener);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> DbMJ(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.DbMJ(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> wnSfH(@Nullable Uri uri) {
    // The Uri goes through the general Unl model loader, not a Uri-specific one, so it is keyed
    // and loaded like any other model.
    return (GlideRequest<TranscodeType>) super.Unl(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> uhlXZZ(@Nullable File file) {
    // Files are handed to the same Unl loader as Uri, String and Object models.
    return (GlideRequest<TranscodeType>) super.Unl(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> XPk(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.XPk(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> jVWpS(@Nullable Object model) {
    // Any model object, including null, is passed to Unl unchanged.
    return (GlideRequest<TranscodeType>) super.Unl(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> KTYm(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.Unl(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // clone and Aek_4 both return the copy made by the base Aek_4, so the two are interchangeable.
    return (GlideRequest<TranscodeType>) super.Aek_4();
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> Aek_4() {
    return (GlideRequest<TranscodeType>) super.Aek_4();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> cAuAB(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.cAuAB(transitionOptions);
  }
}
