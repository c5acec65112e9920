package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Abstract base for the game banner item. Its one field is the game image.
 */
public abstract class ItemBannerGameBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Not read anywhere in this class.
   */
  public static final int DEFAULT_VALUE = 0;
  @NonNull
  public final ImageView gameImage;

  public ItemBannerGameBinding(Object _bindingComponent, View _root,
      ImageView gameImage) {
    // The 0 means no observed local fields.
    super(_bindingComponent, _root, 0);
    this.gameImage = gameImage;
  }
}
