/*
 * Exposes the views of a rich-rank row as final fields: an avatar widget, three image views, a
 * flexbox of icons and three text views. The constructor stores each view once and registers no
 * observable fields. The getters are alternate names for those fields: getIvLevel and
 * getLevelImage both return levelIcon, and getLlDecorators and getMedalContainer both return
 * iconsLayout, so either name reaches the same view.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class ItemRankRichBinding extends ViewDataBinding {
  @NonNull
  public final MutilAvaterWidget avatarWidget;
  
  @NonNull
  public final ImageView levelIcon;
  
  @NonNull
  public final ImageView ivMedalsLabels1;
  
  @NonNull
  public final ImageView valueIcon;
  
  @NonNull
  public final FlexboxLayout iconsLayout;
  
  @NonNull
  public final TextView nicknameText;
  
  @NonNull
  public final TextView sortText;
  
  @NonNull
  public final TextView valueText;
  
  /**
   * ItemRankRichBindingImpl fills these parameters from fixed slots of its mapBindings array, for
   * example slot 1 as sortText and slot 7 as nicknameText. Reordering the parameters requires
   * changing that call to match.
   */
  public ItemRankRichBinding(Object bindingComponent, View view, MutilAvaterWidget avatarWidget, ImageView levelIcon, ImageView ivMedalsLabels1, ImageView valueIcon, FlexboxLayout iconsLayout, TextView nicknameText, TextView sortText, TextView valueText) {
    super(bindingComponent, view, 0);
    this.avatarWidget = avatarWidget;
    this.levelIcon = levelIcon;
    this.ivMedalsLabels1 = ivMedalsLabels1;
    this.valueIcon = valueIcon;
    this.iconsLayout = iconsLayout;
    this.nicknameText = nicknameText;
    this.sortText = sortText;
    this.valueText = valueText;
  }

 @NonNull
 public TextView getTvNickname() {
  return nicknameText;
 }

 @NonNull
 public ImageView getIvLevel() {
  return levelIcon;
 }

 @NonNull
 public ImageView getLevelImage() {
  return levelIcon;
 }

 @NonNull
 public TextView getTvRank() {
  return sortText;
 }

 @NonNull
 public TextView getTvScore() {
  return valueText;
 }

 @NonNull
 public FlexboxLayout getLlDecorators() {
  return iconsLayout;
 }

 @NonNull
 public FlexboxLayout getMedalContainer() {
  return iconsLayout;
 }
}
