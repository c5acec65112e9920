/*
 * Declares the view references and the one bindable value, a display id string, for a data-bound
 * profile screen layout. The concrete FragmentMineBindingImpl finds the views, passes them to the
 * constructor here in a fixed order, and implements setDisplayId. Every view field is public,
 * final and set once in the constructor, so callers reach the views through the binding instead of
 * looking them up by id. Changes to mDisplayId should go through setDisplayId, which raises the
 * pending-change flag and schedules a rebind. Assigning the field directly leaves the screen
 * unchanged until some other rebind runs.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Last value passed to setDisplayId. executeBindings in the implementation copies it into one
     * text view on its next pass, and a null value is passed straight to that text view.
     */
    @Bindable
    public String mDisplayId;

    @NonNull
    public final MutilAvaterWidget avatarWidget;

    /**
     * The six ConstraintLayout rows, like the Layer helpers and icons, are only handed over here.
     * No binding expression touches them, so listeners or visibility must be set by the caller.
     */
    @NonNull
    public final ConstraintLayout agentLayout;

    @NonNull
    public final ConstraintLayout bdLayout;

    @NonNull
    public final ConstraintLayout customerServiceLayout;

    @NonNull
    public final ConstraintLayout inviteCodeLayout;

    @NonNull
    public final ConstraintLayout settingLayout;

    @NonNull
    public final ImageView agencyIcon;

    @NonNull
    public final ImageView copyIcon;

    /**
     * levelTitle and decoratorTitle receive fixed strings on every full rebind, so any text a
     * caller writes into them is replaced when invalidateAll runs again.
     */
    @NonNull
    public final TextView levelTitle;

    @NonNull
    public final TextView decoratorTitle;

    @NonNull
    public final ImageView diamondsBgIcon;

    @NonNull
    public final ImageView goldIdIcon;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView storeBgIcon;

    @NonNull
    public final ImageView vipBgIcon;

    @NonNull
    public final LabelView labelView;

    @NonNull
    public final Layer aristocraticLayer;

    @NonNull
    public final Layer decorationLayer;

    @NonNull
    public final Layer followersLayer;

    @NonNull
    public final Layer followinsLayer;

    @NonNull
    public final Layer goldIdLayer;

    @NonNull
    public final Layer levelLayer;

    /**
     * agentTitle, aristocraticTitle, contributionTitle, customerServiceTitle, followersTitle,
     * followingTitle and vipTitle are filled from the string lookup on each full rebind, the same
     * as levelTitle.
     */
    @NonNull
    public final TextView agentTitle;

    @NonNull
    public final TextView aristocraticTitle;

    /**
     * contributionCount, followersCount, followinsCount, nameText, goldIdText and normalIdText are
     * never written by the binding, so their text comes only from the caller and persists across
     * rebinds.
     */
    @NonNull
    public final TextView contributionCount;

    @NonNull
    public final TextView contributionTitle;

    @NonNull
    public final TextView customerServiceTitle;

    @NonNull
    public final TextView followersCount;

    @NonNull
    public final TextView followersTitle;

    @NonNull
    public final TextView followinsCount;

    @NonNull
    public final TextView followingTitle;

    @NonNull
    public final TextView goldIdText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView normalIdText;

    @NonNull
    public final TextView vipTitle;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    /**
     * Parameters are positional and many share a type, so the implementation's argument list must
     * follow this exact order. Swapping two TextViews still compiles but puts each reference on
     * the wrong view.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root
        ,MutilAvaterWidget avatarWidget, ConstraintLayout agentLayout
        ,ConstraintLayout bdLayout, ConstraintLayout customerServiceLayout
        ,ConstraintLayout inviteCodeLayout, ConstraintLayout settingLayout
        ,ImageView agencyIcon, ImageView copyIcon
        ,TextView levelTitle, TextView decoratorTitle
        ,ImageView diamondsBgIcon, ImageView goldIdIcon
        ,ImageView levelIcon, ImageView storeBgIcon
        ,ImageView vipBgIcon, LabelView labelView
        ,Layer aristocraticLayer, Layer decorationLayer
        ,Layer followersLayer, Layer followinsLayer
        ,Layer goldIdLayer, Layer levelLayer
        ,TextView agentTitle, TextView aristocraticTitle
        ,TextView contributionCount, TextView contributionTitle
        ,TextView customerServiceTitle, TextView followersCount
        ,TextView followersTitle, TextView followinsCount
        ,TextView followingTitle, TextView goldIdText
        ,TextView nameText, TextView normalIdText
        ,TextView vipTitle
        ,View viewLine, View viewLine2) {
        // The 0 is the number of observable local fields the base tracks. None are tracked, which
        // matches the implementation's onFieldChange ignoring every change.
        super(_bindingComponent, _root, 0);
        this.avatarWidget = avatarWidget;
        this.agentLayout = agentLayout;
        this.bdLayout = bdLayout;
        this.customerServiceLayout = customerServiceLayout;
        this.inviteCodeLayout = inviteCodeLayout;
        this.settingLayout = settingLayout;
        this.agencyIcon = agencyIcon;
        this.copyIcon = copyIcon;
        this.levelTitle = levelTitle;
        this.decoratorTitle = decoratorTitle;
        this.diamondsBgIcon = diamondsBgIcon;
        this.goldIdIcon = goldIdIcon;
        this.levelIcon = levelIcon;
        this.storeBgIcon = storeBgIcon;
        this.vipBgIcon = vipBgIcon;
        this.labelView = labelView;
        this.aristocraticLayer = aristocraticLayer;
        this.decorationLayer = decorationLayer;
        this.followersLayer = followersLayer;
        this.followinsLayer = followinsLayer;
        this.goldIdLayer = goldIdLayer;
        this.levelLayer = levelLayer;
        this.agentTitle = agentTitle;
        this.aristocraticTitle = aristocraticTitle;
        this.contributionCount = contributionCount;
        this.contributionTitle = contributionTitle;
        this.customerServiceTitle = customerServiceTitle;
        this.followersCount = followersCount;
        this.followersTitle = followersTitle;
        this.followinsCount = followinsCount;
        this.followingTitle = followingTitle;
        this.goldIdText = goldIdText;
        this.nameText = nameText;
        this.normalIdText = normalIdText;
        this.vipTitle = vipTitle;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

    /**
     * Implementations store the value, mark it changed and schedule a rebind. The text view is
     * updated later, when bindings run, not during this call.
     */
    public abstract void setDisplayId(@Nullable String displayId);
}
