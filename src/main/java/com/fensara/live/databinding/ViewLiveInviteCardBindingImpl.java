/*
 * Shows or hides parts of an invite card according to the message's integer status. SetMsg stores
 * the message, flags it and requests a rebind. ExecuteBindings then reads msg.getStatusField(),
 * registers a listener on that ObservableField, and sets four visibilities from its value. Later
 * set() calls on the field reach onFieldChange, which marks flag 0x1 so the next rebind rereads
 * the status. The flag bits form the shared state: 0x1 is the status field, 0x2 is msg and 0x4 is
 * a full refresh. They are always read and written under the instance lock.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.im.message.LiveInviteCardMsg;

public class ViewLiveInviteCardBindingImpl extends ViewLiveInviteCardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The ids start at slot 4 because slots 1 to 3 hold the views without ids in this map
        // (mboundView1, mboundView2 and textView). With the root in slot 0, the array needs eight
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_cover, 4);
        sViewsWithIds.put(R.id.cover_end, 5);
        sViewsWithIds.put(R.id.iv_room_type, 6);
        sViewsWithIds.put(R.id.svga_live, 7);
    }

    /**
     * Shown only when the status is 1.
     */
    @NonNull
    public final FrameLayout mboundView1;
    /**
     * Shown only when the status is 0.
     */
    @NonNull
    public final View mboundView2;

    public ViewLiveInviteCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewLiveInviteCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (SVGAImageView) bindings[7]
                , (TextView) bindings[3]
        );
        // The group_cover card in slot 4 is cast here, but no field refers to it.
        CardView groupCover = (CardView) bindings[4];
        this.mboundView1 = (FrameLayout) bindings[1];
        // The tags on the bound views are cleared once mapBindings has located them.
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the all-ones initializer and sets the flags to 0x4, the full-refresh bit.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 0x4 lies inside the 0x7 mask that executeBindings tests, so the next pass rereads
            // msg and its status.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.msg is accepted. It is routed through setMsg so the flag and the rebind are
        // applied.
        if (BR.msg == variableId) {
            setMsg((LiveInviteCardMsg) variable);
        } else {
            // Returns false for any other id, so a caller can tell the id is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is tracked, and it holds the status field registered in
        // executeBindings. Any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField msgStatusField = (ObservableField) object;
        // Only a change reported with fieldId 0 marks flag 0x1. Returning true tells the caller
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the rebind. A status of 0 shows mboundView2 and textView. A status of 1 shows
     * mboundView1. A status of -1 makes rootLayout invisible. Any other value leaves rootLayout
     * visible and hides the other three.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while the views are updated therefore sets new bits for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveInviteCardMsg msg = mMsg;
        int statusZeroVisibility = 0;
        int statusMinusOneVisibility = 0;
        int statusOneVisibility = 0;
        ObservableField<Integer> msgStatusField = null;
        Integer msgStatusGet = null;

        // The mask 0x7 covers the status field, msg and the full refresh. When none of these is
        // set, the views are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            if (msg != null) {
                // read msg.statusField
                msgStatusField = msg.getStatusField();
            }
            // Registering on each pass moves the listener to the status field of the current msg.
            // When msg or its field is null, the registration in slot 0 is cleared.
            updateRegistration(0, msgStatusField);

            if (msgStatusField != null) {
                // read msg.statusField.get()
                msgStatusGet = msgStatusField.get();
            }

            // SafeUnbox turns a null status into 0, so a missing msg or field shows the status-0
            // views. For example, with msg null, textView is visible, mboundView1 is gone and
            // rootLayout is visible.
            int msgStatus = safeUnbox(msgStatusGet);
            boolean statusZero = msgStatus == 0;
            boolean statusMinusOne = msgStatus == -1;
            boolean statusOne = msgStatus == 1;
            // Each comparison's outcome is recorded in bits above 0x7 of the local copy only. The
            // view updates below test just the low three bits.
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= statusZero ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= statusMinusOne ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= statusOne ? 0x40L : 0x20L;
            }

            // each view's visibility follows the invite status value
            statusZeroVisibility = statusZero ? View.VISIBLE : View.GONE;
            // For example, with a status of -1 rootLayout becomes INVISIBLE. It still keeps its
            // space, while mboundView1, mboundView2 and textView become GONE.
            statusMinusOneVisibility = statusMinusOne ? View.INVISIBLE : View.VISIBLE;
            statusOneVisibility = statusOne ? View.VISIBLE : View.GONE;
        }
        // TextView and mboundView2 share one value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(statusOneVisibility);
            this.mboundView2.setVisibility(statusZeroVisibility);
            this.rootLayout.setVisibility(statusMinusOneVisibility);
            this.textView.setVisibility(statusZeroVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): msg.statusField
        flag 1 (0x2L): msg
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public final void setMsg(@Nullable LiveInviteCardMsg Msg) {
        // Stores the message, marks flag 0x2 under the lock and notifies observers of BR.msg. It
        // then requests a rebind, which reads the new message's status field.
        this.mMsg = Msg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.msg);
        requestRebind();
    }
}
