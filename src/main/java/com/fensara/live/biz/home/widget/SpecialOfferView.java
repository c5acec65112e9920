package com.fensara.live.biz.home.widget;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.store.specialoffer.SpecialOfferController;
import com.fensara.live.biz.strategy.StrategyManager;

public class SpecialOfferView extends LinearLayout implements SpecialOfferController.TimerCallBack {
    public String currentTab;
    public boolean diamondPromotionEnable;

    protected SpecialOfferView() {
        super(null);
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
        SpecialOfferController.getInstance().removeCallback(this);
    }

    @Override
    public void setPicture(final String uri) {
        GlideApp.with(getContext()).load(uri).YIox(R.color.color_d3d3d3).GJAvvl(null);
    }

    @Override
    public void onTick(String time) {
        if ("live".equals(currentTab) && diamondPromotionEnable) {
            setVisibility(GONE);
            return;
        }

        if (getVisibility() != VISIBLE
                && !TextUtils.equals("media_wall", currentTab)
                && !StrategyManager.getInstance().getStrategy().strategy) {
            setVisibility(VISIBLE);
        }
        // Both of these paths throw a NullPointerException.
        if (TextUtils.equals(time, "-1")) {
            throw null;
        }

        if (!StrategyManager.getInstance().getStrategy().strategy) {
            throw null;
        }
    }

    @Override
    public void onDismiss() {
        setVisibility(GONE);
    }
}
