/*
 * Base binding for a room-cover choice item. It exposes the root layout, the inappropriate-content
 * group and label, and the cover image. It also holds the bindable mCoverBean, which a subclass
 * fills through setCoverBean and reads when binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout;
import com.fensara.live.biz.live.party.prepare.ChooseRoomCoverPopupDialog;
import com.fensara.live.widget.RoundTextView;

public abstract class MetuliveItemChooseCoverBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set through setCoverBean in the subclass, which also marks the binding dirty. Writing the
     * field directly skips the rebind.
     */
    @Bindable
    public ChooseRoomCoverPopupDialog.CoverBean mCoverBean;

    @NonNull
    public final RatioHeightConstraintLayout rootLayout;

    @NonNull
    public final Group groupInappropriate;

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final RoundTextView inappropriateText;

    @Nullable
    public ChooseRoomCoverPopupDialog.CoverBean getCoverBean() {
        return mCoverBean;
    }

    public abstract void setCoverBean(@Nullable ChooseRoomCoverPopupDialog.CoverBean coverBean);

    public MetuliveItemChooseCoverBinding(Object obj, View view, RatioHeightConstraintLayout ratioHeightConstraintLayout, Group group, RoundedImageView roundedImageView, RoundTextView roundTextView) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(obj, view, 0);
        this.rootLayout = ratioHeightConstraintLayout;
        this.groupInappropriate = group;
        this.ivCover = roundedImageView;
        this.inappropriateText = roundTextView;
    }

    @NonNull
    public static MetuliveItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveItemChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_choose_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemChooseCoverBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_choose_cover, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemChooseCoverBinding bind(@NonNull View view) {
        return (MetuliveItemChooseCoverBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_choose_cover);
    }
}
