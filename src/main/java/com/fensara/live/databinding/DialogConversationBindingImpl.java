/*
 * Binds a dialog layout whose root holds two included sub-layouts and several id-tagged views, and
 * keeps both included bindings in step with its own. The constructor maps the inflated tree into
 * nine slots, hands the typed views to the base class, links the two child bindings and then marks
 * everything dirty. Dirty state is a bit set that invalidateAll, onFieldChange and executeBindings
 * share under a lock on this object. Pending work is reported if this binding or either child has
 * any.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogConversationBindingImpl extends DialogConversationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The layouts included under slot 0, the root, fill slots 1 and 2 in
        // the order given, so gift-ask lands in slot 1 and float-gift in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        String[] data4 = {"_include_gift_ask","_include_float_gift"};
        sIncludes.layouts[0] = data4;
        sIncludes.indexes[0] = new int[] {1, 2};
        sIncludes.layoutIds[0] = new int[] {com.mingu.live.R.layout._include_gift_ask, com.mingu.live.R.layout._include_float_gift};
        // Views found by id go to fixed slots 3 to 8. The constructor below casts slots 4, 5, 6
        // and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.toolbar_inner, 3);
        sViewsWithIds.put(com.mingu.live.R.id.back_btn, 4);
        sViewsWithIds.put(com.mingu.live.R.id.title_tv, 5);
        sViewsWithIds.put(com.mingu.live.R.id.more, 6);
        sViewsWithIds.put(com.mingu.live.R.id.iv_more, 7);
        sViewsWithIds.put(com.mingu.live.R.id.fragment_container, 8);
    }

    public DialogConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[4]
            , (com.fensara.live.databinding.IncludeFloatGiftBinding) bindings[2]
            , (com.fensara.live.databinding.IncludeGiftAskBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Marks each included binding as contained by this one, so its rebind requests are routed
        // to this parent.
        setContainedBinding(this.floatGiftContainer);
        setContainedBinding(this.giftAskBinding);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and replaces that with the
        // single invalidate bit 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so one call here schedules a full rebind of the included
        // layouts as well.
        giftAskBinding.invalidateAll();
        floatGiftContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, under the lock. The children are asked afterwards, outside
        // it, and any one of the three with work makes the result true.
        if (giftAskBinding.hasPendingBindings()) {
            return true;
        }
        if (floatGiftContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 follow the flag mapping at the bottom of the class: 0 is
        // giftAskBinding and 1 is floatGiftContainer. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                {
                    return onChangeIncludeGiftAsk((com.fensara.live.databinding.IncludeGiftAskBinding) object, fieldId);
                }
            case 1 :
                {
                    return onChangeIncludeFloatGift((com.fensara.live.databinding.IncludeFloatGiftBinding) object, fieldId);
                }
        }
        return false;
    }
    private boolean onChangeIncludeGiftAsk(com.fensara.live.databinding.IncludeGiftAskBinding IncludeGiftAsk, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: with flags at 0, a whole-binding change sets 0x1. A later
                    // float-gift change ORs in 0x2, giving 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeFloatGift(com.fensara.live.databinding.IncludeFloatGiftBinding IncludeFloatGift, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        boolean variableCheck = true;
        return variableCheck;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, because no expression here depends on them.
            // The only work is forwarding to the children, gift-ask first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(giftAskBinding);
        executeBindingsOn(floatGiftContainer);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftAskBinding
        flag 1 (0x2L): floatGiftContainer
        flag 2 (0x4L): null
    flag mapping end*/
}
