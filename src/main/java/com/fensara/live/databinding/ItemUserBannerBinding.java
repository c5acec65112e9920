/*
 * Abstract data-binding base that holds a single RoundedImageView named image. The subclass
 * supplies it after mapping the layout, and zero observable local fields are passed to
 * ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemUserBannerBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView image;

    public ItemUserBannerBinding(Object _bindingComponent, View _root,
        RoundedImageView image) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }
}
