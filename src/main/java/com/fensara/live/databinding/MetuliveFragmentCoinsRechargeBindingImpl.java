/*
 * Concrete binding that maps the inflated views into ten slots, passes seven of them to the
 * abstract base, and fills them from mUserInfo and fixed strings. executeBindings snapshots
 * mDirtyFlags under a lock, then uses bit 0x2 (user changed) and 0x4 (full invalidation) to choose
 * the work: avatar and nickname are refreshed when either bit is set, while the three labels
 * looked up through StringsHelper are written only on full invalidation.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveFragmentCoinsRechargeBindingImpl extends MetuliveFragmentCoinsRechargeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 come from ids; slot 0, the root, and slots 1 to 5, the bound avatar and
        // texts, are taken from their tags. goods_group fills slot 9 but is not handed to the base
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.v_user_bg, 6);
        sViewsWithIds.put(com.mingu.live.R.id.v_avatar_border, 7);
        sViewsWithIds.put(com.mingu.live.R.id.tv_balance, 8);
        sViewsWithIds.put(com.mingu.live.R.id.goods_group, 9);
    }

    public MetuliveFragmentCoinsRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MetuliveFragmentCoinsRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 exchange text, 1 avatar, 3 balance, 5 recharge, 2 nickname, 7 avatar
        // border, 6 user background.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Tags on the bound views and the root layout are cleared before this binding is attached
        // to the root under R.id.dataBinding.
        this.exchangeText.setTag(null);
        this.avatarImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.balanceText.setTag(null);
        this.rechargeText.setTag(null);
        this.nicknameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Triggers the first bind so labels and user fields appear without an explicit invalidate.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation flag; it passes both the 0x4 label test and the 0x6
                // user test, so everything is rebound.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted, so mUserInfo cannot be set through setVariable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock so requests made during this pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensara.live.biz.entity.UserInfo userInfo = mUserInfo;
        android.graphics.drawable.Drawable userInfoGenderMaleUserInfoAvatarMaleHeadPlaceholder = null;
        java.lang.String userInfoAvatarThumbUrl = null;
        int userInfoGender0 = 0;
        java.lang.Integer userInfoGender = null;
        java.lang.String userInfoNickname = null;
        boolean userInfoGender2 = false;

        // Mask 0x6 joins the userInfo bit and the full-invalidation bit; a dirty value of 0x2 or
        // 0x4 each ANDs to nonzero and passes.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null userInfo leaves URL, nickname and gender null; safeUnbox then gives 0, so
                // the female placeholder is chosen.
                if (userInfo != null) {
                    // read userInfo.avatarThumbUrl
                    userInfoAvatarThumbUrl = userInfo.getAvatarThumbUrl();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.gender
                    userInfoGender = userInfo.getGender();
                }


                // a missing gender counts as 0
                userInfoGender0 = safeUnbox(userInfoGender);
                // gender 1 is male
                userInfoGender2 = ((userInfoGender0) == (1));
                // Records the branch in the local copy: gender 1 sets 0x10, any other value such
                // as 0 or 2 sets 0x8, matching flags 4 and 3.
                if((dirtyFlags & 0x6L) != 0) {
                    if(userInfoGender2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // placeholder avatar by gender
                userInfoGenderMaleUserInfoAvatarMaleHeadPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), (userInfoGender2) ? R.drawable.head_nor_male_140x140 : R.drawable.head_nor_famale_140x140);
        }
        // Labels do not depend on userInfo, so they are written only on full invalidation; a dirty
        // value of 0x2 alone ANDs to 0 here and skips them.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exchangeText, StringsHelper.get("exchange"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, StringsHelper.get("balance"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeText, StringsHelper.get("recharge"));
        }
        // The gender-based placeholder resolved above goes to the adapter with the thumbnail URL;
        // a null nickname is passed unchanged to setText.
        if ((dirtyFlags & 0x6L) != 0) {

            com.fensara.live.base.bindingadapter.CustomBindingAdapterKt.bindImageFromUrl(this.avatarImage, userInfoAvatarThumbUrl, userInfoGenderMaleUserInfoAvatarMaleHeadPlaceholder, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): userInfo.gender == 1 is false
        flag 4 (0x10L): userInfo.gender == 1 is true
    flag mapping end*/
}
