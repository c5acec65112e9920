/*
 * Binds the views of the party fragment layout to the fields of FragmentPartyBinding and keeps a
 * dirty flag for rebinding, though no variable or expression is ever bound. The public constructor
 * has mapBindings walk the root's view tree into an eight-slot array, with sViewsWithIds deciding
 * which id lands in which slot. The private constructor casts those slots into the superclass
 * fields, tags the root with this binding and marks it dirty. executeBindings then only clears the
 * flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class FragmentPartyBindingImpl extends FragmentPartyBinding {

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; after
     * that it only ever holds 0x1L (set by invalidateAll) or 0 (set by executeBindings).
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps a layout id to its array slot. Slot 0 is kept for the root, so the highest slot
        // here, 7, is why mapBindings is asked for 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clMenu, 1);
        sViewsWithIds.put(R.id.rv_tab, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.iv_activity_rank, 4);
        sViewsWithIds.put(R.id.iv_rank, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.btn_party, 7);
    }

    public FragmentPartyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentPartyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[7]
            , (SVGAImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[2]
            , (ViewPager) bindings[6]
            );
        // views without a field of their own are still checked for their type
        LinearLayoutCompat menuLayout = (LinearLayoutCompat) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
            // Storing this binding under R.id.dataBinding lets the data binding library find it
            // again from the root view. The root's plain tag is cleared just before.
            this.getRoot().setTag(R.id.dataBinding, this);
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
        // The superclass was given 0 observable fields, so no change can ever be reported here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is written. Clearing the flag is the only effect, and hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
