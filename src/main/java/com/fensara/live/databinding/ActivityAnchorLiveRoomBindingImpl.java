/*
 * Binds the anchor live-room layout by locating its views and handing them to
 * ActivityAnchorLiveRoomBinding. The public constructor asks mapBindings for a 9-slot array, in
 * which slot 0 is the root ConstraintLayout and slots 1 to 8 are the ids in viewIndexMap. The
 * private constructor then casts each slot into place. The layout binds no variables or
 * expressions, so the binding cycle only sets and clears a single dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.widget.LiveGuideView;
import com.mingu.live.R;

@SuppressWarnings("unchecked")
public class ActivityAnchorLiveRoomBindingImpl
        extends
            ActivityAnchorLiveRoomBinding
{
    /**
     * Maps each view id to its slot in the bindings array. Indexes start at 1 because slot 0 holds
     * the root.
     */
    public static final @Nullable SparseIntArray viewIndexMap = new SparseIntArray();
    static  {
        viewIndexMap.put(R.id.fl_stream_layer, 1);
        viewIndexMap.put(R.id.fl_pk, 2);
        viewIndexMap.put(R.id.cl_chat_pad_layer, 3);
        viewIndexMap.put(R.id.fl_gift_effect_layer, 4);
        viewIndexMap.put(R.id.fl_entry_layer, 5);
        viewIndexMap.put(R.id.fl_widget_layer, 6);
        viewIndexMap.put(R.id.lgv_guide, 7);
        viewIndexMap.put(R.id.fl_live_preview, 8);
        viewIndexMap.put(com.mingu.live.R.id.matching_view, 9);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from creation until
     * executeBindings first runs.
     */
    public long dirtyFlags = -1;
    public ActivityAnchorLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView) {
        // 9 is the array size: the root plus the eight mapped ids. Adding an id at index 9 would
        // need this count raised to 10.
        this(bindingComponent, _rootView,
                ViewDataBinding.mapBindings(bindingComponent, _rootView, 10, null, viewIndexMap));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexMap
    private ActivityAnchorLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView, Object[] bindings) {
        super(bindingComponent, _rootView,
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[5],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[6],
                (LiveGuideView) bindings[7]
                , (android.view.View) bindings[9]
        );
        // These two views are cast but stored nowhere, so the binding exposes no field for them.
        FrameLayout giftEffectLayer = (FrameLayout) bindings[4];
        FrameLayout streamLayer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Keeps this binding on the root view under the R.id.dataBinding key, so the binding can
        // be looked up from the view later.
        _rootView.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound here; clearing the flag under the lock is all that ends a pending
            // rebind.
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable and ignores it, always reporting true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so every change is reported as not handled.
        return false;
    }

}
