/*
 * Abstract data binding that holds final references to eleven views of one layout. Each field is
 * assigned exactly once by the constructor, from arguments the subclass casts out of its mapped
 * view array. Callers read the fields directly. Nothing here observes data, because the
 * constructor tells the base class there are zero observable fields.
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

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AnchorViewProfilePhotoUploadBinding extends ViewDataBinding {
  /**
   * Constant set to 0 in the static block below rather than inline; nothing in this class reads
   * it.
   */
  public static final int NONE;

  @NonNull
  public final ConstraintLayout bottomLine;

  @NonNull
  public final ConstraintLayout violationLayout;

  @NonNull
  public final AppCompatTextView coinsText;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final FrameLayout uploadBeforeContainer;

  @NonNull
  public final AppCompatImageView uploadBeforeImage;

  @NonNull
  public final ConstraintLayout uploadSuccessContainer;

  @NonNull
  public final RoundedImageView uploadSuccessImage;

  @NonNull
  public final ConstraintLayout uploadingContainer;

  @NonNull
  public final RoundedImageView uploadingImage;

  @NonNull
  public final View violationView;
  @NonNull
  public final android.widget.LinearLayout coinsLayout;
  @NonNull
  public final android.view.View extraInfoView;

  static {
    NONE = 0;
  }

  public AnchorViewProfilePhotoUploadBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomLine, ConstraintLayout violationLayout, AppCompatTextView coinsText,
      FrameLayout deleteContainer, FrameLayout uploadBeforeContainer,
      AppCompatImageView uploadBeforeImage, ConstraintLayout uploadSuccessContainer,
      RoundedImageView uploadSuccessImage, ConstraintLayout uploadingContainer,
      RoundedImageView uploadingImage, View violationView, android.widget.LinearLayout coinsLayout, android.view.View extraInfoView) {
    // The third argument is the count of observable fields to track; 0 means no change listeners
    // are registered, which is why the subclass's onFieldChange can always return false.
    super(_bindingComponent, _root, 0);
    this.bottomLine = bottomLine;
    this.violationLayout = violationLayout;
    this.coinsText = coinsText;
    this.deleteContainer = deleteContainer;
    this.uploadBeforeContainer = uploadBeforeContainer;
    this.uploadBeforeImage = uploadBeforeImage;
    this.uploadSuccessContainer = uploadSuccessContainer;
    this.uploadSuccessImage = uploadSuccessImage;
    this.uploadingContainer = uploadingContainer;
    this.uploadingImage = uploadingImage;
    this.violationView = violationView;
    this.coinsLayout = coinsLayout;
    this.extraInfoView = extraInfoView;
  }

  @NonNull
  public static AnchorViewProfilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorViewProfilePhotoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_view_profile_photo_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorViewProfilePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorViewProfilePhotoUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_view_profile_photo_upload, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorViewProfilePhotoUploadBinding bind(@NonNull View view) {
    return (AnchorViewProfilePhotoUploadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_view_profile_photo_upload);
  }
}
