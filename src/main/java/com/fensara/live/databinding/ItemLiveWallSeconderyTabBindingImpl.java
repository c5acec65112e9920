/*
 * Fills ItemLiveWallSeconderyTabBinding from an inflated LinearLayout tab. mapBindings puts
 * iv_multi_icon and tv_name in slots 1 and 2. The constructor hands slot 0 to both rootLayout and
 * itemRoot. After tagging the root with this binding and calling invalidateAll, the binding
 * reports pending work. executeBindings only clears the flags, because nothing is bound.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemLiveWallSeconderyTabBindingImpl extends ItemLiveWallSeconderyTabBinding {

    /**
     * Only the icon and the name need ids here; the LinearLayout fields come from slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_multi_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    /**
     * Starts at -1 so hasPendingBindings is true until executeBindings sets it to 0; invalidateAll
     * resets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemLiveWallSeconderyTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, iv_multi_icon at 1 and tv_name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemLiveWallSeconderyTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed twice, as rootLayout and as itemRoot, so a change made through either
        // field shows on the other.
        super(bindingComponent, root
            , (com.fensara.live.biz.live.widget.MultiImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // rootLayout holds slot 0, so this resets that view's tag after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
