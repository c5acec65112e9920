/*
 * Concrete binding that fills three text views from StringsHelper lookups. Slots 1 to 3 come from
 * views carrying binding tags, not from sViewsWithIds. The table supplies slots 4 to 7, which are
 * located but not stored. After construction the dirty bit is 1, so the first executeBindings
 * writes the three strings, and later calls write nothing until invalidateAll runs again.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class DialogExchangeConfirmV2BindingImpl extends DialogExchangeConfirmV2Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_charms, 4);
        sViewsWithIds.put(R.id.tv_diamonds, 5);
        // This id is taken from a different R class than the rest of the table.
        sViewsWithIds.put(io.rong.imkit.R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    public DialogExchangeConfirmV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogExchangeConfirmV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // The three text views have their binding tags cleared after mapping, as the root does on
        // the line above.
        this.charmAmountText.setTag(null);
        this.diamondAmountText.setTag(null);
        this.titleText.setTag(null);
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


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a concurrent invalidateAll sets a new bit
        // that the next pass sees rather than loses.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor mDirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and the texts
        // are set; a second call reads 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.charmAmountText, StringsHelper.getString("charm_exchange_charm_amount"));
            TextViewBindingAdapter.setText(this.diamondAmountText, StringsHelper.getString("charm_exchange_diamond_amount"));
            TextViewBindingAdapter.setText(this.titleText, StringsHelper.getString("charm_exchange_confirm_title"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
