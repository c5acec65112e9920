/*
 * Exposes the views of the notice item layout, among them an SVGA background, a marquee holding
 * the gift tip and a stroked time text, and creates bindings for metulive_notice_item_view. The
 * inflate overloads and bind use the default binding component. The getMarqueeView,
 * getNoticeMarquee and getTopFloatingMarquee getters all return the same giftTipScroll field, so
 * callers using any of them share one view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.MarqueeView;
import com.fensara.live.widget.StrokeTextView;

public abstract class MetuliveNoticeItemViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final SVGAImageView ivNoticeItemBg;
    @NonNull
    public final ImageView timeIcon;
    /**
     * In the concrete subclass this is the layout's own root, slot 0 of the mapped views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MarqueeView giftTipScroll;
    @NonNull
    public final StrokeTextView timeText;
    @NonNull
    public final TextView giftTipText;
    public MetuliveNoticeItemViewBinding(Object _bindingComponent, View _root,  ImageView arrowIcon,  SVGAImageView ivNoticeItemBg,  ImageView timeIcon,  ConstraintLayout rootLayout,  MarqueeView giftTipScroll,  StrokeTextView timeText,  TextView giftTipText) {
        // No observable fields are registered, so the count is 0.
        super(_bindingComponent, _root, 0);
        this.arrowIcon = arrowIcon;
        this.ivNoticeItemBg = ivNoticeItemBg;
        this.timeIcon = timeIcon;
        this.rootLayout = rootLayout;
        this.giftTipScroll = giftTipScroll;
        this.timeText = timeText;
        this.giftTipText = giftTipText;
    }
    public static final int noIncludeIndex=0;

    @NonNull
    public static MetuliveNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveNoticeItemViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_notice_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveNoticeItemViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_notice_item_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveNoticeItemViewBinding bind(@NonNull View view) {
        // Expects a view inflated from metulive_notice_item_view, and the layout id selects which
        // binding class is built.
        return (MetuliveNoticeItemViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_notice_item_view);
    }

    @NonNull
    public MarqueeView getMarqueeView() {
        // This is the marquee that scrolls the gift tip text, and the two getters below return
        // this same instance.
        return giftTipScroll;
    }

    @NonNull
    public MarqueeView getNoticeMarquee() {
        return giftTipScroll;
    }

    @NonNull
    public MarqueeView getTopFloatingMarquee() {
        return giftTipScroll;
    }
}
