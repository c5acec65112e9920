/*
 * Concrete binding for the user list item. The public constructor collects 13 view slots with
 * mapBindings, and the private one casts them into the base-class fields, clears layout tags,
 * registers itself on the root and forces a first pass. setUserInfo and invalidateAll set bits in
 * mDirtyFlags under a lock. executeBindings then copies the nickname and avatar thumb URL of the
 * current RoomUserInfo into the nickname TextView and the avatar widget.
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

import com.google.android.flexbox.FlexboxLayout;
import com.mingu.live.R;
import com.fensara.live.biz.live.RoomUserInfo;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class MetulivePopupAnchorAuditorListItemBindingImpl extends MetulivePopupAnchorAuditorListItemBinding  {

    /**
     * Slots 3 to 12 come from these ids, and slots 0 to 2 from tagged views: the root, the avatar
     * and the nickname. The array size of 13 passed to mapBindings must stay above 12.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.v_status, 3);
        viewIdToIndex.put(R.id.group_name, 4);
        viewIdToIndex.put(R.id.iv_medals_labels_1, 5);
        viewIdToIndex.put(R.id.group_bottom_medals_labels, 6);
        viewIdToIndex.put(R.id.iv_fans_level, 7);
        viewIdToIndex.put(R.id.iv_fans_label, 8);
        viewIdToIndex.put(io.rong.imkit.R.id.iv_reseller, 9);
        viewIdToIndex.put(io.rong.imkit.R.id.iv_agent, 10);
        viewIdToIndex.put(R.id.iv_charming_icon, 11);
        viewIdToIndex.put(R.id.tv_charming_value, 12);
    }

    /**
     * setUserInfo sets bit 1 and invalidateAll sets bit 2. The all-ones start value is overwritten
     * by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public MetulivePopupAnchorAuditorListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }

    private MetulivePopupAnchorAuditorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the layout root and becomes layoutItem. A slot that does not hold the
        // expected view type fails its cast here.
        super(bindingComponent, root
            , (FlexboxLayout) bindings[6]
            , (ImageView) bindings[10]
            , (MutilAvaterWidget) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nicknameText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup of the binding
        // from that view returns this same object.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // The variable id is BR.user. A value of another type fails the RoomUserInfo cast, and any
        // other id returns false.
        if (BR.user == variableId) {
            setUserInfo((RoomUserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUserInfo(@Nullable RoomUserInfo userInfo) {
        // Notifies listeners and requests a rebind even when the same object is set again.
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoNickname = null;
        String userInfoAvatarThumbUrl = null;
        RoomUserInfo userInfo = mUserInfo;

        // Mask 0x3 covers both bits, so either a new user or a full invalidate re-reads the
        // getters. For example, setUserInfo(null) leaves flags at 1, and 1 & 3 is nonzero, so both
        // strings stay null and both views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.avatarThumbUrl
                    userInfoAvatarThumbUrl = userInfo.getAvatarThumbUrl();
                }
        }
        // Uses the same mask, so the views are written exactly when the values were re-read. Later
        // changes inside the user object reach the views only after setUserInfo or invalidateAll
        // runs again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setAvatarUrl(userInfoAvatarThumbUrl);
            TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
        }
    }
}
