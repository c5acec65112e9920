/*
 * Abstract data binding base for a banner game item with one image field. Two static inflate
 * factories build item_banner_game through the default binding component, and bind attaches to a
 * view already inflated from it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class ItemBannerGameBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  @NonNull
  public final ImageView gameImage;

  public ItemBannerGameBinding(Object _bindingComponent, View _root,
      ImageView gameImage) {
    super(_bindingComponent, _root, 0);
    this.gameImage = gameImage;
  }

  @NonNull
  public static ItemBannerGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ItemBannerGameBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_banner_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view tree.
    return ViewDataBinding.<ItemBannerGameBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_banner_game, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBannerGameBinding bind(@NonNull View view) {
    // The cast succeeds only when the library returns a binding for this layout.
    return (ItemBannerGameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.item_banner_game);
  }
}
