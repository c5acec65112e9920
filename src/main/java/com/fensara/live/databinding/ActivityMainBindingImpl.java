/*
 * Wraps the main screen's inflated layout. A static id table tells mapBindings which views to put
 * into an eight-slot array, and the constructor hands four of those views to the base class as
 * fields. There are no expressions to evaluate, so the only state is the dirty flag. invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.fensara.live.biz.home.widget.FloatCoinImageView;
import com.fensara.live.biz.live.promotion.PromotionPendentView;
import com.fensara.live.widget.BottomNavigationBar;
import com.fensara.live.widget.FragmentTabContainer;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 has no entry because it
     * is the root FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.ppv_promition, 2);
        sViewsWithIds.put(R.id.iv_recharge, 3);
        sViewsWithIds.put(R.id.chat_status, 4);
        sViewsWithIds.put(R.id.iv_chat_status, 5);
        sViewsWithIds.put(R.id.tv_chat_status, 6);
        sViewsWithIds.put(R.id.bottom_bar, 7);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 to 7. The null argument means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's order: slot 7 is the BottomNavigationBar, 1
        // the FragmentTabContainer, 3 the FloatCoinImageView and 2 the PromotionPendentView.
        super(bindingComponent, root
            , (BottomNavigationBar) bindings[7]
            , (FragmentTabContainer) bindings[1]
            , (FloatCoinImageView) bindings[3]
            , (PromotionPendentView) bindings[2]
            );
        // views without a binding field are only type-checked
        LinearLayout chatStatus = (LinearLayout) bindings[4];
        ImageView chatStatusIcon = (ImageView) bindings[5];
        TextView chatStatusText = (TextView) bindings[6];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it later from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so clearing the flag under the lock is the whole update.
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks work as pending, and requestRebind asks the library to run
            // it later.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and any id gets true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int tableId) {
        // Returning false means a field-change notification never triggers a rebind.
        return false;
    }

}
