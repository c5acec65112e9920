/*
 * Abstract base for the normal leaderboard row, holding the multi-avatar widget, the follow
 * button, the nickname, the content layout, the stroked rank text and a bindable rank-data field.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.widget.FollowButton2;
import com.fensara.live.biz.live.LiveRankData;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.widget.StrokeTextView;

public abstract class AnchorMetuliveItemLeaderboardNormalBinding extends ViewDataBinding {
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final FollowButton2 btnFollow;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final StrokeTextView tvRankStroke;
    /**
     * A public bindable field; this class declares no setter for it.
     */
    @Bindable
    public LiveRankData mRankData;
    /**
     * tvNickname comes before layoutContent in the parameters, which differs from the field order,
     * so subclasses must pass their casts in this order.
     */
    public AnchorMetuliveItemLeaderboardNormalBinding(Object _bindingComponent, View _root
        , MutilAvaterWidget avatarWidget, FollowButton2 btnFollow, TextView tvNickname, ConstraintLayout layoutContent, StrokeTextView tvRankStroke
    ) {
        // The 0 is the number of local observable fields tracked.
        super(_bindingComponent, _root, 0);
        this.avatarWidget = avatarWidget;
        this.btnFollow = btnFollow;
        this.layoutContent = layoutContent;
        this.tvNickname = tvNickname;
        this.tvRankStroke = tvRankStroke;
    }
}
