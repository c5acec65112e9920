/*
 * Holds the entry layout's five views for FragmentAnchorEntryBindingImpl: an EnterItemView, a
 * HostlessEnterView, an SVGAImageView and an AnimView inside a root FrameLayout, with no bound
 * variables.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public abstract class FragmentAnchorEntryBinding extends ViewDataBinding {
    @NonNull
    public final EnterItemView enterItemView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final HostlessEnterView hostlessItemView;
    @NonNull
    public final SVGAImageView svgGift;
    @NonNull
    public final AnimView vapView;

    /**
     * Passes 0 as the local field count to ViewDataBinding, and the views are stored exactly as
     * passed, in the parameter order the subclass must follow.
     */
    public FragmentAnchorEntryBinding(Object _bindingComponent, View _root,
            EnterItemView enterItemView, FrameLayout frameContainer,
            HostlessEnterView hostlessItemView, SVGAImageView svgGift, AnimView vapView) {
        super(_bindingComponent, _root, 0);
        this.enterItemView = enterItemView;
        this.frameContainer = frameContainer;
        this.hostlessItemView = hostlessItemView;
        this.svgGift = svgGift;
        this.vapView = vapView;
    }
}
