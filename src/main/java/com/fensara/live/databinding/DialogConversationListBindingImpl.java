/*
 * Concrete binding for this dialog layout. The static table assigns nine child ids to slots 1 to
 * 9, and mapBindings fills a ten-slot array. The private constructor hands every slot, including
 * the root, to the base class. Rebinding uses one dirty bit, yet executeBindings only clears it
 * since no values are bound.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class DialogConversationListBindingImpl extends DialogConversationListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every id here becomes a field, so adding a view to this table also needs a matching
        // base-class parameter in the right position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_filter, 2);
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
        sViewsWithIds.put(R.id.btn_transfer_charm, 8);
        sViewsWithIds.put(R.id.btn_diamond_seller_transfer, 9);
    }

    public DialogConversationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root in slot 0 plus slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogConversationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: bindings[9] (btn_diamond_seller_transfer) comes
        // first, and bindings[0], the root ConstraintLayout, becomes containerLayout.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the root's layout tag after mapBindings has used it to find the views.
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the single dirty bit, replacing the all-ones initial value, and asks for a rebind.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
