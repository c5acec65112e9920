/*
 * Fills the base binding from an eleven-slot view map and writes one localized label.
 * invalidateAll sets a single dirty bit that executeBindings shares: it snapshots and clears the
 * bit under a lock, then sets the balance text. There are no variables or observed fields, so
 * invalidation is the only trigger.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class DialogDiamondRechargeV2BindingImpl extends DialogDiamondRechargeV2Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id-tagged views take slots 2 to 10. Slot 0 is the root, and slot 1 is the balance text,
        // which carries a binding expression and is found by tag instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_diamonds, 2);
        sViewsWithIds.put(R.id.tv_diamonds_num, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_google_play, 6);
        sViewsWithIds.put(R.id.tv_reseller, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
        sViewsWithIds.put(R.id.vp_recharge, 10);
    }

    public DialogDiamondRechargeV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private DialogDiamondRechargeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag used to locate the balance view once the view is captured.
        this.tvBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it gates the balance text update.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableCheck = true;
        return variableCheck;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so a flag set during the update below survives
            // into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvBalanceAndroidStringsBalanceColon = null;
        // Example: after invalidateAll the snapshot is 0x1 and the text for key balance_colon is
        // set. A second call with no invalidate sees 0 and leaves the text unchanged.
        if ((dirtyFlags & 0x1L) != 0) {

                // read com.fensara.live.strings.StringsHelper.get("balance_colon")
                tvBalanceAndroidStringsBalanceColon = com.fensara.live.strings.StringsHelper.get("balance_colon");

                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, tvBalanceAndroidStringsBalanceColon);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
