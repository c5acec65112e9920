package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * All 6 slots come from tags; the divider view sits in slot 0.
 */
public class MetuliveViewGalleryCardBindingImpl extends MetuliveViewGalleryCardBinding  {

    /**
     * All bits start set, so the binding is dirty until the first invalidation.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void FQtfp() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void JsIFW() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        HEO();
    }

    @Override
    public final boolean iONjB() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean NDU(@Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean SPe(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveViewGalleryCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Size 6 covers slots 0 to 5 with no id map.
        this(bindingComponent, roots, ViewDataBinding.Frvi(bindingComponent, roots, 6, null));
    }
    private MetuliveViewGalleryCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
        );
        this.coverImage.setTag(null);
        this.dividerView.setTag(null);
        this.svgaOne.setTag(null);
        this.svgaTwo.setTag(null);
        this.svgaThree.setTag(null);
        this.titleText.setTag(null);
        // Registers the roots before the first invalidation.
        BiNzm(roots);
        JsIFW();
    }
}
