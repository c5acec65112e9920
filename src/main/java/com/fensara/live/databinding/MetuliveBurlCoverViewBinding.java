/*
 * Abstract data-binding base for the blurred cover view, holding a cover ImageView and its
 * FrameLayout container. The static inflate and bind methods all use the default binding component
 * and the metulive_burl_cover_view layout, so the library chooses the concrete class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveBurlCoverViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout container;

  /**
   * The 0 passed to super means no observable local fields are tracked.
   */
  public MetuliveBurlCoverViewBinding(Object _bindingComponent, View _root, ImageView cover,
      FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.cover = cover;
    this.container = container;
  }

  @NonNull
  public static MetuliveBurlCoverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveBurlCoverViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_burl_cover_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveBurlCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveBurlCoverViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_burl_cover_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveBurlCoverViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on the library returning a
    // binding for it.
    return (MetuliveBurlCoverViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_burl_cover_view);
  }
}
