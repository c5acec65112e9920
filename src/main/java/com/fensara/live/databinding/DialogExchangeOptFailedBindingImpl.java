/*
 * Concrete binding that writes two strings looked up by key. A title goes into mboundView1, kept
 * only in this class, and the content goes into the base class's tvContent. Slots 1 and 2 come
 * from binding tags, and slots 3 to 5 come from sViewsWithIds but are unused. mapBindings fills
 * the six-slot array before the constructor reads it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class DialogExchangeOptFailedBindingImpl extends DialogExchangeOptFailedBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.btn_download, 5);
    }
    /**
     * A view bound by expression but with no id in the table gets an mboundView field here instead
     * of in the base class.
     */
    @NonNull
    public final TextView mboundView1;

    public DialogExchangeOptFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogExchangeOptFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is read from the array directly because the base constructor takes only slot 2.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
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
        // Reading and clearing the flags together under the lock means each invalidateAll leads to
        // at most one write of the strings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag; when set, both strings are looked up by key again, so a changed
        // string source shows only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, StringsHelper.getString("live_wallet_title_dialog_opt_failed"));
            TextViewBindingAdapter.setText(this.tvContent, StringsHelper.getString("live_wallet_title_dialog_opt_failed_content"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
