/*
 * Holds typed references to the six views of the gallery card layout, among them three SVGA image
 * views. It provides factories that inflate that layout or bind an existing view to it.
 * Construction only stores references and registers no observable fields, so callers drive the
 * views directly.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class MetuliveViewGalleryCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final SVGAImageView svgaOne;
    @NonNull
    public final SVGAImageView svgaThree;
    @NonNull
    public final SVGAImageView svgaTwo;
    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The generated subclass passes views by position in this order. The three SVGAImageView
     * parameters are adjacent and share a type, so reordering them still compiles but assigns each
     * view to the wrong field.
     */
    public MetuliveViewGalleryCardBinding(Object _bindingComponent, View _root,
        ImageView coverImage, View dividerView, SVGAImageView svgaOne,
        SVGAImageView svgaTwo, SVGAImageView svgaThree, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.dividerView = dividerView;
        this.svgaOne = svgaOne;
        this.svgaTwo = svgaTwo;
        this.svgaThree = svgaThree;
        this.titleText = titleText;
    }

    @NonNull
    public static MetuliveViewGalleryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveViewGalleryCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_gallery_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload with a null parent and attachToRoot false, so the
     * inflated root is not attached to any view group.
     */
    @NonNull
    public static MetuliveViewGalleryCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveViewGalleryCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_gallery_card, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveViewGalleryCardBinding bind(@NonNull View view) {
        return (MetuliveViewGalleryCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_view_gallery_card);
    }
}
