/*
 * Fills FragmentPartyWallBinding from the inflated party wall layout and keeps a dirty flag with
 * nothing to bind. mapBindings walks the root into a nine-slot array, with the RelativeLayout root
 * at slot 0 and the eight ids of sViewsWithIds after it. The private constructor casts slots into
 * the superclass fields, tags the root with this binding and calls invalidateAll. executeBindings
 * then just clears the flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;

public class FragmentPartyWallBindingImpl extends FragmentPartyWallBinding {

    /**
     * Every bit is set at the start; after that the value is only 0x1L or 0.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids in slots 1 to 8 plus the root at 0 give the count of 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_tip, 1);
        sViewsWithIds.put(R.id.error_tip_img, 2);
        sViewsWithIds.put(R.id.error_tip_tv, 3);
        sViewsWithIds.put(R.id.loading_root, 4);
        sViewsWithIds.put(R.id.loading_img, 5);
        sViewsWithIds.put(R.id.loading_tv, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public FragmentPartyWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentPartyWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. loadingImage is slot 5
        // but comes before loadingRoot at slot 4, and recyclerView at slot 8 comes before
        // refreshLayout at slot 7.
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[8]
            , (BGARefreshLayout) bindings[7]
            );
        // a view without a field of its own is still checked for its type
        TextView loadingText = (TextView) bindings[6];
        ((RelativeLayout) bindings[0]).setTag(null);
            // Registers this binding on the root under R.id.dataBinding after the plain tag is
            // cleared, so it can be looked up from the view.
            this.getRoot().setTag(R.id.dataBinding, this);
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
        // With zero observables registered, no change notification exists to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag reset is the only effect; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
