/*
 * Binds a VideoCall to the incoming call dialog's avatar and text views. The constructor maps
 * twelve slots, clears the binding tags on the expression views, tags the root and calls
 * invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings takes and clears the
 * flags under the lock. When any bit in 0x3 is set, it reads the call's fields and derives the age
 * text and a default avatar name from the gender. It then pushes all five values to the views in
 * one step. setVariable accepts no variable ids, and mVideoCall is read directly from the field.
 */
package com.fensara.live.databinding;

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
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.liv.model.VideoCall;

public class MetuliveDialogLiveOnCallBindingImpl extends MetuliveDialogLiveOnCallBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_avatar, 6);
        sViewsWithIds.put(R.id.group_age_sex, 7);
        sViewsWithIds.put(R.id.iv_sex, 8);
        sViewsWithIds.put(R.id.btn_hangup, 9);
        sViewsWithIds.put(R.id.btn_pickup, 10);
        // Slots 6 to 11 are id-only views that no field receives. Slots 1 to 5 are the expression
        // views and 0 is the root.
        sViewsWithIds.put(R.id.tv_recharge_price, 11);
    }

    public MetuliveDialogLiveOnCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 root ConstraintLayout, 1 avatar, 2 nickname, 3 age, 4 country, 5
        // description, 6 to 11 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private MetuliveDialogLiveOnCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the text views come from slots 3, 5,
        // 4 and 2 rather than in slot order.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ageText.setTag(null);
        this.descText.setTag(null);
        this.countryText.setTag(null);
        this.nicknameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks an invalidate-all. The 0x3 mask in executeBindings treats it and
                // bit 0x1 the same way, so either triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an invalidate that arrives mid-bind sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        VideoCall videoCall = mVideoCall;
        String videoCallNickname = null;
        String videoCallCountry = null;
        String videoCallBroadcasterCallDesc = null;
        Integer videoCallGender = null;
        Integer videoCallAge = null;
        String videoCallAvatarThumbUrl = null;
        String stringValueOfVideoCallAge = null;
        String defaultAvatarName = null;

        // With a null videoCall, every string stays null and both Integers stay null. They unbox
        // to 0, so the age text is "0" and the female default avatar is chosen.
        if ((dirtyFlags & 0x3L) != 0) {
                if (videoCall != null) {
                    videoCallAge = videoCall.getAge();
                    videoCallGender = videoCall.getGender();
                    videoCallAvatarThumbUrl = videoCall.getAvatarThumbUrl();
                    videoCallCountry = videoCall.getCountry();
                    videoCallNickname = videoCall.getNickname();
                    videoCallBroadcasterCallDesc = videoCall.getBroadcasterCallDesc();
                }
                // safeUnbox maps a null Integer to 0, so a missing age or gender never throws
                // here.
                int safeUnboxVideoCallAge = ViewDataBinding.safeUnbox(videoCallAge);
                int safeUnboxVideoCallGender = ViewDataBinding.safeUnbox(videoCallGender);
                stringValueOfVideoCallAge = String.valueOf(safeUnboxVideoCallAge);
                // gender 1 selects the male default avatar
                boolean isMale = safeUnboxVideoCallGender == 1;

            // Records the branch taken in the local flags, 0x8 for male and 0x4 otherwise;
            // mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(isMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Any gender other than 1 takes the second name; for example, gender 2 or a null
                // gender (unboxed to 0) both give "_head_nor_famale_140x140.png".
                defaultAvatarName = isMale ? "_head_nor_male_140x140.png" : "_head_nor_famale_140x140.png";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the thumbnail URL together with the default name derived above, so the
            // adapter receives both even when the URL is null.
            CustomBindingAdapterKt.bindImageByName(this.avatar, videoCallAvatarThumbUrl, defaultAvatarName);
            TextViewBindingAdapter.setText(this.ageText, stringValueOfVideoCallAge);
            TextViewBindingAdapter.setText(this.descText, videoCallBroadcasterCallDesc);
            TextViewBindingAdapter.setText(this.countryText, videoCallCountry);
            TextViewBindingAdapter.setText(this.nicknameText, videoCallNickname);
        }
    }

    /**
     * All bits set means a rebind is pending from construction; invalidateAll in the constructor
     * replaces this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
