/*
 * Binds one selectable room cover. setCoverBean stores the bean, sets bit 0x1 and requests a
 * rebind. executeBindings loads the bean's url into ivCover over an accent placeholder drawable.
 * It applies the preview aspect ratio to the container only on a full invalidation (bit 0x2).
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

import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayout;
import com.fensara.live.biz.live.components.RatioHeightConstraintLayoutKt;
import com.fensara.live.widget.RoundTextView;

public class AnchorMetuliveItemChooseCoverBindingImpl extends AnchorMetuliveItemChooseCoverBinding {

    /**
     * The mask image, the inappropriate label and their group sit at slots 2 to 4. The label and
     * the group reach superclass fields; the mask does not.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover_mask, 2);
        sViewsWithIds.put(R.id.tv_inappropriate, 3);
        sViewsWithIds.put(R.id.group_inappropriate, 4);
    }

    public AnchorMetuliveItemChooseCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the ratio layout at 0, the cover at 1, and slots 2 to 4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AnchorMetuliveItemChooseCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RatioHeightConstraintLayout) bindings[0]
            , (Group) bindings[4]
            , (RoundedImageView) bindings[1]
            , (RoundTextView) bindings[3]
            );
        // The mask view is kept only as a local and has no expression bound to it.
        RoundedImageView ivCoverMask = (RoundedImageView) bindings[2];
        this.ratioLayout.setTag(null);
        this.ivCover.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 also falls inside mask 0x3, so a full invalidation reloads the cover
                // image as well as the ratio.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.name == variableId) {
            setCoverBean((AnchorChooseRoomCoverPopupDialog.CoverBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCoverBean(@Nullable AnchorChooseRoomCoverPopupDialog.CoverBean CoverBean) {
        this.mCoverBean = CoverBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the property id reported for coverBean.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnchorChooseRoomCoverPopupDialog.CoverBean coverBean = mCoverBean;
        String coverBeanUrl = null;

        // A null bean leaves the url null, and loadImage is then called with a null url and the
        // placeholder.
        if ((dirtyFlags & 0x3L) != 0) {
                if (coverBean != null) {
                    // read coverBean.url
                    coverBeanUrl = coverBean.getUrl();
                }
        }
        // The ratio is applied only on full invalidation, so changing the bean never reapplies it.
        if ((dirtyFlags & 0x2L) != 0) {
            RatioHeightConstraintLayoutKt.applyPreviewCoverRatio(this.ratioLayout);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            RoundedImageView cover = this.ivCover;
            // The placeholder is resolved from the fensara R drawable through the view's own
            // context on every bind in which the image is reloaded.
            CustomBindingAdapterKt.loadImage(cover, coverBeanUrl, AppCompatResources.getDrawable(cover.getContext(), com.fensara.live.R.drawable.metu_room_common_bg_accent_trans), null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coverBean
        flag 1 (0x2L): null
    flag mapping end*/
}
