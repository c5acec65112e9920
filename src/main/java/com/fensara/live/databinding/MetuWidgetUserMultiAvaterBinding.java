package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the avatar image and its SVGA animation view; the layout has no bindable variables.
 */
public abstract class MetuWidgetUserMultiAvaterBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final SVGAImageView svImageView;

  public MetuWidgetUserMultiAvaterBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, SVGAImageView svImageView) {
    // Zero observable local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.svImageView = svImageView;
  }
}
