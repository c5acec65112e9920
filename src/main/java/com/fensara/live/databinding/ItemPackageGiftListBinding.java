/*
 * Exposes the eight views of a gift list item as public final fields that a subclass fills from
 * the inflated layout. The zero passed to ViewDataBinding means the binding observes no local
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPackageGiftListBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout sendLayout;
  
  @NonNull
  public final ConstraintLayout clGift;
  
  @NonNull
  public final ImageView imgGiftIcon;
  
  @NonNull
  public final TextView amountText;
  
  @NonNull
  public final TextView amountSendText;
  
  @NonNull
  public final TextView defSelectCountText;
  
  @NonNull
  public final TextView giftNameText;
  
  @NonNull
  public final TextView sendText;
  
  /**
   * Parameter order differs from field order, and giftIcon is stored in imgGiftIcon. Callers must
   * keep this exact sequence, because swapping two TextView arguments still compiles and quietly
   * puts each view under the other's name.
   */
  public ItemPackageGiftListBinding(Object bindingComponent, View view, ConstraintLayout clGift, ImageView giftIcon, LinearLayout sendLayout, TextView amountText, TextView amountSendText, TextView defSelectCountText, TextView giftNameText, TextView sendText) {
    super(bindingComponent, view, 0);
    this.clGift = clGift;
    this.imgGiftIcon = giftIcon;
    this.sendLayout = sendLayout;
    this.amountText = amountText;
    this.amountSendText = amountSendText;
    this.defSelectCountText = defSelectCountText;
    this.giftNameText = giftNameText;
    this.sendText = sendText;
  }
}
