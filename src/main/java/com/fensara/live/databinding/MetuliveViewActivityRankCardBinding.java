/*
 * Holds typed references to a rank card's four images, a divider and a rank-name text, all handed
 * in once through the constructor and kept in final fields. It registers no observable local
 * fields, which is why zero reaches the superclass. Subclasses only decide which inflated view
 * fills which field.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveViewActivityRankCardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvRankName;

  public MetuliveViewActivityRankCardBinding(Object _bindingComponent, View _root,
      ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      ImageView imageFourth, View divider, TextView tvRankName) {
    super(_bindingComponent, _root, 0);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.divider = divider;
    this.tvRankName = tvRankName;
  }

  @NonNull
  public static MetuliveViewActivityRankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveViewActivityRankCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_activity_rank_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveViewActivityRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveViewActivityRankCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_activity_rank_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveViewActivityRankCardBinding bind(@NonNull View view) {
    return (MetuliveViewActivityRankCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_view_activity_rank_card);
  }
}
