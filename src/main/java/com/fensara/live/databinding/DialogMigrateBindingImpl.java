/*
 * Concrete binding for the migrate dialog, which has no data expressions. The constructor maps the
 * inflated tree into a 13-slot array, passes twelve typed views to the base class, tags the root
 * with this binding and requests a first pass. The dirty mask holds -1 at start, 1 after
 * invalidateAll and 0 after executeBindings. Because executeBindings only clears the mask, a
 * rebind never writes to the views.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class DialogMigrateBindingImpl extends DialogMigrateBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * -1 reports pending work until the constructor's invalidateAll sets 1 and the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIndexMap.put(R.id.cur_icon, 1);
        viewIndexMap.put(R.id.arrow_right, 2);
        viewIndexMap.put(R.id.new_icon, 3);
        viewIndexMap.put(R.id.cur_app_name, 4);
        viewIndexMap.put(R.id.new_app_name, 5);
        viewIndexMap.put(com.facebook.R.id.content, 6);
        viewIndexMap.put(R.id.view_ripple, 7);
        viewIndexMap.put(R.id.download, 8);
        viewIndexMap.put(R.id.next_time, 9);
        viewIndexMap.put(R.id.translate_layout, 10);
        viewIndexMap.put(R.id.translation_logo, 11);
        viewIndexMap.put(R.id.translate, 12);
    }

    public DialogMigrateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 is the highest mapped slot, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexMap));
    }

    private DialogMigrateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, slot 1, cur_icon, fills the fourth
        // view parameter, curIcon. Slot 7, view_ripple, fills the last one, viewRipple.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (RoundedImageView) bindings[1], (Button) bindings[8], (TextView) bindings[5], (RoundedImageView) bindings[3], (Button) bindings[9], (TextView) bindings[12], (LinearLayoutCompat) bindings[10], (ImageView) bindings[11], (View) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the binding for this root view return this instance.
        root.setTag(R.id.dataBinding, this);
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
            // A single bit is enough because nothing in this layout is bound to data.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the mask makes hasPendingBindings return false without any view being
            // changed.
            this.dirtyFlags = 0;
        }
    }
}
