/*
 * Typed wrapper over Glide's RequestBuilder in which each option, listener and load method calls
 * the base implementation and casts the result back to GlideRequest<TranscodeType>, so a chain of
 * calls keeps this type. GlideRequests creates instances through its as method, and callers then
 * add options, a model through one of the load overloads and an optional transition. The casts
 * hold because the base methods hand back this builder or a clone of it, and a clone keeps the
 * runtime class. The timeout and dontAnimate setters do not call their base versions but write
 * their options through this class's set override.
 */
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
  // All four arguments go straight to the base builder, and transcodeClass fixes the resource type
  // the finished request delivers, for example Drawable.class for a GlideRequest<Drawable>.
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
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  // The value is in milliseconds and is stored as the HttpGlideUrlLoader timeout option, so it
  // only affects loads that loader handles.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    return (GlideRequest<TranscodeType>) set(HttpGlideUrlLoader.TIMEOUT, timeoutMs);
  }

  // Sets the GIF option that turns animation off to TRUE, so an animated resource decoded under
  // this request does not play.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  // With true, the request does not go to the model's source, so anything not already cached ends
  // as a failed load.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(enabled);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  /** @see BaseRequestOptions#priority(Priority) */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /** @see BaseRequestOptions#transform(Transformation[]) */
  @NonNull
  @CheckResult
  @SafeVarargs
  public final GlideRequest<TranscodeType> applyTransformations(@NonNull Transformation<Bitmap>... transformations) {
    // Same call as transform below.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  // Single-transformation form, which calls the base transform(Transformation) overload rather
  // than building a one-element array for the varargs form.
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> applyTransformation(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /** @see BaseRequestOptions#transform(Transformation[]) */
  @NonNull
  @CheckResult
  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /** @see BaseRequestOptions#set(Option, Object) */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // Every typed option setter in this class ends here, so a change to how options are stored
    // affects timeout and dontAnimate too.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * Locks this request's options and returns it without copying.
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> lock() {
    return (GlideRequest<TranscodeType>) super.lock();
  }

  /**
   * Uses the same value for both dimensions.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // One value fills both width and height, so override(200) is the same as override(200, 200).
    return (GlideRequest<TranscodeType>) override(size, size);
  }

  // Width and height are target sizes in pixels that take the place of the target view's measured
  // size, and override(int) funnels into this method.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int overrideWidth, int overrideHeight) {
    return (GlideRequest<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  // The resource id and Drawable overloads both set what is shown while the load runs, and the one
  // called later wins.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int drawableRes) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawableRes);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  // Drawable shown when the load fails, as the counterpart of error(int) below.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  // Keeps decoded bitmaps out of the hardware config, which is needed where code reads or draws
  // the pixels on the software side.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int drawableRes) {
    return (GlideRequest<TranscodeType>) super.error(drawableRes);
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  // Copies the options set on other over those already on this builder, so a shared options object
  // can be merged into a request in one call.
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
    return (GlideRequest<TranscodeType>) super.apply(other);
  }

  // optionalFitCenter applies fit-center only to resource types it knows how to transform, so the
  // request does not fail for other types.
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> asDefault() {
    // Delegates to optionalFitCenter on the base builder rather than a same-named super method, and
    // casts the result back for chaining.
    return (GlideRequest<TranscodeType>) optionalFitCenter();
  }

  // Replaces any listeners already on the builder with this one, while addListener below appends
  // and keeps the earlier ones.
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  // The id may name either a raw or a drawable resource, and the base builder also adds a
  // signature for it to the request.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Any model object, including null, is passed on unchanged.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  // Unlike lock, returns an independent copy, so options changed on the copy leave this builder
  // untouched.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  // The options are typed against a supertype of TranscodeType, so for instance Drawable
  // transition options fit a GlideRequest<Drawable>.
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }
}
