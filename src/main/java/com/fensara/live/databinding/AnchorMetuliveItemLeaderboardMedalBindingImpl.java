/*
 * Binds a medal leaderboard item that spans several root views. ViewDataBinding.mapBindings maps four
 * views across the roots array, and roots[0] becomes the binding root. executeBindings reads the
 * rank data and loads the avatar over a white placeholder. It sets the follow button's checked
 * state, user id and visibility, and it sets the nickname. tvLabel receives no value here.
 */
package com.fensara.live.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.widget.FollowButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.LiveRankData;

public class AnchorMetuliveItemLeaderboardMedalBindingImpl extends AnchorMetuliveItemLeaderboardMedalBinding  {

    public AnchorMetuliveItemLeaderboardMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Passes the roots array and a slot count of 4 to mapBindings.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    private AnchorMetuliveItemLeaderboardMedalBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is handed to the superclass as the root; the other roots are reached
        // through setRootTag.
        super(bindingComponent, roots[0]
            , (RoundedImageView) bindings[0]
            , (FollowButton) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.ivAvatar.setTag(null);
        this.btnFollow.setTag(null);
        this.tvNickname.setTag(null);
        this.tvLabel.setTag(null);
        // Tags every root view, not a single root, so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask used in executeBindings, so a full invalidation
                // refreshes every bound view.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
        LiveRankData rankData = mRankData;
        Boolean rankDataFollow = null;
        String rankDataAvatar = null;
        String rankDataNickname = null;
        String rankDataUserId = null;
        // When rankData is null, these defaults stay in place: null texts and URLs, not-null
        // false, follow false.
        boolean rankDataNotNull = false;
        boolean safeUnboxRankDataFollow = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox below turns a null follow into false. For example, rankData with
                // follow null gives an unchecked button.
                if (rankData != null) {
                    // read rankData.follow
                    rankDataFollow = rankData.isFollow();
                    // read rankData.avatar
                    rankDataAvatar = rankData.getAvatar();
                    // read rankData.nickname
                    rankDataNickname = rankData.getNickname();
                    // read rankData.userId
                    rankDataUserId = rankData.getUserId();
                }

                // read rankData != null
                rankDataNotNull = ((rankData) != (null));

                // read androidx.databinding.ViewDataBinding.safeUnbox(rankData.follow)
                safeUnboxRankDataFollow = ViewDataBinding.safeUnbox(rankDataFollow);
        }
        // This repeats the same 0x3 mask, so the view writes run exactly when the reads above did.
        if ((dirtyFlags & 0x3L) != 0) {
            RoundedImageView avatarView = this.ivAvatar;
            // The white placeholder color is resolved from the avatar view's context on every
            // bind.
            int white = avatarView.getContext().getColor(R.color.white);
            CustomBindingAdapterKt.loadImage(avatarView, rankDataAvatar, new ColorDrawable(white), null);
            CustomBindingAdapterKt.setBtnChecked(this.btnFollow, safeUnboxRankDataFollow);
            CustomBindingAdapterKt.setUserId(this.btnFollow, rankDataUserId);
            // Visibility follows whether rankData exists, not the follow state, so a null rankData
            // passes false here.
            CustomBindingAdapterKt.setVisibilityKt(this.btnFollow, rankDataNotNull);
            TextViewBindingAdapter.setText(this.tvNickname, rankDataNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankData
        flag 1 (0x2L): null
    flag mapping end*/
}
