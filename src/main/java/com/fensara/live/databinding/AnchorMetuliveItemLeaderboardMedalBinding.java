/*
 * Abstract base for the medal leaderboard item, holding the avatar, the follow button, the
 * nickname, the label and a bindable rank-data field.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.widget.FollowButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.live.LiveRankData;

public abstract class AnchorMetuliveItemLeaderboardMedalBinding extends ViewDataBinding {
    @NonNull
    public final FollowButton btnFollow;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvNickname;
    /**
     * No method in the implementation sets a dirty bit for this field. A new value shows up only
     * after invalidateAll, whose bit 0x2 falls inside the 0x3 mask there.
     */
    @Bindable
    public LiveRankData mRankData;
    /**
     * Parameters arrive as avatar, follow button, nickname, label, which is not the field
     * declaration order.
     */
    public AnchorMetuliveItemLeaderboardMedalBinding(Object _bindingComponent, View _root
        , RoundedImageView ivAvatar, FollowButton btnFollow, TextView tvNickname, TextView tvLabel
    ) {
        super(_bindingComponent, _root, 0);
        this.btnFollow = btnFollow;
        this.ivAvatar = ivAvatar;
        this.tvLabel = tvLabel;
        this.tvNickname = tvNickname;
    }
}
