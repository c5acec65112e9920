/*
 * Binds a popup layout made of a root layout, a title text, a confirm view and a list. The
 * constructor maps the inflated views by index into the base-class fields, tags the root with this
 * binding and then marks everything dirty. No variables or observable fields are bound here. So
 * each rebind only clears the dirty flags and never touches a view.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;

public class AnchorMetulivePopupChooseCoverBindingImpl extends AnchorMetulivePopupChooseCoverBinding  {

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x1;
     * executeBindings later resets it to 0, which is what hasPendingBindings checks.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.tv_title, 1);
        viewIndexMap.put(com.mingu.live.R.id.confirm, 2);
        viewIndexMap.put(com.mingu.live.R.id.recycler, 3);
    }

    public AnchorMetulivePopupChooseCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots: slot 0 is the root layout and slots 1 to 3 come from
        // viewIndexMap, so bindings[1] is the title and bindings[3] the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }
    private AnchorMetulivePopupChooseCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(com.mingu.live.R.id.dataBinding, this);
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
        return true;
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
}
