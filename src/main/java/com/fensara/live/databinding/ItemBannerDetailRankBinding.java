/*
 * Abstract data binding base for a banner detail rank row, holding the root ConstraintLayout, a
 * medal image, a top text and a plain click view. Each field is set once from the subclass
 * constructor, and no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemBannerDetailRankBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView medalImage;
  @NonNull
  public final TextView topText;
  @NonNull
  public final android.view.View clickView;

  public ItemBannerDetailRankBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView medalImage, TextView topText, android.view.View clickView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.medalImage = medalImage;
    this.topText = topText;
    this.clickView = clickView;
  }
}
