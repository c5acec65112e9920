/*
 * Fills a binding's fifteen view fields from a single pass over the inflated tree and sets two
 * labels from StringsHelper keys. Construction maps ids to slots and casts the slots into the
 * superclass constructor. It then clears the binding tags on the root and the two label views,
 * registers the binding on the root and invalidates it. A later executeBindings copies and clears
 * the dirty bits under the lock. If bit 0x1 was set, it writes the text of the tvBalance and
 * tvDiamondStore labels.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityDiamondManagementBindingImpl extends ActivityDiamondManagementBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are not in this table. Those two views, tvDiamondStore and tvBalance, are
        // placed by their binding tags rather than by id. Some mapped ids, such as cl_title,
        // iv_diamonds and iv_icon_diamonds, fill slots that no field reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 4);
        sViewsWithIds.put(R.id.view_bg, 5);
        sViewsWithIds.put(R.id.iv_diamonds, 6);
        sViewsWithIds.put(R.id.iv_icon_diamonds, 7);
        sViewsWithIds.put(R.id.tv_diamonds_num, 8);
        sViewsWithIds.put(R.id.tv_transaction, 9);
        sViewsWithIds.put(R.id.tv_top_up, 10);
        sViewsWithIds.put(R.id.cl_vp_title, 11);
        sViewsWithIds.put(R.id.tv_google_play, 12);
        sViewsWithIds.put(R.id.tv_reseller, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.tv_more, 15);
        sViewsWithIds.put(R.id.vp_recharge, 16);
        sViewsWithIds.put(com.mingu.live.R.id.indicator_view, 17);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long mDirtyFlags = -1L;


    public ActivityDiamondManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots hold indices 0 through 17, one above the largest mapped index; the null means
        // there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivityDiamondManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and is also passed as rootLayout, so the root view
        // is reachable both as the binding root and as a field.
        super(bindingComponent, root,
            (ImageView) bindings[4],
            (ConstraintLayout) bindings[11],
            (TextView) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[12],
            (TextView) bindings[15],
            (TextView) bindings[13],
            (AppCompatTextView) bindings[1],
            (TextView) bindings[10],
            (TextView) bindings[9],
            (View) bindings[5],
            (View) bindings[14],
            (ViewPager2) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[17]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags on the two label views removes the markers mapBindings used to place
        // them in slots 2 and 1.
        this.tvBalance.setTag(null);
        this.tvDiamondStore.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside one lock. An invalidateAll arriving after this
        // point therefore stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Bit 0x1 covers both labels. It is set at construction and by invalidateAll, so the strings
            // are looked up again on every full rebind.
            if ((dirtyFlags & 0x1L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, StringsHelper.get("balance_colon"));
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiamondStore, StringsHelper.get("diamond_store"));
            }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and stores nothing. With no variables, 0x1 is the only bit invalidateAll ever
     * sets.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
