/*
 * Binds the party live-room list item: mapBindings collects eleven views into an array, nine go to
 * the superclass, and the constructor then marks the binding dirty. The dirty bits live in
 * mDirtyFlags under synchronized(this). invalidateAll sets them, hasPendingBindings reads them,
 * and executeBindings takes and clears them. The only view work is a fixed background on avatar,
 * since setItem stores nothing.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.SearchLiveRoomItem;
import com.fensara.live.biz.live.widget.MultiImageView;

public class IblinkItemLiveRoomPartyBindingImpl extends IblinkItemLiveRoomPartyBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Maps layout ids to bindings-array slots. Slots 0 and 1 are not listed here, and they
        // hold the two views whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rl_cover_root, 2);
        viewIdMap.put(R.id.tv_type, 3);
        viewIdMap.put(R.id.iv_avatars, 4);
        viewIdMap.put(R.id.tv_party_title, 5);
        viewIdMap.put(R.id.group_credit, 6);
        viewIdMap.put(R.id.iv_credit, 7);
        viewIdMap.put(R.id.tv_charming_value, 8);
        viewIdMap.put(R.id.tv_live_name, 9);
        viewIdMap.put(R.id.iv_country, 10);
    }

    public IblinkItemLiveRoomPartyBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the highest slot, 10, plus one. No include layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }
    private IblinkItemLiveRoomPartyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 1
        // comes first and slot 0 second.
        super(bindingComponent, root
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (MultiImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        LinearLayout groupCredit = (LinearLayout) bindings[6];
        ConstraintLayout coverRoot = (ConstraintLayout) bindings[2];
        this.avatar.setTag(null);
        this.contentLayout.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets lookups from the root view
        // find this instance.
        root.setTag(R.id.dataBinding, this);
        // This runs last so the first rebind sees every view assigned. It replaces the all-ones
        // field default with 0x2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * The item is neither stored nor flagged, so this call never schedules a rebind.
     */
    @Override
    public final void setItem(@Nullable SearchLiveRoomItem item) {
        this.mItem = item;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SearchLiveRoomItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means an invalidateAll arriving later sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x2 is set by invalidateAll and applies the static background.
        if ((dirtyFlags & 0x2L) != 0) {
                // After construction mDirtyFlags is 0x2, so this runs once. A later pass without
                // invalidateAll reads 0 and skips it.
                CustomBindingAdapterKt.setDrawableBackground(this.avatar, null, AppCompatResources.getDrawable(this.avatar.getContext(), com.fensara.live.R.drawable.metu_room_common_bg_accent_trans), null);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
