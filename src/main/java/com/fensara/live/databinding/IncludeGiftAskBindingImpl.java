/*
 * Fills four slots from the inflated tree and hands all of them to the base class in slot order.
 * It then clears the root's layout tag and stores itself on the root. Construction ends with
 * invalidateAll, so hasPendingBindings is true until the scheduled executeBindings resets
 * dirtyFlags to 0; that pass changes no view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

/**
 * Binding for the gift ask include. The root LinearLayout at slot 0 doubles as giftAskContainer, and
 * slots 1 to 3 come from the id map.
 */
public class IncludeGiftAskBindingImpl extends IncludeGiftAskBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_ask_content, 1);
        sViewsWithIds.put(R.id.gift_ask_gift, 2);
        sViewsWithIds.put(R.id.gift_ask_send, 3);
    }
    public long dirtyFlags = -1L;

    public IncludeGiftAskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids, numbered 1 to 3 in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IncludeGiftAskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // giftAskContainer is bindings[0], so this clears the root's layout tag.
        this.giftAskContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll(); 
    }

    @Override
    public final void executeBindings() {
        // The lock pairs with the ones in invalidateAll and hasPendingBindings, so a reset made
        // here is seen by those calls on other threads.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every id by returning true, but stores nothing.
        return true;
    }
}
