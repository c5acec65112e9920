/*
 * Declares the gift send view binding, which exposes only the background view and passes 0
 * observable fields to the base class.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IblinkLiveGiftLiveRoomSendViewBinding extends ViewDataBinding {
  @NonNull
  public final View vBgView;

  public IblinkLiveGiftLiveRoomSendViewBinding(Object _bindingComponent, View _root,
      View vBgView) {
    super(_bindingComponent, _root, 0);
    this.vBgView = vBgView;
  }
}
