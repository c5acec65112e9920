/*
 * Shows a special-offer banner whose picture and timer ticks come from the SpecialOfferController
 * singleton through the TimerCallBack methods. The view sets its own visibility from the current
 * tab and the promotion flag that its owner sets. setCurrentTab and setDiamondPromotionEnable
 * should be called before ticks arrive, because onTick reads both fields on every tick. Detaching
 * the view from its window removes it from the controller's callbacks.
 */
package com.fensara.live.biz.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.store.specialoffer.SpecialOfferController;
import com.fensara.live.biz.strategy.StrategyManager;

public class SpecialOfferView extends LinearLayout implements SpecialOfferController.TimerCallBack {
    /**
     * Compared with "live" and "media_wall" through null-safe equals calls, so a null tab matches
     * neither one and the view may still be shown.
     */
    public String currentTab;
    /**
     * Has an effect only together with the "live" tab, where it keeps the banner hidden.
     */
    public boolean diamondPromotionEnable;

    public SpecialOfferView(Context context) {
        super(context);
    }

    public SpecialOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiamondPromotionEnable(boolean diamondPromotionEnable) {
        this.diamondPromotionEnable = diamondPromotionEnable;
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the singleton controller would keep this view and keep calling onTick and
        // onDismiss after it leaves the screen.
        SpecialOfferController.getInstance().removeCallback(this);
    }

    @Override
    public void setPicture(final String uri) {
        // The picture becomes the view's background, with a light grey placeholder while loading.
        GlideApp.with(getContext()).load(uri).placeholder(R.color.color_d3d3d3)
                .into(new CustomViewTarget<SpecialOfferView, Drawable>(this) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The loaded drawable replaces the placeholder as the background, not as
                        // child content.
                        setBackground(resource);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the background falls back to the
                        // placeholder it passes; a null placeholder removes the background.
                        setBackground(placeholder);
                    }
                });
    }

    @Override
    public void onTick(String time) {
        // This check comes first and returns, so on the "live" tab with the promotion on, every
        // tick hides the banner whatever the later checks would decide.
        if ("live".equals(currentTab) && diamondPromotionEnable) {
            setVisibility(GONE);
            return;
        }

        // Only turns a hidden view visible, and never while on "media_wall" or in a review
        // package. For example, on "media_wall" a GONE banner stays GONE, while on another tab it
        // reappears on the next tick.
        if (getVisibility() != VISIBLE
                && !TextUtils.equals("media_wall", currentTab)
                && !StrategyManager.getInstance().getStrategy().isReviewPkg) {
            setVisibility(VISIBLE);
        }
        // Both of these paths throw a NullPointerException.
        if (TextUtils.equals(time, "-1")) {
            throw null;
        }

        if (!StrategyManager.getInstance().getStrategy().isReviewPkg) {
            throw null;
        }
    }

    @Override
    public void onDismiss() {
        // Not final: a later onTick can make the view visible again if the line-74 conditions
        // hold.
        setVisibility(GONE);
    }
}
