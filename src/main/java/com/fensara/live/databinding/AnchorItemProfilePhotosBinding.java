/*
 * Holds the single PhotoUploadView of the profile photo item layout. The zero passed to super
 * means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.live.profile_edit.PhotoUploadView;

public abstract class AnchorItemProfilePhotosBinding extends ViewDataBinding {
  @NonNull
  public final PhotoUploadView photoUploadView;

  public AnchorItemProfilePhotosBinding(Object _bindingComponent, View _root,
      PhotoUploadView photoUploadView) {
    super(_bindingComponent, _root, 0);
    this.photoUploadView = photoUploadView;
  }
}
