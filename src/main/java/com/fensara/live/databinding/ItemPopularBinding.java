/*
 * Holds the root RelativeLayout, a RatioHeightConstraintLayout and a plain content view of a list
 * item in final fields, each assigned once by the constructor. The zero passed to ViewDataBinding
 * means no observable local fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.RatioHeightConstraintLayout;

public abstract class ItemPopularBinding extends ViewDataBinding {
  @NonNull
  public final RatioHeightConstraintLayout ratioLayout;
  
  @NonNull
  public final View contentView;
  
  @NonNull
  public final RelativeLayout root;
  
  public ItemPopularBinding(Object bindingComponent, View view, RelativeLayout root, RatioHeightConstraintLayout ratioLayout, View contentView) {
    super(bindingComponent, view, 0);
    this.root = root;
    this.ratioLayout = ratioLayout;
    this.contentView = contentView;
  }
}
