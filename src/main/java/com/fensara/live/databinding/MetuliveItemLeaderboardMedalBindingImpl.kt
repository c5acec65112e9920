/*
 * Binds one leaderboard medal row from mRankData: avatar, user id, follow state and nickname. It
 * is built from an array of root views, maps eight slots by tag alone and tags the roots through
 * setRootTag. executeBindings reads mRankData fresh on each pass and pushes its fields whenever
 * bit 1 or bit 2 is dirty.
 */
package com.fensara.live.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.widget.FollowButton
import com.fensara.live.biz.live.widget.MutilAvaterWidget

class MetuliveItemLeaderboardMedalBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    views: Array<View>,
    bindings: Array<Any?>
) : MetuliveItemLeaderboardMedalBinding(
    bindingComponent,
    views[0],
    bindings[0] as MutilAvaterWidget,
    bindings[3] as FollowButton,
    bindings[1] as TextView,
    bindings[2] as TextView, bindings[4] as android.widget.LinearLayout, bindings[5] as android.widget.ImageView, bindings[6] as android.widget.ImageView, bindings[7] as android.widget.ImageView
) {
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * No sViewsWithIds table is passed, so every one of the eight slots must be found by tag.
     */
    constructor(bindingComponent: DataBindingComponent?, views: Array<View>) : this(
        bindingComponent,
        views,
        ViewDataBinding.mapBindings(bindingComponent, views, 8, null, null)
    )

    init {
        newAvatarView.setTag(null)
        followButton.setTag(null)
        tvName.setTag(null)
        valueText.setTag(null)
        setRootTag(views)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind flag; the mask 3 in executeBindings includes it, so a full
            // rebind pushes the rank data.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // This binding accepts no variable id through this path, so false is returned for every
        // id.
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var rankData: LiveRankData? = null
        var isFollow: Boolean? = null
        var userInfoIsFollow0: Boolean = false
        var isShowFollow: Boolean = false
        var rankDataAvatar: String? = null
        var rankDataNickname: String? = null
        var dirtyFlags: Long
        var uid: String? = null
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        rankData = this.mRankData
        if ((dirtyFlags and 3L) != 0L) {
            if (rankData != null) {
                isFollow = rankData.isFollow
                rankDataAvatar = rankData.avatar
                rankDataNickname = rankData.nickname
                uid = rankData.userId
            }
            // The follow button is shown exactly when rankData is non-null, even if its isFollow
            // is null.
            isShowFollow = rankData != null
            // A null isFollow leaves the state false. Example: rankData with isFollow null gives
            // setFollow(false) with the button visible; null rankData gives null texts and ids and
            // a gone button.
            if (isFollow != null) {
                userInfoIsFollow0 = isFollow
            }
        }
        if ((dirtyFlags and 3L) != 0L) {
            newAvatarView.avatarUrl = rankDataAvatar
            newAvatarView.userId = uid
            followButton.setFollow(userInfoIsFollow0)
            followButton.userId = uid
            setVisibleOrGone(followButton, isShowFollow)
            TextViewBindingAdapter.setText(tvName, rankDataNickname)
        }
    }
}
