/*
 * Abstract binding whose only view is a PhotoUploadView, stored once by the constructor. The zero
 * passed to ViewDataBinding means it observes no local fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView;

public abstract class ItemProfilePhotosBinding extends ViewDataBinding {
  @NonNull
  public final PhotoUploadView photoUploadView;
  
  public ItemProfilePhotosBinding(Object bindingComponent, View view, PhotoUploadView photoUploadView) {
    super(bindingComponent, view, 0);
    this.photoUploadView = photoUploadView;
  }
}
