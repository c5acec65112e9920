/*
 * Holds the view handles for a choose-cover popup: a root ConstraintLayout, a RecyclerView and a
 * title TextView. It has no bindable variables, and the constructor only stores the three views it
 * is given.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnchorMetulivePopupChooseCoverBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked, which matches the 0 passed to super below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public AnchorMetulivePopupChooseCoverBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AnchorMetulivePopupChooseCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorMetulivePopupChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_popup_choose_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorMetulivePopupChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorMetulivePopupChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_popup_choose_cover, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorMetulivePopupChooseCoverBinding bind(@NonNull View view) {
    return (AnchorMetulivePopupChooseCoverBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_popup_choose_cover);
  }
}
