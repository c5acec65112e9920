/*
 * Binds a dialog layout in which only tvInvite receives a value, its text looked up by key in
 * StringsHelper. mapBindings builds an eight-slot array: slot 0 is the root, slot 1 is tvInvite,
 * and slots 2 to 7 come from the id table. The constructor type-checks the other views, stores the
 * binding on the root and schedules one rebind. That rebind runs through a single dirty bit that
 * executeBindings reads and clears under the lock.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class AnchorMingliveDialogConnectQueueBindingImpl extends AnchorMingliveDialogConnectQueueBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // vEmpty is found by its id at slot 2, unlike tvInvite at slot 1, which has no entry here.
        sViewsWithIds.put(R.id.v_empty, 2);
        sViewsWithIds.put(R.id.tv_queue_count, 3);
        sViewsWithIds.put(R.id.btn_settings, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rv_queue, 6);
        sViewsWithIds.put(R.id.group_connect_btn, 7);
    }

    public AnchorMingliveDialogConnectQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AnchorMingliveDialogConnectQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvInvite comes from slot 1 and vEmpty from slot 2, matching the superclass parameter
        // order.
        super(bindingComponent, root, (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The views below are not bound; the casts only check their types.
        ImageView settingsButton = (ImageView) bindings[4];
        LinearLayoutCompat connectButtonGroup = (LinearLayoutCompat) bindings[7];
        BGARefreshLayout refreshLayout = (BGARefreshLayout) bindings[5];
        RecyclerView queueList = (RecyclerView) bindings[6];
        TextView queueCount = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        // Only tvInvite and the root get a null tag; vEmpty, which is located by id, keeps its
        // tag.
        this.tvInvite.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
     * Swaps the flags for zero under the lock, then sets the invite text only if bit 0x1 was set.
     * Repeated calls without invalidateAll therefore do nothing.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvite, com.fensara.live.strings.StringsHelper.getString("connect_invite"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
