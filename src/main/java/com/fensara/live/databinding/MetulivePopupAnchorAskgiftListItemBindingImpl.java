/*
 * Binds a RoomUserInfo onto the ask-gift row. The constructor maps the inflated views into an
 * array, casts them into the base fields and schedules a first pass. setUserInfo and invalidateAll
 * set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later
 * takes and clears those bits atomically, reads country, nickname and age once, and writes them
 * into three TextViews. The other five views are located here but never written.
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
import com.fensara.live.biz.live.RoomUserInfo;

public class MetulivePopupAnchorAskgiftListItemBindingImpl extends MetulivePopupAnchorAskgiftListItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding marker get slots 4 to 8. Slots 0 to 3 are the
        // root and the three texts that carry bound expressions.
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_tag, 5);
        sViewsWithIds.put(R.id.tv_charming_value, 6);
        sViewsWithIds.put(R.id.iv_fans_level, 7);
        sViewsWithIds.put(R.id.btn_ask, 8);
    }

    public MetulivePopupAnchorAskgiftListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8 used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MetulivePopupAnchorAskgiftListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the base constructor's parameters, not slot numbers; for example,
        // btnAsk comes from slot 8 and tvNickname from slot 1.
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the markers mapBindings used to locate these views.
        this.tvAge.setTag(null);
        this.tvCountry.setTag(null);
        this.tvNickname.setTag(null);
        // Lets this binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first pass so the texts are filled even if setUserInfo is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1. That is harmless because
                // executeBindings checks both bits through the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidation until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.widget == variableId) {
            setUserInfo((RoomUserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUserInfo(@Nullable RoomUserInfo UserInfo) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.widget);
        // The rebind is deferred, so several setter calls before the next pass collapse into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so change callbacks never mark anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter racing with this pass sets a fresh
        // bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        RoomUserInfo userInfo = mUserInfo;
        String userInfoCountry = null;
        String userInfoNickname = null;
        String userInfoAgeJavaLangString = null;
        Integer userInfoAge = null;

        // Mask 0x3 covers either case: the user info changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null userInfo, all three values stay null. safeUnbox then turns the null
                // age into 0, so the age text shows "0", while an age of 25 shows "25".
                if (userInfo != null) {
                    // read userInfo.country
                    userInfoCountry = userInfo.getCountry();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.age
                    userInfoAge = userInfo.getAge();
                }

                // read String.valueOf(safeUnbox(userInfo.age))
                userInfoAgeJavaLangString = String.valueOf(ViewDataBinding.safeUnbox(userInfoAge));
        }
        // The same mask guards the writes, so a pass with no bit set leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAge, userInfoAgeJavaLangString);
            TextViewBindingAdapter.setText(this.tvCountry, userInfoCountry);
            TextViewBindingAdapter.setText(this.tvNickname, userInfoNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
