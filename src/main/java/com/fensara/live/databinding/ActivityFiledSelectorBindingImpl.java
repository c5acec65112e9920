/*
 * Binds a FiledBean's title into the TextView in slot 1, while the three id-keyed views go to the
 * base class as plain handles. setFiledBean, or setVariable with BR.filedBean, stores the bean,
 * sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock, then writes the title if either bit was set.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.profile.tool.FiledBean;

public class ActivityFiledSelectorBindingImpl extends ActivityFiledSelectorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rv_selector, 4);
    }
    @NonNull
    public final TextView mboundView1;

    public ActivityFiledSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the unlabelled TextView at 1, and table entries 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityFiledSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 has no id in sViewsWithIds, so mapBindings finds it through its binding tag; the
        // next line clears that tag once the handle is held.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. executeBindings
                // tests both bits together, so the title is still rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding holds no such variable.
        if (BR.filedBean == variableId) {
            setFiledBean((FiledBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setFiledBean(@Nullable FiledBean filedBean) {
        this.mFiledBean = filedBean;
        synchronized(this) {
            // ORs the bit in so a pending full rebind (0x2) is kept alongside it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that filedBean changed. The views are
        // updated later, when the requested rebind runs.
        notifyPropertyChanged(BR.filedBean);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setFiledBean that runs after this point
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String filedBeanTitle = null;
        FiledBean filedBean = this.mFiledBean;

        // Example: after construction the flags are 0x2, and setFiledBean makes them 0x3. Since
        // 0x3 & 0x3 is nonzero, the title is read; a null bean leaves it null, and setText
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (filedBean != null) {
                    filedBeanTitle = filedBean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, filedBeanTitle);
        }
    }
    // dirty flags: 0x1L = filedBean changed, 0x2L = full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
