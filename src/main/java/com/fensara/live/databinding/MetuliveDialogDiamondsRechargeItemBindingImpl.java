/*
 * Concrete binding for a diamonds recharge item. It locates seven views by id and uses the root
 * LinearLayout as rootLayout. Then it clears the root's tag, tags the root with this binding and
 * calls invalidateAll. The layout has no expressions, so the rebind cycle only sets bit 0x1 and
 * then clears it. Callers set the view contents directly through the fields.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveDialogDiamondsRechargeItemBindingImpl extends MetuliveDialogDiamondsRechargeItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; reordering one
        // without the other puts a view in the wrong field.
        sViewsWithIds.put(R.id.tv_diamonds, 1);
        sViewsWithIds.put(R.id.ll_give, 2);
        sViewsWithIds.put(R.id.tv_give, 3);
        sViewsWithIds.put(R.id.cl_discount, 4);
        sViewsWithIds.put(R.id.iv_discount, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
    }

    public MetuliveDialogDiamondsRechargeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root LinearLayout, 1 to 7 for the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MetuliveDialogDiamondsRechargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: discount layout 4,
        // icon 5, give layout 2, root 0, diamonds 1, discount text 6, give text 3, price 7.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayoutCompat) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Only the root had a binding tag to clear; the other views were found by id.
        this.rootLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // With no expressions there is nothing to write, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
