package com.fensara.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Plain view binding for the live pendant item, with no data binding machinery.
 */
public final class ItemReachLivePendantBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView avatarImage;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final ConstraintLayout root;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * The caller supplies every view. All of them are declared non-null and the root is a
   * ConstraintLayout.
   */
  public ItemReachLivePendantBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView avatarImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
