/*
 * Declares the view fields and the bindable cover bean for the cover-choice grid item; the
 * concrete subclass supplies setCoverBean and the binding logic.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout;
import com.fensara.live.widget.RoundTextView;

public abstract class AnchorMetuliveItemChooseCoverBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static initializer below rather than at its declaration.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final Group groupInappropriate;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final RatioHeightConstraintLayout ratioLayout;
    @NonNull
    public final RoundTextView tvInappropriate;
    /**
     * Written by setCoverBean in the implementation and read there by executeBindings.
     */
    @Bindable
    public AnchorChooseRoomCoverPopupDialog.CoverBean mCoverBean;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: ratioLayout comes first, and the subclass
     * passes its casts in this order.
     */
    public AnchorMetuliveItemChooseCoverBinding(Object _bindingComponent, View _root
        , RatioHeightConstraintLayout ratioLayout, Group groupInappropriate, RoundedImageView ivCover, RoundTextView tvInappropriate
    ) {
        // The 0 is the number of local observable fields tracked.
        super(_bindingComponent, _root, 0);
        this.groupInappropriate = groupInappropriate;
        this.ivCover = ivCover;
        this.ratioLayout = ratioLayout;
        this.tvInappropriate = tvInappropriate;
    }
    @Nullable
    public AnchorChooseRoomCoverPopupDialog.CoverBean getCoverBean() {
        return mCoverBean;
    }

    public abstract void setCoverBean(@Nullable AnchorChooseRoomCoverPopupDialog.CoverBean CoverBean);

    @NonNull
    public static AnchorMetuliveItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AnchorMetuliveItemChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_item_choose_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorMetuliveItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AnchorMetuliveItemChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_item_choose_cover, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AnchorMetuliveItemChooseCoverBinding bind(@NonNull View view) {
        return (AnchorMetuliveItemChooseCoverBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_item_choose_cover);
    }
}
