/*
 * Binds the live-room ending screen to a SearchLiveRoomItem and a LiveRoomEndActivity. The item's
 * broadcaster fills the avatars and nickname. The activity is used only when the chat or close
 * button is clicked. Setters record dirty bits and request a rebind. executeBindings snapshots
 * those bits and pushes broadcaster data when the item changes or on a full rebind; it attaches
 * both click listeners and the fixed strings only on a full rebind. Clicks come back through
 * _internalCallbackOnClick with the listener's id.
 */
package com.fensara.live.databinding

import com.fensara.live.BR

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.mingu.live.R
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.bindingadapter.bindDebouncedClick
import com.fensara.live.base.bindingadapter.bindImageByName
import com.fensara.live.base.bindingadapter.bindImageFromUrl
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.LiveRoomEndActivity
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.generated.callback.OnClickListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuClientEventLog

class MetuliveActivityLiveRoomEndingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MetuliveActivityLiveRoomEndingBinding(
    bindingComponent,
    root,
    bindings[4] as RoundedImageView,
    bindings[6] as ImageButton,
    bindings[2] as AppCompatImageView,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[7] as TextView
) ,OnClickListener.Listener{

    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val avatarImage: ImageView

    @JvmField
    val chatClickListener: OnClickListener

    @JvmField
    val closeClickListener: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    init {
        broadcasterAvatar.setTag(null)
        chatButton.setTag(null)
        closeButton.setTag(null)
        endTitle.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        avatarImage = bindings[1] as ImageView
        avatarImage.setTag(null)
        nicknameText.setTag(null)
        descText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Id 2 routes clicks to the chat branch of _internalCallbackOnClick and id 1 to the close branch.
        chatClickListener = OnClickListener(this, 2)
        closeClickListener = OnClickListener(this, 1)
        // Called after both listeners are assigned, so the full rebind has them to attach.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // BR.room sets the search item and BR.activity sets the activity; other ids return false.
        if (BR.room == variableId) {
            setSearchItem(value as SearchLiveRoomItem?)
        } else if (BR.activity == variableId) {
            setActivity(value as LiveRoomEndActivity?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun setSearchItem(SearchItem: SearchLiveRoomItem?)  {
        this.mSearchItem = SearchItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.room)
        requestRebind()
    }

    override fun setActivity(Activity: LiveRoomEndActivity?)  {
        this.mActivity = Activity
        synchronized(this) {
            // Bit 2 is never tested in executeBindings: clicks read mActivity when they happen, so
            // no view changes with it.
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.activity)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = mSearchItem
        var gender: Int? = null
        var avatar: String? = null
        var nickname: String? = null
        var defaultAvatar: String? = null
        // Mask 5 covers the search-item bit and the full-rebind bit, so broadcaster fields are
        // pushed both when the item changes and on invalidateAll.
        if ((dirtyFlags and 5L) != 0L) {
            val broadcasterInfo: UserInfo? = item?.broadcasterInfo
            if (broadcasterInfo != null) {
                gender = broadcasterInfo.gender
                avatar = broadcasterInfo.avatar
                nickname = broadcasterInfo.nickname
            }
            // safeUnbox turns a null gender into 0, so a missing item or broadcaster counts as not
            // male. Example: gender 1 picks the male fallback; gender 2 or null picks the female
            // one.
            val isMale = ViewDataBinding.safeUnbox(gender) == 1
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isMale) 16L else 8L)
            }
            // Gender-specific fallback avatar image name.
            defaultAvatar = if (isMale) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
        }
        if ((dirtyFlags and 5L) != 0L) {
            // broadcasterAvatar is loaded by name with the gender fallback, while avatarImage
            // loads the same avatar value through the URL adapter.
            bindImageByName(broadcasterAvatar, avatar, defaultAvatar)
            bindImageFromUrl(avatarImage, avatar, null, null, 0, null, false, null, true, null, null, null,
                0.0f, 0.0f)
            TextViewBindingAdapter.setText(nicknameText, nickname)
        }
        // The listeners and the two fixed strings depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags and 4L) != 0L) {
            bindDebouncedClick(chatButton, chatClickListener)
            bindDebouncedClick(closeButton, closeClickListener)
            TextViewBindingAdapter.setText(endTitle, StringsHelper.getString("live_end_title"))
            TextViewBindingAdapter.setText(descText, StringsHelper.getString("you_may_like"))
        }
    }

    override fun _internalCallbackOnClick(which: Int) {
        // Ids match those given to the listeners in init: 1 closes the screen and 2 opens the chat
        // dialog.
        when (which) {
            1 -> {
                mActivity?.apply {
                    finish()
                }
            }
            2 -> {
                mActivity?.apply {
                    // Chat reads the broadcaster from the activity's roomInfo, not from
                    // mSearchItem. With no broadcaster the click does nothing, not even finish.
                    val info = roomInfo
                    info.broadcasterInfo?.let { broadcasterInfo ->
                        finish()
                        RCManager.getInstance()
                            .showUserDialog(broadcasterInfo)
                        StatHelper.getInstance().log(
                            LogType.ClientEvent,
                            MetuClientEventLog().also {
                                it.event = "detail"
                                it.extData = "conversation"
                                it.extData1 = broadcasterInfo.userId!!
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recommend_list, 8)
        }
    }
}
