/*
 * Holds six final view references for a level reward item. These are a reward ConstraintLayout, a
 * Layer helper, an SVGAImageView for the reward's SVGA animation, level and name text views, and a
 * background View. A subclass supplies all six to the constructor, which stores them without
 * checks.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemLevelRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final Layer layerPermission;

  @NonNull
  public final SVGAImageView sivReward;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBg;

  public ItemLevelRewardsBinding(Object _bindingComponent, View _root,
      ConstraintLayout clReward, Layer layerPermission, SVGAImageView sivReward, TextView tvLevel,
      TextView tvName, View viewBg) {
    // 0 means this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.clReward = clReward;
    this.layerPermission = layerPermission;
    this.sivReward = sivReward;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.viewBg = viewBg;
  }
}
