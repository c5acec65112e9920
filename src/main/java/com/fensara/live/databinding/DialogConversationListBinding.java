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
  public final ImageView btnTransferCharm;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  public DialogConversationListBinding(Object _bindingComponent, View _root,
      ImageView btnDiamondSellerTransfer, ImageView btnTransferCharm,
      ConstraintLayout clRoot, ConstraintLayout clTitle, FrameLayout flContainer, ImageView ivBack,
      ImageView ivMore, TextView tvFilter, TextView tvMessage, AppCompatTextView tvName) {
    // Zero local fields means no observables, so onFieldChange in the subclass never has work to
    // do.
    super(_bindingComponent, _root, 0);
    this.btnDiamondSellerTransfer = btnDiamondSellerTransfer;
    this.btnTransferCharm = btnTransferCharm;
    // clRoot receives the root view itself (slot 0 in the subclass), unlike the other fields,
    // which are children of it.
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvFilter = tvFilter;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }
}
