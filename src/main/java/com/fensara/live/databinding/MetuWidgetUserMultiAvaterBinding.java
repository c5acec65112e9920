/*
 * Abstract data-binding base for the multi-avatar widget layout, holding a rounded avatar image
 * and an SVGA animation view. The static inflate and bind methods all go through the library with
 * the default binding component and the metu_widget_user_multi_avater layout id, so the library's
 * layout mapper picks the concrete class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MetuWidgetUserMultiAvaterBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    // There are no observable local fields, which matches the 0 passed to the superclass
    // constructor.
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final SVGAImageView svImageView;

  public MetuWidgetUserMultiAvaterBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, SVGAImageView svImageView) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.svImageView = svImageView;
  }

  @NonNull
  public static MetuWidgetUserMultiAvaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it.
    return ViewDataBinding.<MetuWidgetUserMultiAvaterBinding>inflateInternal(inflater, com.mingu.live.R.layout.metu_widget_user_multi_avater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuWidgetUserMultiAvaterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuWidgetUserMultiAvaterBinding>inflateInternal(inflater, com.mingu.live.R.layout.metu_widget_user_multi_avater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the cast assumes the library returns a binding
   * for that layout.
   */
  public static MetuWidgetUserMultiAvaterBinding bind(@NonNull View view) {
    return (MetuWidgetUserMultiAvaterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metu_widget_user_multi_avater);
  }
}
