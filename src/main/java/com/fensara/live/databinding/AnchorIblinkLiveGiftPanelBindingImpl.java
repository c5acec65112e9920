/*
 * Binds the gift panel layout to this binding. The static id table tells the library which views
 * to record in which slot of the mapped array, and the constructor maps them, ties the root back
 * to this binding and schedules a first pass. The layout has no expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the binding's
 * lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class AnchorIblinkLiveGiftPanelBindingImpl extends AnchorIblinkLiveGiftPanelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_git_normal_tip, 1);
        sViewsWithIds.put(R.id.tv_gift_tip, 2);
        sViewsWithIds.put(R.id.group_ask_gift_call, 3);
        sViewsWithIds.put(R.id.iv_gift_call_gift, 4);
        sViewsWithIds.put(R.id.tv_gift_call_tag, 5);
        sViewsWithIds.put(R.id.group_call_gift_charm, 6);
        sViewsWithIds.put(R.id.tv_call_gift_charm, 7);
        sViewsWithIds.put(R.id.tv_call_gift_desc, 8);
        sViewsWithIds.put(R.id.btn_ask, 9);
        sViewsWithIds.put(R.id.cly_gift_pannel, 10);
        sViewsWithIds.put(R.id.intercepterLayout, 11);
        sViewsWithIds.put(R.id.rv_tab, 12);
        sViewsWithIds.put(R.id.gift_pager, 13);
        sViewsWithIds.put(R.id.llBar, 14);
        sViewsWithIds.put(R.id.iv_bg_burl, 15);
        sViewsWithIds.put(R.id.tvCoinNum, 16);
        sViewsWithIds.put(R.id.tv_charge, 17);
        sViewsWithIds.put(R.id.ll_count, 18);
        sViewsWithIds.put(R.id.tv_count, 19);
        sViewsWithIds.put(R.id.iv_arrow, 20);
    }

    public AnchorIblinkLiveGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the mapped array is the root, cast to LinearLayout and handed to the super
        // constructor as panelLayout.
        super(bindingComponent, root, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds)[0]);
        this.panelLayout.setTag(null);
        // lets the root view be mapped back to this binding
        root.setTag(R.id.dataBinding, this);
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here, so a pass only clears the flags; a later invalidateAll sets them
        // again and requests another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
