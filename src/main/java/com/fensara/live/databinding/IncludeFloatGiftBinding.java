/*
 * Abstract data binding base holding one image view for the floating gift include; the subclass
 * supplies the view, and the 0 means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class IncludeFloatGiftBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgFloatGift;

  public IncludeFloatGiftBinding(Object _bindingComponent, View _root,
      AppCompatImageView imgFloatGift) {
    super(_bindingComponent, _root, 0);
    this.imgFloatGift = imgFloatGift;
  }
}
