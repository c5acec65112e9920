/*
 * Gives typed, non-null references to the views of the view_profile_photo_upload layout, so
 * callers reach each view through a field instead of looking it up by id. The static inflate and
 * bind methods go through the data binding library, which creates the concrete subclass and hands
 * every view to the constructor. Because the fields are final, the set of views is fixed once
 * construction ends. Callers either inflate a new layout or bind an already inflated root, and
 * then read the fields.
 */
package com.fensara.live.databinding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfilePhotoUploadBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  @NonNull
  public final ConstraintLayout bottomLine;

  @NonNull
  public final AppCompatTextView coins;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final AppCompatImageView deleteImg;

  @NonNull
  public final FrameLayout uploadBeforeContainer;

  @NonNull
  public final AppCompatImageView uploadBeforeImg;

  @NonNull
  public final ConstraintLayout uploadSuccessContainer;

  @NonNull
  public final AppCompatImageView uploadSuccessImg;

  @NonNull
  public final ConstraintLayout uploadingContainer;

  @NonNull
  public final AppCompatImageView uploadingIcon;

  @NonNull
  public final AppCompatImageView uploadingImg;
  /**
   * rootLayout is the layout's own root view; the implementation fills it from slot 0 of the
   * mapped views, not from an id in its table.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.LinearLayout coinsLayout;
  @NonNull
  public final android.widget.TextView coinsText;
  @NonNull
  public final android.view.View deleteIcon;

  public ViewProfilePhotoUploadBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomLine, AppCompatTextView coins, FrameLayout deleteContainer,
      AppCompatImageView deleteImg, FrameLayout uploadBeforeContainer,
      AppCompatImageView uploadBeforeImg, ConstraintLayout uploadSuccessContainer,
      AppCompatImageView uploadSuccessImg, ConstraintLayout uploadingContainer,
      AppCompatImageView uploadingIcon, AppCompatImageView uploadingImg, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.LinearLayout coinsLayout, android.widget.TextView coinsText, android.view.View deleteIcon) {
    // The 0 tells the base class that this binding observes no fields, so no change listeners are
    // registered for it.
    super(_bindingComponent, _root, 0);
    this.bottomLine = bottomLine;
    this.coins = coins;
    this.deleteContainer = deleteContainer;
    this.deleteImg = deleteImg;
    this.uploadBeforeContainer = uploadBeforeContainer;
    this.uploadBeforeImg = uploadBeforeImg;
    this.uploadSuccessContainer = uploadSuccessContainer;
    this.uploadSuccessImg = uploadSuccessImg;
    this.uploadingContainer = uploadingContainer;
    this.uploadingIcon = uploadingIcon;
    this.uploadingImg = uploadingImg;
    this.rootLayout = rootLayout;
    this.coinsLayout = coinsLayout;
    this.coinsText = coinsText;
    this.deleteIcon = deleteIcon;
  }

  @NonNull
  public static ViewProfilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the given parent. With attachToRoot true the new view is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ViewProfilePhotoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_profile_photo_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root is not attached anywhere and its parent
    // layout parameters are not applied until the caller adds it to a container.
    return ViewDataBinding.<ViewProfilePhotoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_profile_photo_upload, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfilePhotoUploadBinding bind(@NonNull View view) {
    // view must be the root of this layout, because the cast assumes the library returns this
    // binding type for that layout id.
    return (ViewProfilePhotoUploadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.view_profile_photo_upload);
  }
}
