/*
 * Fills the gift barrage views from one ComboEvent: the gift icon URL goes to giftIcon, and the
 * sender's URL and ID go to the avatar widget. setComboEvent raises flag 0 and requests a rebind,
 * and invalidateAll sets flag 1. On either flag, executeBindings reads through the event's
 * userGiftBean and giftBean with null checks, so any missing part leaves its values null.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveGiftBarrageBindingImpl extends MetuliveGiftBarrageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These IDs fill slots 3 through 7 of the 8-slot bindings array. Slots 0 to 2 are the
        // root, the avatar and the gift icon, whose tags the constructor clears.
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.tvSenderName, 4);
        sViewsWithIds.put(R.id.tvSendTips, 5);
        sViewsWithIds.put(R.id.tvReceiver, 6);
        sViewsWithIds.put(R.id.tvGiftNum, 7);
    }

    public MetuliveGiftBarrageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MetuliveGiftBarrageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor so that slots line up with
        // fields. For example, slot 1 becomes senderAvatar and slot 2 becomes giftIcon.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[1]
            , (com.fensara.live.widget.StrokeTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.giftIcon.setTag(null);
        this.senderAvatar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone is enough to run every binding, because both branches test 0x3.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout's variable is named bean, so BR.bean is the ID that routes to setComboEvent.
        if (BR.bean == variableId) {
            setComboEvent((com.fensara.live.biz.live.popup.combo.ComboEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setComboEvent(@Nullable com.fensara.live.biz.live.popup.combo.ComboEvent ComboEvent) {
        this.mComboEvent = ComboEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside an existing ComboEvent triggers
        // no rebind; the event must be passed to setComboEvent again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setComboEvent call during this pass
        // schedules a fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensara.live.biz.live.popup.combo.ComboEvent comboEvent = this.mComboEvent;
        com.fensara.live.biz.live.popup.combo.UserGiftBean userGiftBean = null;
        java.lang.String senderIdComboEventGetUserGiftBeanGetSenderId = null;
        java.lang.String icon = null;
        com.fensara.live.biz.live.bean.GiftItemBean giftBean = null;
        java.lang.String senderUrl = null;
        java.lang.String senderIdComboEventGetUserGiftBeanGetSenderId_1 = null;

        // 0x3 matches the setter flag or the initial flag. For example, after setComboEvent(null)
        // dirtyFlags is 0x1, the branch runs, and every value stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (comboEvent != null) {
                    // read comboEvent.userGiftBean
                    userGiftBean = comboEvent.getUserGiftBean();
                    // read comboEvent.giftBean
                    giftBean = comboEvent.getGiftBean();
                }


                if (userGiftBean != null) {
                    // read comboEvent.userGiftBean.senderId
                    senderIdComboEventGetUserGiftBeanGetSenderId = userGiftBean.getSenderId();
                    // read comboEvent.userGiftBean.senderUrl
                    senderUrl = userGiftBean.getSenderUrl();
                }
                if (giftBean != null) {
                    // read comboEvent.giftBean.icon
                    icon = giftBean.getIcon();
                }


                // read comboEvent.userGiftBean.senderId
                senderIdComboEventGetUserGiftBeanGetSenderId_1 = senderIdComboEventGetUserGiftBeanGetSenderId;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the icon URL varies; every other argument to bindImageFromUrl is a fixed null,
            // 0, false or 0.0f.
            com.fensara.live.base.bindingadapter.CustomBindingAdapterKt.bindImageFromUrl(this.giftIcon, icon, null, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
            // A null event or userGiftBean still passes a null URL and a null ID to the avatar,
            // rather than skipping the calls.
            this.senderAvatar.setAvatarUrl(senderUrl);
            this.senderAvatar.setUserId(senderIdComboEventGetUserGiftBeanGetSenderId_1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comboEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
