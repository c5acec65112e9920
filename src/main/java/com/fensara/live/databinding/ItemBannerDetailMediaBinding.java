/*
 * Abstract data binding base for a banner detail media item, holding a play image and a PhotoView
 * that the subclass sets once; the 0 passed up means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fensara.live.widget.photoview.PhotoView;

public abstract class ItemBannerDetailMediaBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView playImage;
  @NonNull
  public final PhotoView photoView;

  public ItemBannerDetailMediaBinding(Object _bindingComponent, View _root,
      ImageView playImage, PhotoView photoView) {
    super(_bindingComponent, _root, 0);
    this.playImage = playImage;
    this.photoView = photoView;
  }
}
