package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a type row with a name and a nested subtag list.
 */
public abstract class ItemLiveWallTypeAndSubtagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSubtag;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The list comes before the name here, the reverse of their slot order.
   */
  public ItemLiveWallTypeAndSubtagBinding(Object _bindingComponent, View _root,
      RecyclerView rvSubtag, TextView tvTypeName) {
    super(_bindingComponent, _root, 0);
    this.rvSubtag = rvSubtag;
    this.tvTypeName = tvTypeName;
  }

  /**
   * Always 0; set once in the static block.
   */
  public static final int defaultId;

  static {
    defaultId = 0;
  }
}
