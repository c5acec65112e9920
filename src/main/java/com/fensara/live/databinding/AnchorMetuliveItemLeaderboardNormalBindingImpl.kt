/*
 * Binds one normal leaderboard row, holding LiveRankData's avatar, nickname, rank and follow
 * state, to its views. The constructor maps the layout into seven slots and hands slots 0 to 4 to
 * the base class as typed views. mDirtyFlags records what changed, and invalidateAll sets it and
 * asks for a rebind. executeBindings then reads the flags, clears them and pushes the new values
 * into the views. Each flag check and each change to the flags happens under the object's lock.
 */
package com.fensara.live.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.live.widget.FollowButton2
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.bindFollowStatus
import com.fensara.live.base.bindingadapter.bindFollowUserId
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.widget.FollowButton
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.widget.StrokeTextView

open class AnchorMetuliveItemLeaderboardNormalBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : AnchorMetuliveItemLeaderboardNormalBinding(bindingComponent, root, bindings[2] as MutilAvaterWidget, bindings[4] as FollowButton2, bindings[3] as TextView, bindings[0] as ConstraintLayout, bindings[1] as StrokeTextView) {
    /**
     * Each bit marks a part that must be bound again. The -1 start is replaced by 2 as soon as
     * init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags = -1L

    init {
        // Clearing the tags stops mapBindings' lookup tags from being read later as ordinary view
        // tags.
        avatarWidget.setTag(null)
        btnFollow.setTag(null)
        tvNickname.setTag(null)
        layoutContent.setTag(null)
        tvRankStroke.setTag(null)
        // Stores the binding on the root, so it can be found again from the inflated view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    final override fun setVariable(variableId: Int, value: Any?): Boolean {
        // No variable is accepted through this generic setter, so every id returns false.
        return false
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long
        var rankDataAvatar: String? = null
        var rankDataSortString: String? = null
        var rankDataIsFollowUnboxed = false
        var rankDataNickname: String? = null
        var rankDataUserId: String? = null
        // The flags are copied and cleared together, so an invalidation that arrives during
        // binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val rankData: LiveRankData? = this.mRankData
        if (dirtyFlags and 3L != 0L) {
            var rankDataIsFollow: Boolean? = null
            var rankDataSort: Int? = null
            if (rankData != null) {
                rankDataUserId = rankData.userId
                rankDataNickname = rankData.nickname
                rankDataSort = rankData.sort
                rankDataAvatar = rankData.avatar
                rankDataIsFollow = rankData.isFollow
            }
            // A null isFollow, or a null rankData, becomes false.
            rankDataIsFollowUnboxed = safeUnbox(rankDataIsFollow)
            // With no sort value the rank text stays null and is cleared on the view.
            if (rankDataSort != null) {
                rankDataSortString = rankDataSort.toString()
            }
        }
        // Example: the flags are 2 after invalidateAll. Then 2 and 3 gives 2, which is not zero,
        // so the rank fields are written. 2 and 2 also gives 2, so the style is set as well. A
        // value of 1 would write only the rank fields.
        if (dirtyFlags and 3L != 0L) {
            avatarWidget.avatarUrl = rankDataAvatar
            bindFollowStatus(btnFollow, rankDataIsFollowUnboxed)
            bindFollowUserId(btnFollow, rankDataUserId)
            TextViewBindingAdapter.setText(tvNickname, rankDataNickname)
            TextViewBindingAdapter.setText(tvRankStroke, rankDataSortString)
        }
        if (dirtyFlags and 2L != 0L) {
            // The base field is typed FollowButton2, so the accent style is only applied when the
            // runtime object is a FollowButton.
            if ((btnFollow as Any) is FollowButton) {
                (btnFollow as Any as FollowButton).style = "accent"
            }
        }
    }

    final override fun hasPendingBindings(): Boolean {
        // Reports pending work whenever any dirty bit is still set.
        synchronized(this) { return if (mDirtyFlags != 0L) {
            true
        } else {
            false
        } }
    }

    final override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    public final override fun onFieldChange(index: Int, variable: Any, id: Int): Boolean {
        // No observable fields are tracked, so no field change ever starts a rebind.
        return false
    }

    companion object {
        /**
         * Gives the views without binding tags the slots 5 and 6 of the 7-slot array built by
         * mapBindings.
         */
        @JvmField
        val sViewsWithIds = android.util.SparseIntArray()

        init {
            sViewsWithIds.put(R.id.group_labels, 5)
            sViewsWithIds.put(R.id.value, 6)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)) {}
}
