/*
 * Binds a list item layout in which only tvPreempt gets a value, its text looked up by key in
 * StringsHelper. mapBindings fills twelve slots: slot 0 is the root ConstraintLayout, slot 1 is
 * tvPreempt, and slots 2 to 11 come from the id table. The constructor type-checks the other
 * views, stores the binding on the root and schedules a rebind. invalidateAll, hasPendingBindings
 * and executeBindings share the one dirty bit in mDirtyFlags and touch it under this object's
 * lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.mingu.live.R;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class AnchorMinglivePopupConnectListItemBindingImpl extends AnchorMinglivePopupConnectListItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every index from 2 to 11 appears once, so the only slot besides the root that is not
        // filled by id is slot 1, which holds tvPreempt.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.group_name, 3);
        sViewsWithIds.put(R.id.iv_medals_labels_1, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.iv_refuse, 6);
        sViewsWithIds.put(R.id.tv_agree, 7);
        sViewsWithIds.put(R.id.tv_rank_no, 8);
        sViewsWithIds.put(R.id.group_bottom_medals_labels, 9);
        sViewsWithIds.put(R.id.tv_gender_age, 10);
        sViewsWithIds.put(R.id.iv_fans_level, 11);
    }

    public AnchorMinglivePopupConnectListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, up to the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private AnchorMinglivePopupConnectListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]
            );
        // The views below are not bound; the casts only check their types.
        FlexboxLayout bottomMedalsLabels = (FlexboxLayout) bindings[9];
        LinearLayoutCompat nameGroup = (LinearLayoutCompat) bindings[3];
        MutilAvaterWidget avatar = (MutilAvaterWidget) bindings[2];
        ImageView fansLevel = (ImageView) bindings[11];
        ImageView medalsLabel1 = (ImageView) bindings[4];
        ImageView refuseButton = (ImageView) bindings[6];
        TextView agree = (TextView) bindings[7];
        TextView genderAge = (TextView) bindings[10];
        TextView name = (TextView) bindings[5];
        TextView rankNo = (TextView) bindings[8];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // tvPreempt and the root get a null tag, while the ten id-mapped views keep theirs.
        this.tvPreempt.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Takes the flags and zeroes them in one locked block. With bit 0x1 set the preempt text is
     * written; otherwise the call changes nothing.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreempt, com.fensara.live.strings.StringsHelper.getString("connect_preempt"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
