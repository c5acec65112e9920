/*
 * Glide request manager subclass that makes every builder it hands out a GlideRequest. The as
 * override is the only place in this class that constructs a builder; the asDrawable, asBitmap,
 * asGif and downloadOnly overrides and the load overloads built on asDrawable only cast what comes
 * back. Request options given to the manager are stored as GlideOptions.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link GlideRequest} builders and keeps its request options as
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> load(@Nullable Uri uri) {
    // Starts from the asDrawable builder, so a Uri load gets whatever resource type asDrawable configures.
    return (GlideRequest<Drawable>) asDrawable().load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // Resource ids go through the same asDrawable builder as Uri loads.
    return (GlideRequest<Drawable>) asDrawable().load(resourceId);
  }

  /**
   * Binds the manager to the given lifecycle and request tree node, passing every argument on
   * unchanged.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Builds a new GlideRequest on each call, tied to this manager and its context, so
   * as(Bitmap.class) returns a GlideRequest<Bitmap> with no options yet.
   */
  @NonNull
  @CheckResult
  @Override
  public final <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * The resulting builder delivers the cached source File instead of a decoded image.
   */
  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * Options that are not already {@link GlideOptions} are copied into a new instance first.
   */
  @Override
  protected final void setRequestOptions(@NonNull RequestOptions options) {
    // A plain RequestOptions carrying centerCrop is copied into a fresh GlideOptions through
    // apply, while an object that is already GlideOptions is stored as the same instance.
    super.setRequestOptions(!(options instanceof GlideOptions) ? new GlideOptions().apply(options) : options);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }
}
