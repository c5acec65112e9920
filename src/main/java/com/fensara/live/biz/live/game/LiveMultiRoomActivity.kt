/*
 * Hosts a live game room. On creation it logs the room entry, blocks screenshots, reads the room
 * item and channel from the intent extras and shows a blurred cover as the background, then
 * attaches a GameRoomFragment to the room container. The fragment reports its first rendered frame
 * through onRender, which hides the progress cover. A ChangeRoomController is wired with this
 * activity as its room-change and clean-screen listener, but those callbacks do nothing here. Back
 * presses are handed to the fragment.
 */
package com.fensara.live.biz.live.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.ChangeRoomDataManager
import com.fensara.live.databinding.LiveActivityLiveMultiRoomBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent

import java.util.Date

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.coroutines.cancel

@Route(path = "/livegame/room")
class LiveMultiRoomActivity : BaseActivity(), OnLiveRoomRenderCallback,
    ChangeRoomController.OnChangeRoomListener, ChangeRoomController.OnSlideCleanScreenListener {
    lateinit var binding: LiveActivityLiveMultiRoomBinding
    /**
     * Only filled from the extras on a fresh start, so after a state restore it stays null and
     * refreshListRoom receives null.
     */
    var roomItem: SearchLiveRoomItem? = null
    var enterFrom: String? = null
    var  gameFragment:GameRoomFragment = GameRoomFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FacebookLog.logEvent(FacebookLogEvent.ENTER_THE_STUDIO, AccountModel.userId ?: "", AccountModel.userName, Date().time)
        FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.ENTER_THE_STUDIO)
        // FLAG_SECURE keeps this window's content out of screenshots and screen recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        LiveRoomOpenLogHelper.start(System.currentTimeMillis())
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarHelper.getStatusBarHeight(this)
        // Inflated without a parent. The binding's roomContainer becomes the content view, and its
        // id is where the fragment is added below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.live_activity_live_multi_room, null, false)
        binding.updateRoomViews()
        setContentView(binding.roomContainer)

        if (savedInstanceState == null) {
            val intent = intent
            val bundle: Bundle? = intent?.extras
            // Falls back to an empty SearchLiveRoomItem when the nested bundle or item is missing,
            // so roomItem is non-null for the rest of this branch.
            roomItem = bundle?.getBundle("room_bundle")?.get("room_bundle") as? SearchLiveRoomItem ?: SearchLiveRoomItem()

            val roomItem = roomItem
            roomItem?.broadcasterInfo?.userId?.let {
                ContactModel.getInstance().fetchUserInfo(this, it, false, null)
            }
            // Blurs the cover (radius 16, sampling 8) as the backdrop, with the same drawable
            // shown while loading and on error.
            GlideApp
                .with(currentActivity!!)
                .load(this.roomItem?.cover)
                .transform(BlurTransformation(16, 8))
                .placeholder(R.drawable.iblink_item_image_load_bg)
                .error(R.drawable.iblink_item_image_load_bg)
                .into(binding.coverBgImage)

            // The manager takes the item's channel before the extras' channel id may overwrite the
            // item below, so it can hold the old value.
            LiveRoomManager.instance.currentChannelId = this.roomItem?.channelId
            val channelId = (bundle?.get("room_channel_id") ?: "") as String
            val isInvite = bundle?.getBoolean("room_invite", false) ?: false
            enterFrom = (bundle?.get("key_enter_from") ?: "") as String
            // A non-empty channelId replaces the item's channel unless this is an invitation. For
            // example, extras "A", item "B" and no invite leave the item with "A"; with an invite
            // it keeps "B".
            channelId.let {
                if(it.isEmpty()){
                    LogUtil.getInstance().info("LiveRoomActivity", "error no channelId")
                }else if (!isInvite) {
                    this.roomItem?.channelId = it
                }
            }
        }

        // The data-manager refresh runs only when currentActivity is non-null, because the second
        // let chains off the controller result.
        currentActivity?.let {
            ChangeRoomController(it).apply {
                    changeRoomListener = this@LiveMultiRoomActivity
                    slideCleanScreenListener = this@LiveMultiRoomActivity
                    bindViews(binding.topCover, binding.nextCover)
                }
        }?.let { ChangeRoomDataManager.refreshListRoom(roomItem) }

        // This replaces the instance created at field initialization with the restored fragment or
        // a new one; only a new one is configured and added.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.room_container) as? GameRoomFragment
        gameFragment = restoredFragment ?: GameRoomFragment()
        if (restoredFragment == null) {
            gameFragment.arguments = Bundle().apply {
                putSerializable("roomInfo", roomItem)
                putString("contentType",enterFrom)
            }
        }
        // Set for restored fragments too, so onRender always reaches the current activity
        // instance.
        gameFragment.renderCallback = this

        //为Activity动态添加Fragment
        if (restoredFragment == null) {
            // commit schedules the transaction, so the fragment is attached after onCreate
            // returns, not immediately.
            supportFragmentManager.beginTransaction().add(R.id.room_container, gameFragment, null).commit()
        }
    }

    /**
     * 切换房间前回调
     */
    override fun onChangeRoomStart() {
    }

    /**
     * 当前显示房间界面切换后回调
     */
    override fun onRoomChanged(item: SearchLiveRoomItem) {
    }

    /**
     * 第一帧数据渲染完成后回调
     */
    override fun onRender() {
        // Hides the cover only once, and later render callbacks find it already gone.
        if (binding.progressCoverLayout.visibility == View.VISIBLE) {
            binding.progressCoverLayout.visibility = View.GONE
        }
    }

    /**
     * 清屏效果处理完成后回调
     */
    override fun onSlideCleanResult(isClean: Boolean) {
    }

    /**
     * 返回键监听
     */
    override fun onBackPressed() {
        // super is not called, so back never finishes the activity here; the fragment's ending
        // flow decides what happens.
        this.gameFragment.showRoomEnding(false)
    }

    //activity onDestroy 中调用
    override fun onDestroy() {
        super.onDestroy()
        // Stops any coroutines still running in this activity's lifecycleScope.
        lifecycleScope.cancel()
    }
}
