/*
 * Holds a reference to the gift panel layout's LinearLayout.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * @description： 礼物面板布局
 */
public abstract class AnchorIblinkLiveGiftPanelBinding extends ViewDataBinding {

  @NonNull public final LinearLayout panelLayout;

  public AnchorIblinkLiveGiftPanelBinding(Object _bindingComponent, View _root,
      LinearLayout panelLayout) {
    // Tracks no observable fields; the constructor only stores the LinearLayout.
    super(_bindingComponent, _root, 0);
    this.panelLayout = panelLayout;
  }
}
