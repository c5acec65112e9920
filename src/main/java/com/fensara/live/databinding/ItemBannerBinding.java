/*
 * Abstract data binding base for a banner item, keeping the layout's root RelativeLayout in
 * rootLayout; the 0 means no observable fields are watched.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public abstract class ItemBannerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ItemBannerBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
