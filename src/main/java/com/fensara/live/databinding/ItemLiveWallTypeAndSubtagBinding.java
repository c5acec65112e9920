/*
 * Declares the RecyclerView and type-name text of a live wall item. It also offers static entry
 * points that return a subclass instance. Both inflate overloads inflate layout
 * item_live_wall_type_and_subtag through ViewDataBinding.inflateInternal. bind wraps a view that
 * already exists. All three use DataBindingUtil's default component. The one-argument inflate
 * passes a null parent and false for attaching, so its result is not added to any view group.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemLiveWallTypeAndSubtagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSubtag;

  @NonNull
  public final TextView tvTypeName;

  public ItemLiveWallTypeAndSubtagBinding(Object _bindingComponent, View _root,
      RecyclerView rvSubtag, TextView tvTypeName) {
    // 0 means no observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.rvSubtag = rvSubtag;
    this.tvTypeName = tvTypeName;
  }

  public static final int defaultId;

  static {
    // Assigned once in this static block and fixed afterwards.
    defaultId = 0;
  }

  @NonNull
  public static ItemLiveWallTypeAndSubtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with root null, no parent
    // supplies layout parameters.
    return ViewDataBinding.<ItemLiveWallTypeAndSubtagBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_live_wall_type_and_subtag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveWallTypeAndSubtagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemLiveWallTypeAndSubtagBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_live_wall_type_and_subtag, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must have been inflated from
   * item_live_wall_type_and_subtag.
   */
  public static ItemLiveWallTypeAndSubtagBinding bind(@NonNull View view) {
    return (ItemLiveWallTypeAndSubtagBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.item_live_wall_type_and_subtag);
  }
}
