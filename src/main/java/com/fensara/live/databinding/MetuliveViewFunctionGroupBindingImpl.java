/*
 * Binds the function group layout, whose only expression sets messageText to a string that
 * StringsHelper looks up by key. The constructor maps all eight slots from binding tags, since no
 * ID table is passed, and keeps slot 0 as mboundView0. It then clears every tag, tags the roots
 * and calls invalidateAll, which sets bit 0 and requests a rebind; the next executeBindings
 * applies the text. There are no variables or observed fields, so only invalidateAll can cause the
 * text to be set again.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensara.live.strings.StringsHelper;

public class MetuliveViewFunctionGroupBindingImpl extends MetuliveViewFunctionGroupBinding  {

    @NonNull
    public final android.view.View mboundView0;

    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        // The flags are copied and reset together under the lock. An invalidateAll that arrives
        // while the views are being updated is therefore kept for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set by a full invalidation; the message text is bound once then.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, StringsHelper.get("message_message"));
        }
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
    public final boolean setVariable(int variableId, @Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveViewFunctionGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // A null ID table means every view must carry a binding tag; the eight slots cover
        // mboundView0 plus the seven views of the base class.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, null));
    }
    private MetuliveViewFunctionGroupBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
        );
        this.groupFollow.setTag(null);
        this.ivFollow.setTag(null);
        this.avatarImage.setTag(null);
        this.roundAvatar.setTag(null);
        this.roundBadge.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
}
