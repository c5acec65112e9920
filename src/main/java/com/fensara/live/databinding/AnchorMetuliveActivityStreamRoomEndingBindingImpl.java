/*
 * Binds the stream-room ending screen from four nullable variables: the room item, the user info,
 * the room bill and the ending activity. Each setter stores its value, sets one dirty bit under
 * the instance lock and requests a rebind. executeBindings then takes and clears those bits and
 * writes only the views whose inputs changed. The title text, the back text and both click
 * listeners are applied only on a full invalidation (bit 0x10). Taps on the close icon and the
 * back text come back through the two OnClickListener callbacks into _internalCallbackOnClick,
 * which finishes the stored activity if one is set.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.StreamRoomEndActivity;
import com.live.bean.LiveRoomBill;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.entity.UserInfo;
import com.live.bean.AnchorSearchLiveRoomItem;
import com.fensara.live.generated.callback.OnClickListener;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ExtendFunctionKt;

public class AnchorMetuliveActivityStreamRoomEndingBindingImpl extends AnchorMetuliveActivityStreamRoomEndingBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids of views that have no bound expressions to fixed slots in the bindings
     * array. Here that is slots 10 and 11, so mapBindings still finds group_info and
     * tv_income_label.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_info, 10);
        sViewsWithIds.put(R.id.tv_income_label, 11);
    }
    // views
    @NonNull
    public final ImageView ivRoomCover;
    // listeners
    @Nullable
    public final OnClickListener mCallback1;
    /**
     * Source ids 1 and 2 given to these callbacks are the cases handled in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final OnClickListener mCallback2;

    public AnchorMetuliveActivityStreamRoomEndingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array. Slot 0 is the root ConstraintLayout, slots 1 to 9 are
        // the views with bound expressions, and slots 10 and 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private AnchorMetuliveActivityStreamRoomEndingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects, so a layout whose view
        // types differ fails here with a ClassCastException.
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (RoundedImageView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // These two views are read out of their slots but kept only as locals, so no field of the
        // binding exposes them.
        ConstraintLayout groupInfo = (ConstraintLayout) bindings[10];
        TextView tvIncomeLabel = (TextView) bindings[11];
        // Clears the tags that located each view, so getTag on these views returns null after
        // construction.
        this.tvBack.setTag(null);
        this.ivClose.setTag(null);
        this.tvTitle.setTag(null);
        this.ivAvatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivRoomCover = (ImageView) bindings[1];
        this.ivRoomCover.setTag(null);
        this.tvDuration.setTag(null);
        this.tvIncome.setTag(null);
        this.tvNickname.setTag(null);
        this.tvAudience.setTag(null);
        // Storing the binding under R.id.dataBinding lets a later lookup from the root view return
        // this same instance.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is attached to ivClose and mCallback2 to tvBack in executeBindings.
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten here, not ORed, so any variable bits already set are
                // dropped. The masks 0x11, 0x12 and 0x14 all include 0x10, so a full invalidation
                // still refreshes every view that depends on a variable.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.user == variableId) {
            setSearchLiveRoomItem((AnchorSearchLiveRoomItem) variable);
        } else if (BR.widget == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (BR.broadcaster == variableId) {
            setLiveRoomBill((LiveRoomBill) variable);
        } else if (BR.activity == variableId) {
            setStreamRoomEndActivity((StreamRoomEndActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSearchLiveRoomItem(@Nullable AnchorSearchLiveRoomItem AnchorSearchLiveRoomItem) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mSearchLiveRoomItem = AnchorSearchLiveRoomItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 24 is the property id this setter reports to registered property-change callbacks. The
        // other setters report 27, 3 and 1.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public final void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.widget);
        super.requestRebind();
    }
    @Override
    public final void setLiveRoomBill(@Nullable LiveRoomBill LiveRoomBill) {
        this.mLiveRoomBill = LiveRoomBill;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.broadcaster);
        super.requestRebind();
    }
    @Override
    public final void setStreamRoomEndActivity(@Nullable StreamRoomEndActivity StreamRoomEndActivity) {
        this.mStreamRoomEndActivity = StreamRoomEndActivity;
        synchronized(this) {
            // Bit 0x8 is never tested in executeBindings. The activity is only read when a click
            // arrives, so setting it changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs while binding is
        // in progress then sets a fresh bit for the next pass, and that bit is not wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int UserInfoGenderInt0 = 0;
        String UserInfoAvatarThumbUrl = null;
        String SearchLiveRoomItemCover = null;
        String LiveRoomBillLiveDuration = null;
        String UserInfoNickname = null;
        UserInfo UserInfo = mUserInfo;
        String LiveRoomBillIncomeCharm = null;
        Integer UserInfoGender = null;
        String LiveRoomBillTotalAudienceString = null;
        AnchorSearchLiveRoomItem AnchorSearchLiveRoomItem = mSearchLiveRoomItem;
        LiveRoomBill LiveRoomBill = mLiveRoomBill;
        Integer LiveRoomBillTotalAudience = null;

        // 0x11 means the room item bit (0x1) or a full invalidation (0x10).
        if ((dirtyFlags & 0x11L) != 0) {
                if (AnchorSearchLiveRoomItem != null) {
                    // read searchLiveRoomItem.cover
                    SearchLiveRoomItemCover = AnchorSearchLiveRoomItem.getCover();
                }
        }
        // When userInfo is null, the avatar URL and the nickname stay null. getGenderColor is
        // still called below, with a null gender.
        if ((dirtyFlags & 0x12L) != 0) {
                if (UserInfo != null) {
                    // read userInfo.avatarThumbUrl
                    UserInfoAvatarThumbUrl = UserInfo.getAvatarThumbUrl();
                    // read userInfo.nickname
                    UserInfoNickname = UserInfo.getNickname();
                    // read userInfo.gender
                    UserInfoGender = UserInfo.getGender();
                }

                // read getGenderColor(userInfo.gender)
                UserInfoGenderInt0 = ExtendFunctionKt.getGenderColor(UserInfoGender);
        }
        // For a bill with totalAudience 1523, the audience text becomes "1523". A null bill or a
        // null count leaves the text null.
        if ((dirtyFlags & 0x14L) != 0) {
                if (LiveRoomBill != null) {
                    // read liveRoomBill.incomeCharm
                    LiveRoomBillIncomeCharm = LiveRoomBill.getIncomeCharm();
                    // read liveRoomBill.totalAudience
                    LiveRoomBillTotalAudience = LiveRoomBill.getTotalAudience();
                    // read liveRoomBill.liveDuration
                    LiveRoomBillLiveDuration = LiveRoomBill.getLiveDuration();
                }

                // read liveRoomBill.totalAudience.toString()
                LiveRoomBillTotalAudienceString = (LiveRoomBillTotalAudience)!=null?(LiveRoomBillTotalAudience).toString():null;
        }
        // The static labels come from StringsHelper by key, and the click listeners are attached
        // only here. They are not reapplied when a variable setter runs.
        if ((dirtyFlags & 0x10L) != 0) {
            CustomBindingAdapterKt.setSingleClick(this.tvBack, mCallback2);
            TextViewBindingAdapter.setText(this.tvBack, StringsHelper.getString("live_end_btn_back"));
            CustomBindingAdapterKt.setSingleClick(this.ivClose, mCallback1);
            TextViewBindingAdapter.setText(this.tvTitle, StringsHelper.getString("live_end_title"));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The placeholder is a ColorDrawable filled with the gender color computed above, so
            // it follows the gender even before the image loads.
            CustomBindingAdapterKt.loadImage(this.ivAvatar, UserInfoAvatarThumbUrl, new ColorDrawable(UserInfoGenderInt0), null);
            TextViewBindingAdapter.setText(this.tvNickname, UserInfoNickname);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The fourth argument is Boolean.TRUE for the room cover, where the avatar call passes
            // null.
            CustomBindingAdapterKt.loadImage(this.ivRoomCover, SearchLiveRoomItemCover, null, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.tvDuration, LiveRoomBillLiveDuration);
            TextViewBindingAdapter.setText(this.tvIncome, LiveRoomBillIncomeCharm);
            TextViewBindingAdapter.setText(this.tvAudience, LiveRoomBillTotalAudienceString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Both ids finish the activity, so close and back behave the same. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // streamRoomEndActivity
                Activity streamRoomEndActivity = mStreamRoomEndActivity;
                // streamRoomEndActivity != null
                boolean streamRoomEndActivityJavaLangObjectNull = false;

                streamRoomEndActivityJavaLangObjectNull = (streamRoomEndActivity) != (null);
                if (streamRoomEndActivityJavaLangObjectNull) {
                    streamRoomEndActivity.finish();
                }
                break;
            }
            case 2: {
                // streamRoomEndActivity != null
                boolean streamRoomEndActivityJavaLangObjectNull = false;
                // streamRoomEndActivity
                Activity streamRoomEndActivity = mStreamRoomEndActivity;

                streamRoomEndActivityJavaLangObjectNull = (streamRoomEndActivity) != (null);
                if (streamRoomEndActivityJavaLangObjectNull) {
                    streamRoomEndActivity.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchLiveRoomItem
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): liveRoomBill
        flag 3 (0x8L): streamRoomEndActivity
        flag 4 (0x10L): null
    flag mapping end*/
}
