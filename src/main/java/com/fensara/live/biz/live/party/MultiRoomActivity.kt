/*
 * Hosts a live room as swappable fragments inside room_container, with a blurred cover image and a
 * progress overlay shown while a room loads. onCreate reads the room item, tokens and flags from
 * the Intent, and onPostCreate then calls enterNewRoom. That call either mounts a
 * PartyRoomFragment or, once when stream_roomtype is 1, a PartyRoomPrepareFragment whose emitted
 * item re-enters enterNewRoom. currentRoom is the shared handle that back presses, the close
 * button, swipe callbacks and global events all consult. Because it is lateinit, those paths rely
 * on enterNewRoom having assigned it first.
 */
package com.fensara.live.biz.live.party

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.R
import com.fensara.live.app.EventCenter
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LivePreCreateConfig
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.party.prepare.PartyRoomPrepareFragment
import com.fensara.live.databinding.ActivityMultiRoomBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registered under the /live/multiroom route; the ChangeRoomController listeners pass room swipes
 * and slide-to-clean gestures on to currentRoom.
 */
@Route(path = "/live/multiroom")
class MultiRoomActivity : BaseActivity(), ChangeRoomController.OnChangeRoomListener,
    ChangeRoomController.OnSlideCleanScreenListener {

    companion object {}

    // binding相关
    lateinit var binding: ActivityMultiRoomBinding

    // 当前房间引用
    lateinit var currentRoom: IRoom

    /**
     * Filled from the key_enter_from extra and passed as the contentType argument to whichever
     * fragment gets mounted.
     */
    @JvmField
    public var contentType: String? = null

    // 进入房间类型
    private var streamRoomType: Int? = null

    /**
     * The item for the room being shown; onChangeRoom compares its channelId to skip a swipe back
     * to the same room.
     */
    private var roomItem: SearchLiveRoomItem? = null

    // 语音房 PartyRoomFragment 实例（仅语音房创建后赋值）
    lateinit var partyRoomFragment: PartyRoomFragment

    // 传给 PartyRoomPrepareFragment 的创建配置
    private var createConfig: LivePreCreateConfig? = null

    // stream_roomtype 为 1 时置为 true，首次进入房间时先展示准备页
    private val preparePending = AtomicBoolean(false)


    fun enterNewRoom(roomItem: SearchLiveRoomItem) {
        // The atomic compare-and-set clears the flag as it reads it, so the prepare page appears
        // at most once; every later call falls through to the party branch.
        if (preparePending.compareAndSet(true, false)) {
            // 准备页：等待准备页给出房间信息后再次进入房间
            binding.flProgressAndCover.setVisible(false)
            val fragment = PartyRoomPrepareFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("roomInfo", roomItem)
                    putString("contentType", contentType)
                    putParcelable("create_config", createConfig)
                }
            }
            // Assigned before the collectors start, so both coroutines below observe the prepare
            // fragment.
            currentRoom = fragment
            lifecycleScope.launch {
                currentRoom.roomClosedFlow.collect {
                    finish()
                }
            }
            // Each item the prepare page emits refreshes the cover and contact, shows the overlay
            // again and re-enters with that item.
            lifecycleScope.launch {
                (currentRoom as IPrepareRoom).searchItemFlow.collect { item ->
                    this@MultiRoomActivity.roomItem = item
                    GlideApp.with(this@MultiRoomActivity).load(item.cover).transform(BlurTransformation(16, 8))
                        .error(R.drawable.iblink_item_image_load_bg)
                        .placeholder(R.drawable.iblink_item_image_load_bg).into(binding.ivCoverBg)
                    item.broadcasterInfo?.userId?.let { id -> ContactModel.getInstance().fetchUserInfo(this@MultiRoomActivity, id, false, null) }
                    binding.flProgressAndCover.setVisible(true)
                    // With preparePending already false, this call mounts a PartyRoomFragment for
                    // the emitted item.
                    enterNewRoom(item)
                }
            }
            // The fragment is added to room_container without a tag rather than replacing anything
            // already there.
            supportFragmentManager.beginTransaction().apply {
                add(com.mingu.live.R.id.room_container, fragment, null)
                commit()
            }
            return
        }
        // The parameter shadows the field here; when isPartyRoom() returns false, nothing is
        // mounted and currentRoom keeps its previous value.
        if (roomItem.isPartyRoom()) {
            // 语音房：创建 PartyRoomFragment 并挂载到 room_container
            partyRoomFragment = PartyRoomFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putSerializable("roomInfo", roomItem)
                    putString("contentType", contentType)
                    // Both values come straight from the Intent extras and may be null.
                    putString("rtcTokenBackToLive", rtcToken)
                    putString("password", roomPassword)
                }
            }
            currentRoom = partyRoomFragment
            // When the room signals a clean screen, the loading cover is hidden so the room's own
            // view shows through.
            lifecycleScope.launch {
                (currentRoom.cleanScreenFlow).collect {
                    // 隐藏覆盖层
                    binding.flProgressAndCover.setVisible(false)
                }
            }
            lifecycleScope.launch {
                currentRoom.roomClosedFlow.collect {
                    finish()
                }
            }
            supportFragmentManager.beginTransaction().apply {
                replace(com.mingu.live.R.id.room_container, partyRoomFragment, null)
                commit()
            }
            // Records the enter scene from key_enter_scenes under the "party" tag.
            LiveLogHelper.getInstance().logEnterScene(enterScenes, "party")
        }
    }

    // 在 onCreate 中从 Intent 读取
    private var rtcToken: String? = null
    private var roomPassword: String? = null
    private var enterScenes: String? = null

    // 切换到另一个房间：显示覆盖层，通知当前房间并重新进入
    override fun onRoomChanged(roomItem: SearchLiveRoomItem) {
        // A swipe only acts when the channel differs, for example moving from channel "a" to "b";
        // a second "a" is ignored, and a null current item always counts as different.
        val currentItem = this@MultiRoomActivity.roomItem
        if (roomItem.channelId != currentItem?.channelId) {
            binding.flProgressAndCover.visibility = View.VISIBLE
            // The current room is told about the new item before the field and the manager are
            // overwritten.
            currentRoom.onRoomItemChanged(roomItem)
            this@MultiRoomActivity.roomItem = roomItem
            // LiveRoomManager holds process-wide channel, agoraUid and broadcaster state, so it is
            // updated before the new room mounts.
            val manager = LiveRoomManager.instance
            manager.setChannelId(roomItem.channelId)
            manager.roomInfo = roomItem
            GlideApp.with(this@MultiRoomActivity).load(roomItem.cover).transform(BlurTransformation(16, 8))
                .placeholder(R.drawable.iblink_item_image_load_bg).into(binding.ivCoverBg)
            roomItem.broadcasterInfo?.userId?.let { id -> ContactModel.getInstance().fetchUserInfo(this@MultiRoomActivity, id, false, null) }
            this@MultiRoomActivity.roomItem = roomItem
            // The prepare flag was consumed on first entry, so this mounts a fresh
            // PartyRoomFragment.
            enterNewRoom(roomItem)
        }

    }

    override fun onChangeRoomStart() {
    }

    // 语音房已创建时打开 user_task 礼物面板
    fun sendUserTask() {
        // partyRoomFragment is lateinit and set only on the party path, so this check prevents an
        // access before assignment.
        if (::partyRoomFragment.isInitialized) {
            var first = PartyRoomFragment.firstRechargeShown
            partyRoomFragment.showGiftPanel(0, "user_task", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishOnBack = true
        // Analytics fire before the duplicate-state check, so they run even when the activity
        // finishes straight away.
        FacebookLog.logEvent(FacebookLogEvent.ENTER_THE_STUDIO, AccountModel.userId ?: "", AccountModel.levelString, Date().time)
        FirebaseLog.logEvent(FirebaseLogEvent.ENTER_THE_STUDIO)
        LiveRoomOpenLogHelper.start(System.currentTimeMillis())
        StatusBarHelper.setTransparent(this)
        // binding通过DataBindingUtil绑定
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), com.mingu.live.R.layout.activity_multi_room, null, false)
        setContentView(binding.root)
        // A recreated instance is not restored; finishing inside onCreate sends the activity
        // straight to onDestroy, so onPostCreate never enters a room.
        if (savedInstanceState != null) {
            finish()
            return
        }
        // API 33 adds a typed getSerializableExtra; the fallback casts instead, and a missing
        // extra yields an empty item, which keeps roomItem non-null for onPostCreate.
        roomItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("room_bundle", SearchLiveRoomItem::class.java) ?: SearchLiveRoomItem()
        } else {
            (intent.getSerializableExtra("room_bundle") as? SearchLiveRoomItem) ?: SearchLiveRoomItem()
        }
        // Defaults to -1 when absent, which takes the direct-entry branch below.
        streamRoomType = intent.getIntExtra("stream_roomtype", -1)
        createConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("create_config", LivePreCreateConfig::class.java)
        } else {
            intent.getParcelableExtra("create_config") as? LivePreCreateConfig
        }
        rtcToken = intent.getStringExtra("room_rtck")
        roomPassword = intent.getStringExtra("key_room_password")
        enterScenes = intent.getStringExtra("key_enter_scenes")
        LiveRoomManager.instance.setChannelId(roomItem?.channelId)
        // stream_roomtype 为 1 时先进入准备页，否则直接进入房间
        if (streamRoomType != 1) {
            roomItem?.broadcasterInfo?.userId?.let { id -> ContactModel.getInstance().fetchUserInfo(this, id, false, null) }
            GlideApp.with(this@MultiRoomActivity).load(roomItem?.cover).transform(BlurTransformation(16, 8))
                .error(R.drawable.iblink_item_image_load_bg)
                .placeholder(R.drawable.iblink_item_image_load_bg).into(binding.ivCoverBg)
            // When isSlotAllowed(0) returns true, the current room consumes the click and the page
            // stays open.
            binding.flProgressCloseLive.setDebouncedOnClickListener {
                // 当前房间已处理时不关闭页面
                if (currentRoom.isSlotAllowed(0)) {
                    return@setDebouncedOnClickListener
                }
                finish()
            }
            val channelId: String = intent.getStringExtra("room_channel_id") ?: ""
            val isFromInvite: Boolean = intent.getBooleanExtra("room_invite", false)
            contentType = intent.getStringExtra("key_enter_from") ?: ""
            // An empty channel id is only logged; a non-empty one overwrites the item's channelId
            // unless room_invite is set.
            if (channelId.isEmpty()) {
                LogUtil.getInstance().e("LiveRoomActivity", "error no channelId")
            } else {
                if (!isFromInvite) {
                    roomItem?.channelId = channelId
                }
            }
        } else {
            // Arms the one-shot prepare branch that enterNewRoom checks.
            preparePending.compareAndSet(false, true)
            binding.flProgressCloseLive.setDebouncedOnClickListener {
                if (currentRoom.isSlotAllowed(0)) {
                    return@setDebouncedOnClickListener
                }
                finish()
            }
        }
        binding.topCover.setVisible(false)
        binding.nextCover.setVisible(false)
        // AutoDispose ends the subscription with the activity lifecycle; any relay event lets the
        // room react and then finishes the page.
        EventCenter.eventRelay.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
            currentRoom.isSlotAllowed(10)
            finish()
        }
    }

    override fun onSlideCleanResult(clearScreen: Boolean) {
        currentRoom.setClearScreen(clearScreen)
    }

    /**
     * Room swapping is allowed only while the current room reports floating as enabled.
     */
    fun isChangeRoomEnabled(): Boolean {
        return currentRoom.isFloatingEnabled()
    }

    public override fun onBackPressed() {
        // When the room handles the back press, isSlotAllowed(1) returns true and the activity
        // stays open.
        if (currentRoom.isSlotAllowed(1)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Room entry waits until after onCreate and onStart, so the binding and the fields read from
     * the Intent are ready; the overlay is shown first so loading stays covered.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding.flProgressAndCover.setVisible(true)
        enterNewRoom(roomItem!!)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }
}
