/*
 * Applies one bound click listener to both dialog buttons. setVariable stores the listener and
 * sets flag bit 1, while invalidateAll sets bit 2. Either request leads to executeBindings, which
 * takes and clears the flags under the lock and rebinds the buttons when either bit is set. The
 * buttons are found through their binding tags and the text field by id.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;

public class FragmentInputDialogBindingImpl extends FragmentInputDialogBinding {

    @Nullable
    public static final SparseIntArray inputDialogViewIds;
    public long dirtyFlags = -1L;

    static {
        inputDialogViewIds = new SparseIntArray();
        // Only the text field is matched by id. Slots 1 and 2 are the buttons, which mapBindings
        // finds through their tags, and slot 0 is the root.
        inputDialogViewIds.put(R.id.edit, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing the flags inside the lock means a bit set by setVariable
            // during this pass survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits. After construction the flags are 2, and 2 & 3 = 2, so the
        // listener is applied even if setVariable was never called.
        if ((dirtyFlags & 3) != 0) {
            CustomBindingAdapterKt.setOnClick(this.firstButton, clickListener);
            CustomBindingAdapterKt.setOnClick(this.secondButton, clickListener);
        }
    }

    public FragmentInputDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, inputDialogViewIds));
    }

    private FragmentInputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (EditText) bindings[3]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickListener != variableId) {
            // Any other id is returned to the caller as unhandled.
            return false;
        }
        this.clickListener = (View.OnClickListener) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // binding id of the click listener variable
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
        return true;
    }
}
