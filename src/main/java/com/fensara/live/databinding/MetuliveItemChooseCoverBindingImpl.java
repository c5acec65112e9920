/*
 * Binds a room-cover choice item to a CoverBean. setCoverBean stores the bean, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings applies the ratio height
 * to the root when bit 2 is set. When either bit is set, it loads the bean's URL into ivCover with
 * a placeholder drawable.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayoutKt;
import com.fensara.live.biz.live.party.prepare.ChooseRoomCoverPopupDialog;
import com.fensara.live.widget.RoundTextView;

public class MetuliveItemChooseCoverBindingImpl extends MetuliveItemChooseCoverBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only slots 2 to 4 are found by ID, while slot 0 (the root) and slot 1 (ivCover) are
        // found by binding tag. Slot 2, the mask, is not passed to the base class.
        sViewsWithIds.put(R.id.iv_cover_mask, 2);
        sViewsWithIds.put(R.id.tv_inappropriate, 3);
        sViewsWithIds.put(R.id.group_inappropriate, 4);
    }

    public MetuliveItemChooseCoverBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private MetuliveItemChooseCoverBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RatioHeightConstraintLayout) bindings[0], (Group) bindings[4], (RoundedImageView) bindings[1], (RoundTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.ivCover.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than ORing drops a pending bit 1. executeBindings still reloads
            // the image because it tests the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.name == variableId) {
            setCoverBean((ChooseRoomCoverPopupDialog.CoverBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setCoverBean(@Nullable ChooseRoomCoverPopupDialog.CoverBean coverBean) {
        // The field is written outside the lock, so the latest bean set before a pass is the one
        // that pass reads.
        this.mCoverBean = coverBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.name);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChooseRoomCoverPopupDialog.CoverBean coverBean = this.mCoverBean;
        // Mask 3 covers both bits. Example: setCoverBean alone gives j = 1, so only the image
        // reloads. invalidateAll gives j = 2, so the height is reapplied and the image reloads as
        // well.
        long j2 = j & 3;
        // A null bean leads to a null URL being passed to loadImage.
        if (j2 == 0 || coverBean == null) {
            str = null;
        } else {
            str = coverBean.getUrl();
        }
        if ((j & 2) != 0) {
            RatioHeightConstraintLayoutKt.bindRatioHeight(this.rootLayout);
        }
        if (j2 != 0) {
            CustomBindingAdapterKt.loadImage(this.ivCover, str, AppCompatResources.getDrawable(this.ivCover.getContext(), com.fensara.live.R.drawable.metu_room_common_bg_accent_trans), null);
        }
    }
}
