/*
 * Binds the feedback layout, whose root is a LinearLayout. mapBindings fills a 4-slot array with
 * the root at slot 0 and the back icon, tab strip and pager at slots 1 to 3, found by id. The
 * private constructor passes slots 1 to 3 up in that order, clears the root's tag and stores the
 * binding on the root view. No expressions are bound, so executeBindings only clears the dirty
 * flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mingu.live.R;

@SuppressWarnings("unchecked")
public class ActivityFeedbackBindingImpl
        extends
            ActivityFeedbackBinding
{
    public static final @Nullable SparseIntArray viewIndexMap = new SparseIntArray();
    static  {
        viewIndexMap.put(R.id.iv_back, 1);
        viewIndexMap.put(R.id.tl_title, 2);
        viewIndexMap.put(R.id.vp_feedback, 3);
    }
    /**
     * -1 marks the binding as pending from creation, until executeBindings first clears it.
     */
    public long dirtyFlags = -1;
    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView) {
        // 4 is one past the highest index in viewIndexMap, which is 3, so every mapped view has a
        // slot.
        this(bindingComponent, _rootView,
                ViewDataBinding.mapBindings(bindingComponent, _rootView, 4, null, viewIndexMap));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexMap
    private ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView, Object[] bindings) {
        // Slot order must match the parent constructor: 1 is the back icon, 2 the tab strip and 3
        // the pager.
        super(bindingComponent, _rootView,
                (ImageView) bindings[1],
                (TabLayout) bindings[2],
                (ViewPager2) bindings[3]
        );
        ((LinearLayout) bindings[0])
                .setTag(null);
        _rootView.setTag(R.id.dataBinding, this);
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
        // requestRebind arranges for executeBindings to run later, so the flag set just above
        // stays visible until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock used by invalidateAll and executeBindings, so it sees
        // their latest write.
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
        // The switch is empty because no observable fields exist, so every change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }

}
