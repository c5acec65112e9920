/*
 * Attaches a click listener to the dialog's confirm view. The confirm view is found by binding tag
 * and the other views by id. setVariable accepts only BR.clickListener, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets the full-rebind bit 0x2. executeBindings takes and clears the
 * bits under the lock and, when either bit is set, passes the current listener to
 * bindDebouncedClick.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;

public class FragmentDialogBrandBindingImpl extends FragmentDialogBrandBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These id lookups fill slots 2 to 5 of the bindings array. Slot 1 is the tagged confirm
        // view and slot 0 the root FrameLayout.
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.iv_brand_bg, 3);
        sViewsWithIds.put(R.id.tv_dialog_content, 4);
        sViewsWithIds.put(R.id.divide_content, 5);
    }

    public FragmentDialogBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentDialogBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the mapping tags on the confirm view and root once their slots are filled.
        this.confirmView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit. It still satisfies the 0x3 mask, so the first bind
            // attaches whatever listener is held, even null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The only bindable variable here is the click listener
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false for other ids tells the caller this layout has no such variable.
        if (BR.clickListener != variableId) {
            return false;
        }
        // A null listener is stored as is and passed on at the next bind.
        this.clickListener = (View.OnClickListener) variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing under the lock keeps a bit set by a concurrent setVariable
            // for the next pass.
            this.dirtyFlags = 0;
        }
        // clickListener
        View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers a new listener (0x1) and a full rebind (0x2). Either way, the listener held
        // at bind time is the one attached.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingAdapterKt.bindDebouncedClick(this.confirmView, clickListener);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
