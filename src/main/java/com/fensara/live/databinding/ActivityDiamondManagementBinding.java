/*
 * Abstract base holding final references to fifteen views of one layout, including a ViewPager2
 * and several text and divider views. The Impl subclass supplies each view from its mapped
 * bindings array through this constructor, which assigns every field once. No view is looked up
 * again afterwards.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityDiamondManagementBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout clVpTitle;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvDiamondsNum;

    @NonNull
    public final TextView tvGooglePlay;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvReseller;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view in its slot must be that
     * class or a subclass for the Impl's cast to succeed.
     */
    @NonNull
    public final AppCompatTextView tvDiamondStore;

    @NonNull
    public final TextView tvTopUp;

    @NonNull
    public final TextView tvTransaction;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewLine;

    @NonNull
    public final ViewPager2 vpRecharge;
    /**
     * The layout's root ConstraintLayout, supplied from slot 0 of the Impl's bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View indicatorView;


    public ActivityDiamondManagementBinding(Object bindingComponent, View root, ImageView back, ConstraintLayout clVpTitle, TextView tvBalance, TextView tvDiamondsNum, TextView tvGooglePlay, TextView tvMore, TextView tvReseller, AppCompatTextView tvDiamondStore, TextView tvTopUp, TextView tvTransaction, View viewBg, View viewLine, ViewPager2 vpRecharge, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View indicatorView) {
        // The zero tells ViewDataBinding that no observable fields are tracked, which matches the
        // Impl's onFieldChange never requesting a rebind.
        super(bindingComponent, root, 0);
        this.back = back;
        this.clVpTitle = clVpTitle;
        this.tvBalance = tvBalance;
        this.tvDiamondsNum = tvDiamondsNum;
        this.tvGooglePlay = tvGooglePlay;
        this.tvMore = tvMore;
        this.tvReseller = tvReseller;
        this.tvDiamondStore = tvDiamondStore;
        this.tvTopUp = tvTopUp;
        this.tvTransaction = tvTransaction;
        this.viewBg = viewBg;
        this.viewLine = viewLine;
        this.vpRecharge = vpRecharge;
        this.rootLayout = rootLayout;
        this.indicatorView = indicatorView;
    }
}
