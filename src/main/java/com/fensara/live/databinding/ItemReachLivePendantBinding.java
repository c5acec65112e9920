/*
 * Binds the pendant layout of a live item by id lookup rather than through data binding. inflate
 * builds the view tree and hands its root to bind, which finds the avatar image and two text views
 * and wraps them together with the root. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemReachLivePendantBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView ivLivePendantAvatar;
  
  @NonNull
  public final TextView tvLivePendantContent;
  
  @NonNull
  public final ConstraintLayout root;
  
  @NonNull
  public final TextView tvLivePendantValue;
  
  public ItemReachLivePendantBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView ivLivePendantAvatar, @NonNull TextView tvLivePendantValue, @NonNull TextView tvLivePendantContent) {
    this.root = root;
    this.ivLivePendantAvatar = ivLivePendantAvatar;
    this.tvLivePendantValue = tvLivePendantValue;
    this.tvLivePendantContent = tvLivePendantContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReachLivePendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReachLivePendantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout root. Attaching happens
    // separately, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.mingu.live.R.layout.item_reach_live_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReachLivePendantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // holding that view's id. The lookups run in the order avatar, value, content, and the first
    // absent view is the one reported.
    missingId: {
      id = com.mingu.live.R.id.iv_live_pendant_avatar;
      RoundedImageView ivLivePendantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePendantAvatar == null) {
        break missingId;
      }

      id = com.mingu.live.R.id.tv_live_pendant_value;
      TextView tvLivePendantValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePendantValue == null) {
        break missingId;
      }

      id = com.mingu.live.R.id.tv_live_pendant_content;
      TextView tvLivePendantContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePendantContent == null) {
        break missingId;
      }

      return new ItemReachLivePendantBinding((ConstraintLayout) rootView, ivLivePendantAvatar, tvLivePendantValue, tvLivePendantContent);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
