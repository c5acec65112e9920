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
  public final RequestBuilder MGGa(@Nullable Uri uri) {
    // Starts from the Iil builder, so a Uri load gets whatever resource type Iil configures.
    return (GlideRequest) Iil().wnSfH(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder iONjB(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // Resource ids go through the same Iil builder as Uri loads.
    return (GlideRequest) Iil().XPk(resourceId);
  }

  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder ATEcbd(@NonNull Class resourceClass) {
    // Every builder this manager returns is created here, which is what makes the GlideRequest
    // casts in the other methods valid.
    return new GlideRequest<>(oMAttW, this, resourceClass, HEO);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder Aek() {
    return (GlideRequest) super.Aek();
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder FQtfp() {
    return (GlideRequest) super.FQtfp();
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> JsIFW(@Nullable String string) {
    return (GlideRequest<Drawable>) super.JsIFW(string);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder Iil() {
    return (GlideRequest) super.Iil();
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Bitmap> EVCzZv() {
    return (GlideRequest<Bitmap>) super.EVCzZv();
  }

  /**
   * Options that are not already {@link GlideOptions} are copied into a new instance first.
   */
  @Override
  public final void lbbu(@NonNull RequestOptions options) {
    // Wraps plain RequestOptions in a fresh GlideOptions so the stored options always have the
    // GlideOptions type; an existing GlideOptions is passed through as is.
    super.lbbu(!(options instanceof GlideOptions) ? new GlideOptions().Svupfe(options) : options);
  }

  @NonNull
  @CheckResult
  @Override
  public final GlideRequest<Drawable> yvjmpB(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.yvjmpB(model);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder rRbJtK(@Nullable File file) {
    return (GlideRequest) super.rRbJtK(file);
  }
}
