/*
 * Binds one LiveRankData onto a leaderboard row's views with two dirty bits: setRankData sets 0x1,
 * invalidateAll replaces the flags with 0x2, and both then request a rebind. executeBindings takes
 * and clears the flags under the object's lock. For either bit it writes the rank fields to the
 * avatar widget, the follow button and the two text views. The fixed follow-button style is
 * written only on a full rebind.
 */
package com.fensara.live.databinding

import com.fensara.live.BR

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.flexbox.FlexboxLayout
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.widget.FollowButton2
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.widget.StrokeTextView

class MetuliveItemLeaderboardNormalBindingImpl : MetuliveItemLeaderboardNormalBinding {

    // 0x1: rankData changed, 0x2: full rebind
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[2] as MutilAvaterWidget,
        bindings[4] as FollowButton2,
        bindings[5] as FlexboxLayout,
        bindings[3] as TextView,
        bindings[0] as ConstraintLayout,
        bindings[1] as StrokeTextView,
        bindings[6] as TextView, bindings[7] as android.widget.TextView
    ) {
        avatarWidget.tag = null
        followButton.tag = null
        nicknameText.tag = null
        contentLayout.tag = null
        sortText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already triggers every write: the data
            // writes in executeBindings test 0x3, which includes 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.rank == variableId) {
            setRankData(variable as LiveRankData?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setRankData(rankData: LiveRankData?) {
        this.mRankData = rankData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.rank)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        // No observable fields are tracked, so the row only changes through setRankData or
        // invalidateAll.
        return false
    }

    override fun executeBindings() {
        var LocalizedString1: String? = null
        var LocalizedString2: String? = null
        var LocalizedString3: String? = null
        var TaggedString1: String? = null
        var dirtyFlags: Long = 0
        var isFollow = false
        // Reading and zeroing the flags in one locked step means a setter running at the same time
        // cannot lose its bit; the bit stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val data = mRankData
        // When flags are set but there is no rank data, the locals keep their null and false
        // defaults. The views are then cleared and the button shows not followed.
        if (dirtyFlags and 0x3L != 0L && data != null) {

            data.isFollow?.let {

                isFollow = it
            }

            data.avatar.let {
                TaggedString1 = it
            }

            // A null sort leaves sortText with null text. Otherwise it shows the number as a string,
            // for example 3 -> "3".
            data.sort?.let {
                LocalizedString1 = it.toString()

            }

            data.nickname.let {
                LocalizedString2 = it
            }

            data.userId.let {
                LocalizedString3 = it
            }
        }
        // Example: after setRankData alone the flags are 0x1, so 0x1 and 0x3 is nonzero and the
        // fields are written, while 0x1 and 0x2 is zero and the style stays as it was.
        if (dirtyFlags and 0x3L != 0L) {
            this.avatarWidget.avatarUrl = TaggedString1
            this.followButton.setFollow(isFollow)
            this.followButton.userId = LocalizedString3
            TextViewBindingAdapter.setText(this.nicknameText, LocalizedString2)
            TextViewBindingAdapter.setText(this.sortText, LocalizedString1)
        }

        if (dirtyFlags and 0x2L != 0L) {
            this.followButton.style = "accent"
        }
    }

    /**
     * Tells mapBindings which view id fills each of slots 5, 6 and 7, which the constructor then
     * casts to their view types.
     */
    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        init {

            viewIdMap.put(R.id.group_labels, 5)
            viewIdMap.put(R.id.value, 6)
            viewIdMap.put(com.mingu.live.R.id.info_text, 7)
        }
    }
}
