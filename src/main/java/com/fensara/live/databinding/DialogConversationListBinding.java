/*
 * Abstract data binding that exposes ten final view references. Each is set once by the
 * constructor from views the subclass casts out of its mapped array. Nothing is observed, so the
 * fields are plain handles that callers configure themselves.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConversationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDiamondSellerTransfer;

  @NonNull
  public final ImageView transferCharmButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatTextView nameText;

  public DialogConversationListBinding(Object _bindingComponent, View _root,
      ImageView btnDiamondSellerTransfer, ImageView transferCharmButton,
      ConstraintLayout containerLayout, ConstraintLayout clTitle, FrameLayout flContainer, ImageView ivBack,
      ImageView ivMore, TextView filterText, TextView messageText, AppCompatTextView nameText) {
    // Zero local fields means no observables, so onFieldChange in the subclass never has work to
    // do.
    super(_bindingComponent, _root, 0);
    this.btnDiamondSellerTransfer = btnDiamondSellerTransfer;
    this.transferCharmButton = transferCharmButton;
    // containerLayout receives the root view itself (slot 0 in the subclass), unlike the other fields,
    // which are children of it.
    this.containerLayout = containerLayout;
    this.clTitle = clTitle;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.filterText = filterText;
    this.messageText = messageText;
    this.nameText = nameText;
  }
}
