/*
 * Abstract binding whose only view is a VideoUploadView, kept in a final field. The zero passed to
 * ViewDataBinding means no local fields are observed.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView;

public abstract class ItemProfileVideosBinding extends ViewDataBinding {
  @NonNull
  public final VideoUploadView videoUploadView;
  
  public ItemProfileVideosBinding(Object bindingComponent, View view, VideoUploadView videoUploadView) {
    super(bindingComponent, view, 0);
    this.videoUploadView = videoUploadView;
  }
}
