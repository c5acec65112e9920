/*
 * Abstract data binding base that holds seven views, an avatar, a badge, an SVGA effect and four
 * text views, as final fields. It also carries a bindable RecommendBroadcaster that subclasses
 * set.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.RecommendBroadcaster;

public abstract class DialogLiveRecommendBroadcasterBinding extends ViewDataBinding {
  public static final int variantIndex = 0;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFollow;

  /**
   * Public field, readable directly or through getRecommendBroadcaster. The abstract setter is the
   * path that updates it.
   */
  @Bindable
  public RecommendBroadcaster mRecommendBroadcaster;

  public DialogLiveRecommendBroadcasterBinding(Object _bindingComponent, View _root,
      RoundedImageView ivAvatar, ImageView ivBadge,
      SVGAImageView svgaEffect, TextView tvTitle, TextView tvDescription, TextView tvCountry,
      TextView tvFollow) {
    // Zero observed fields. The seven views are assigned once.
    super(_bindingComponent, _root, 0);
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.svgaEffect = svgaEffect;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvCountry = tvCountry;
    this.tvFollow = tvFollow;
  }

  /**
   * Returns null until a subclass setter has stored a value.
   */
  @Nullable
  public RecommendBroadcaster getRecommendBroadcaster() {
    return mRecommendBroadcaster;
  }

  /**
   * Implementations decide whether storing the value also schedules a rebind.
   */
  public abstract void setRecommendBroadcaster(@Nullable RecommendBroadcaster recommendBroadcaster);
}
