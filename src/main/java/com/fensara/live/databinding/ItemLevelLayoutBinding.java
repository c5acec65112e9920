/*
 * Holds fifteen final view references for a level layout. These are three images, two
 * ConstraintLayout Layer helpers, a ProgressBar, a plain View, and text views for grade, hints,
 * titles, experience and next level. A subclass passes every view into the single constructor,
 * which stores each one unchanged. Nothing in this class reads or updates them afterwards.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLevelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMedalLevel;

  /**
   * A Layer helper; the Impl fills it from the view mapped to slot 5.
   */
  @NonNull
  public final Layer layerCurrentLeverTag;

  @NonNull
  public final Layer layerInfo;

  @NonNull
  public final ImageView levelGradeBg;

  @NonNull
  public final AppCompatTextView levelGradeHintTv;

  @NonNull
  public final AppCompatTextView levelGradeHintTv2;

  @NonNull
  public final ProgressBar levelGradePb;

  @NonNull
  public final AppCompatTextView levelGradeTv;

  @NonNull
  public final TextView tvCurrentLevel;

  /**
   * One of the only two text views that the Impl's executeBindings fills with a localized title;
   * the other is tvExpTitle.
   */
  @NonNull
  public final TextView tvCurrentLevelTitle;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvExpTitle;

  @NonNull
  public final TextView tvNextLevel;

  /**
   * Typed as a plain View, so any view class at that id can be cast into it.
   */
  @NonNull
  public final View vCurrentLevelTag;

  public ItemLevelLayoutBinding(Object _bindingComponent, View _root,
      ImageView ivLevel, ImageView ivMedalLevel, Layer layerCurrentLeverTag, Layer layerInfo,
      ImageView levelGradeBg, AppCompatTextView levelGradeHintTv,
      AppCompatTextView levelGradeHintTv2, ProgressBar levelGradePb, AppCompatTextView levelGradeTv,
      TextView tvCurrentLevel, TextView tvCurrentLevelTitle, TextView tvExp, TextView tvExpTitle,
      TextView tvNextLevel, View vCurrentLevelTag) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which matches the Impl's
    // onFieldChange that always returns false.
    super(_bindingComponent, _root, 0);
    this.ivLevel = ivLevel;
    this.ivMedalLevel = ivMedalLevel;
    this.layerCurrentLeverTag = layerCurrentLeverTag;
    this.layerInfo = layerInfo;
    this.levelGradeBg = levelGradeBg;
    this.levelGradeHintTv = levelGradeHintTv;
    this.levelGradeHintTv2 = levelGradeHintTv2;
    this.levelGradePb = levelGradePb;
    this.levelGradeTv = levelGradeTv;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentLevelTitle = tvCurrentLevelTitle;
    this.tvExp = tvExp;
    this.tvExpTitle = tvExpTitle;
    this.tvNextLevel = tvNextLevel;
    this.vCurrentLevelTag = vCurrentLevelTag;
  }
}
