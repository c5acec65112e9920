/*
 * Renders the invite-code dialog. The message view shows a string looked up through StringsHelper
 * and formatted with the invite code, and the bind and cancel views get labels looked up by key.
 * Two dirty bits drive this: 0x1 marks a new invite code and 0x2 marks a full rebind from
 * invalidateAll. setInviteCode and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits cover.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class DialogVerificationInviteCodeBindingImpl extends DialogVerificationInviteCodeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_bg, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_id, 7);
    }

    public DialogVerificationInviteCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogVerificationInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 3 are the message, cancel and bind
        // views.
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags the library used to locate bound views once mapping is done.
        this.tvBind.setTag(null);
        this.tvCancel.setTag(null);
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, replacing the all-ones start value. Because 0x2 is
            // part of every mask in executeBindings, it alone refreshes every view.
            dirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The invite code is accepted under the BR.name id. Any other id is rejected with false.
        if (BR.name == variableId) {
            setInviteCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setInviteCode(@Nullable String InviteCode) {
        this.mInviteCode = InviteCode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps any bit a setter adds during binding
            // for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String inviteCode = this.mInviteCode;
        String androidxDatabindingViewDataBindingSafeUnboxInviteCodeStringFormatWelength = null;

        // Example: after setInviteCode only 0x1 is set, so the message is rebuilt but the 0x2
        // block is skipped. After invalidateAll, 0x2 satisfies both masks.
        if ((dirtyFlags & 0x3L) != 0) {

                // read String.format(StringsHelper.get("confirm_verification"), inviteCode)
                androidxDatabindingViewDataBindingSafeUnboxInviteCodeStringFormatWelength = String.format(StringsHelper.get("confirm_verification"), inviteCode);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, androidxDatabindingViewDataBindingSafeUnboxInviteCodeStringFormatWelength);
        }
        // The labels depend on no variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.tvBind, StringsHelper.get("bind"));
            TextViewBindingAdapter.setText(this.tvCancel, StringsHelper.get("cancel"));
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inviteCode
        flag 1 (0x2L): null
    flag mapping end*/
}
