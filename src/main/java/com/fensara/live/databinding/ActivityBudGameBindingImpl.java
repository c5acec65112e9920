/*
 * Binds a layout whose root ConstraintLayout holds one FrameLayout with the id game_container.
 * mapBindings returns a 2-slot array, with the root in slot 0 and the container in slot 1. The
 * private constructor passes slot 1 up as gameContainer. The layout binds no variables or
 * expressions, so the binding cycle only moves one dirty flag between 1 and 0.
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

import com.mingu.live.R;

@SuppressWarnings("unchecked")
public class ActivityBudGameBindingImpl
        extends
            ActivityBudGameBinding
{
    public static final @Nullable SparseIntArray viewIndexMap = new SparseIntArray();
    static  {
        // Index 1 because slot 0 holds the root.
        viewIndexMap.put(R.id.game_container, 1);
    }
    /**
     * -1 marks the binding as pending from creation.
     */
    public long dirtyFlags = -1;
    public ActivityBudGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView) {
        // 2 is the root plus one mapped id. It must stay one more than the highest index in
        // viewIndexMap.
        this(bindingComponent, _rootView,
                ViewDataBinding.mapBindings(bindingComponent, _rootView, 2, null, viewIndexMap));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexMap
    private ActivityBudGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView, Object[] bindings) {
        super(bindingComponent, _rootView,
                (FrameLayout) bindings[1]
        );
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Keeps the binding on the root view under a keyed tag, so the binding can be found from
        // the view.
        _rootView.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind, leaving hasPendingBindings true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
        return false;
    }

}
