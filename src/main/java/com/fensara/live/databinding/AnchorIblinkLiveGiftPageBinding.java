/*
 * Exposes the gift page layout's single view, a RecyclerView.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnchorIblinkLiveGiftPageBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull public final RecyclerView giftRecycler;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores the RecyclerView and tracks no observable fields.
   */
  public AnchorIblinkLiveGiftPageBinding(Object _bindingComponent, View _root,
      RecyclerView giftRecycler) {
    super(_bindingComponent, _root, 0);
    this.giftRecycler = giftRecycler;
  }
}
