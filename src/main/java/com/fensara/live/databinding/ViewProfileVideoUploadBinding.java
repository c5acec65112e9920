/*
 * Exposes the views of the view_profile_video_upload layout as typed final fields, filled once
 * through the constructor by the concrete subclass. Callers obtain an instance either by inflating
 * the layout with one of the inflate methods or by wrapping an existing root with bind; both paths
 * go through the data binding library. Unlike the photo binding, it has no field for the root view
 * but adds playImg and freeLabel.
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

public abstract class ViewProfileVideoUploadBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  @NonNull
  public final AppCompatTextView coins;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final AppCompatImageView deleteImg;

  @NonNull
  public final AppCompatImageView playImg;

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
  @NonNull
  public final android.view.View freeLabel;
  @NonNull
  public final android.widget.TextView coinsText;
  @NonNull
  public final android.view.View deleteIcon;

  public ViewProfileVideoUploadBinding(Object _bindingComponent, View _root,
      AppCompatTextView coins, FrameLayout deleteContainer, AppCompatImageView deleteImg,
      AppCompatImageView playImg, FrameLayout uploadBeforeContainer,
      AppCompatImageView uploadBeforeImg, ConstraintLayout uploadSuccessContainer,
      AppCompatImageView uploadSuccessImg, ConstraintLayout uploadingContainer,
      AppCompatImageView uploadingIcon, AppCompatImageView uploadingImg, android.view.View freeLabel, android.widget.TextView coinsText, android.view.View deleteIcon) {
    // Zero observed fields means the base class registers no listeners, so only explicit
    // invalidation marks this binding dirty.
    super(_bindingComponent, _root, 0);
    this.coins = coins;
    this.deleteContainer = deleteContainer;
    this.deleteImg = deleteImg;
    this.playImg = playImg;
    this.uploadBeforeContainer = uploadBeforeContainer;
    this.uploadBeforeImg = uploadBeforeImg;
    this.uploadSuccessContainer = uploadSuccessContainer;
    this.uploadSuccessImg = uploadSuccessImg;
    this.uploadingContainer = uploadingContainer;
    this.uploadingIcon = uploadingIcon;
    this.uploadingImg = uploadingImg;
    this.freeLabel = freeLabel;
    this.coinsText = coinsText;
    this.deleteIcon = deleteIcon;
  }

  @NonNull
  public static ViewProfileVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still provides layout parameters but the view is not added
    // to it.
    return ViewDataBinding.<ViewProfileVideoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_profile_video_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProfileVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached, and the caller must add it to a
    // container before it shows.
    return ViewDataBinding.<ViewProfileVideoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_profile_video_upload, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewProfileVideoUploadBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of view_profile_video_upload, so that the library
    // picks this binding type.
    return (ViewProfileVideoUploadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.view_profile_video_upload);
  }
}
