/*
 * Concrete binding for a single-choice menu row. The constructor maps the row into four slots:
 * slot 0 is the root layout, slot 1 is the tag-located label, and slots 2 and 3 are the check icon
 * and divider. A pass runs when the dirty mask has bit 1 or 2 set, and it copies the text field
 * into the label.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.rong.sight.R;

public class DialogSingleChoiseMenuItemBindingImpl extends DialogSingleChoiseMenuItemBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.check, 2);
        viewIndexMap.put(com.mingu.live.R.id.line, 3);
    }

    public DialogSingleChoiseMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the highest mapped slot, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private DialogSingleChoiseMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view at slot 0 doubles as rootLayout.
        super(bindingComponent, root, (ImageView) bindings[2], (View) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit tested by the mask 3 check in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localtext;
        String text;
        synchronized (this) {
            localtext = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read after the lock is released, so the label gets whatever value text
        // holds at this moment.
        text = this.text;
        // 3 is bits 1 and 2. After invalidateAll the mask is 2, and 2 & 3 is 2, so the label is
        // set to the current text. A null text gives the label null text.
        if ((localtext & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable can be set through this path.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
