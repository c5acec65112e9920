/*
 * Binds the layout behind FragmentImBinding, whose root is a RelativeLayout. mapBindings resolves
 * four views (a LinearLayout, RecyclerView, SlidingTabLayout and ViewPager) into slots 1 to 4. The
 * constructor only casts them to check their types and keeps no references. It then tags the root
 * with this binding and marks it dirty, and executeBindings just clears dirtyFlags.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mingu.live.R;

public class FragmentImBindingImpl extends FragmentImBinding {

    @Nullable
    public static final SparseIntArray imViewIds;
    public long dirtyFlags = -1L;

    static {
        imViewIds = new SparseIntArray();
        // The constructor reads these same slot indices, so any change here must be made there
        // too.
        imViewIds.put(R.id.ll_tab, 1);
        imViewIds.put(R.id.rv_tab, 2);
        imViewIds.put(R.id.title_tab, 3);
        imViewIds.put(R.id.vp, 4);
    }

    public FragmentImBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, imViewIds));
    }

    private FragmentImBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without a field are still type-checked
        LinearLayout llTab = (LinearLayout) bindings[1];
        RecyclerView rvTab = (RecyclerView) bindings[2];
        SlidingTabLayout titleTab = (SlidingTabLayout) bindings[3];
        ViewPager vp = (ViewPager) bindings[4];
        // Clearing the root's tag drops the marker mapBindings relied on. The binding is then
        // stored under R.id.dataBinding so it can be fetched from the root view.
        RelativeLayout view = (RelativeLayout) bindings[0];
        view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
