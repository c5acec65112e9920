/*
 * Declares the gift panel's binding type: one nullable GiftItemBean variable and one final
 * reference for each named view in the panel layout, all filled once by the constructor. Callers
 * get an instance through the static inflate or bind methods, which use the default
 * DataBindingComponent and the panel layout id. They then push an item through setGiftItem, which
 * the concrete subclass implements. No observable fields are tracked, so a change inside the item
 * is not seen until setGiftItem is called again.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.bean.GiftItemBean;
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout;
import com.fensara.live.biz.live.widget.CircleProgressView;
import com.fensara.live.biz.live.widget.IntercepterEventConstraintLayout;
import com.fensara.live.biz.live.widget.LuckyWinLabelGroup;
import com.fensara.live.widget.StrokeTextView;

public abstract class IblinkLiveGiftPanelBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block, matching the 0 passed to the superclass constructor: this
     * binding watches no observable fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    // variables
    @Bindable
    public GiftItemBean mGiftItem;
    // views
    @NonNull
    public final LinearLayout btnCoins;
    @NonNull
    public final ImageView btnPackage;
    @NonNull
    public final ConstraintLayout clyGiftPannel;
    @NonNull
    public final ComboLayout comboContainer;
    /**
     * The only view written by the bindings in this document: the subclass loads the item's icon
     * into it.
     */
    @NonNull
    public final ImageView ivGiftIcon;
    @NonNull
    public final CircleProgressView comboProgress;
    @NonNull
    public final ViewPager giftPager;
    @NonNull
    public final LuckyWinLabelGroup luckyWinLabelGroup;
    @NonNull
    public final FrameLayout groupPromotionCountdown;
    @NonNull
    public final SVGAImageView imgComboCover;
    @NonNull
    public final IntercepterEventConstraintLayout intercepterLayout;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivGiftActivity;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final Layer layerLv;
    @NonNull
    public final RelativeLayout llBar;
    /**
     * Receives the layout root, which the subclass takes from slot 0.
     */
    @NonNull
    public final RelativeLayout panelContent;
    @NonNull
    public final LinearLayout llCount;
    @NonNull
    public final LinearLayout llGitNormalTip;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RecyclerView rvTabs;
    @NonNull
    public final TextView tvDiamonds;
    @NonNull
    public final StrokeTextView tvComboNum;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvGiftTip;
    @NonNull
    public final TextView tvLevelDesc;
    @NonNull
    public final TextView tvNextLevel;
    @NonNull
    public final TextView tvPromotionCountdown;
    @NonNull
    public final View vEmpty;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the views in the order the subclass pulls them from its slot array. Swapping two
     * arguments of the same type, such as the many TextViews, would compile but bind the wrong
     * view. The 0 means no observable fields.
     */
    public IblinkLiveGiftPanelBinding(Object _bindingComponent, View _root, LinearLayout btnCoins, ImageView btnPackage, ConstraintLayout clyGiftPannel, ComboLayout comboContainer, ImageView ivGiftIcon, CircleProgressView comboProgress, ViewPager giftPager, LuckyWinLabelGroup luckyWinLabelGroup, FrameLayout groupPromotionCountdown, SVGAImageView imgComboCover, IntercepterEventConstraintLayout intercepterLayout, ImageView ivArrow, ImageView ivGiftActivity, ImageView ivLevel, Layer layerLv, RelativeLayout llBar, RelativeLayout panelContent, LinearLayout llCount, LinearLayout llGitNormalTip, ProgressBar pbProgress, RecyclerView rvTabs, TextView tvDiamonds, StrokeTextView tvComboNum, TextView tvCount, TextView tvGiftTip, TextView tvLevelDesc, TextView tvNextLevel, TextView tvPromotionCountdown, View vEmpty) {
        super(_bindingComponent, _root, 0
            );
            this.btnCoins = btnCoins;
            this.btnPackage = btnPackage;
            this.clyGiftPannel = clyGiftPannel;
            this.comboContainer = comboContainer;
            this.ivGiftIcon = ivGiftIcon;
            this.comboProgress = comboProgress;
            this.giftPager = giftPager;
            this.luckyWinLabelGroup = luckyWinLabelGroup;
            this.groupPromotionCountdown = groupPromotionCountdown;
            this.imgComboCover = imgComboCover;
            this.intercepterLayout = intercepterLayout;
            this.ivArrow = ivArrow;
            this.ivGiftActivity = ivGiftActivity;
            this.ivLevel = ivLevel;
            this.layerLv = layerLv;
            this.llBar = llBar;
            this.panelContent = panelContent;
            this.llCount = llCount;
            this.llGitNormalTip = llGitNormalTip;
            this.pbProgress = pbProgress;
            this.rvTabs = rvTabs;
            this.tvDiamonds = tvDiamonds;
            this.tvComboNum = tvComboNum;
            this.tvCount = tvCount;
            this.tvGiftTip = tvGiftTip;
            this.tvLevelDesc = tvLevelDesc;
            this.tvNextLevel = tvNextLevel;
            this.tvPromotionCountdown = tvPromotionCountdown;
            this.vEmpty = vEmpty;
    }

    // variable setters
    @Nullable
    public GiftItemBean getGiftItem() {
        // Returns the item stored by the last setGiftItem call without side effects; it is null if
        // none was set or null was set.
        return mGiftItem;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind.
     */
    public abstract void setGiftItem(@Nullable GiftItemBean giftItem);

    @NonNull
    public static IblinkLiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the panel layout; with attachToRoot false, a non-null parent only supplies
        // layout params and the root is not added to it.
        return ViewDataBinding.<IblinkLiveGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_gift_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IblinkLiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params
        // until it is added somewhere.
        return ViewDataBinding.<IblinkLiveGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_gift_panel, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IblinkLiveGiftPanelBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the panel layout; the cast assumes the view belongs
        // to that layout.
        return (IblinkLiveGiftPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_gift_panel);
    }
}
