/*
 * Shows the page that appears after a live stream ends. onCreate inflates the binding, hides the
 * description, reads the ended room from a nested bundle and binds it. On first creation it logs
 * an end-view event tagged with how the stream ended. Back just finishes the page.
 */
package com.fensara.live.biz.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ScenesEventLog
import com.fensara.live.databinding.MetuliveActivityLiveRoomEndingBinding

@Route(path = "/livestream/ending")
class LiveRoomEndActivity : BaseActivity() {

    companion object {
        const val LIVE_ROOM_END_SCENES = "live_end_scenes"
        /**
         * Used twice: as the key of the nested bundle inside the extras, and as the key of the
         * room item inside that nested bundle.
         */
        const val LIVE_BUNDLE_PARAM = "room_bundle"

        const val END_SCENE_ANCHOR = 0 // 主播结束
        const val END_SCENE_ADMIN = 1 //后台强制下播
    }

    lateinit var roomInfo: SearchLiveRoomItem

    lateinit var binding: MetuliveActivityLiveRoomEndingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MetuliveActivityLiveRoomEndingBinding.inflate(LayoutInflater.from(this), null, false)
        binding.activity = this
        // INVISIBLE keeps the description's layout space, so the page does not shift if it is
        // shown later.
        binding.descText.visibility = View.INVISIBLE
        setContentView(binding.root)

        val bundle = intent?.extras
        // Missing extras, a missing nested bundle, or a value that is not a SearchLiveRoomItem all
        // fall back to an empty item. This means the lateinit field is always set before it is
        // bound.
        roomInfo =
            bundle?.getBundle(LIVE_BUNDLE_PARAM)?.get(LIVE_BUNDLE_PARAM) as? SearchLiveRoomItem
                ?: kotlin.run {
                    return@run SearchLiveRoomItem()
                }
        binding.searchItem = roomInfo
        // Logging runs only on first creation, so a rotation or restore does not log the end view
        // twice.
        if (savedInstanceState == null) {
            // An absent scene key gives -1, and null extras give null. Both reach the else branch,
            // so the event is logged with a null scene.
            val liveEndScenes = bundle?.getInt(LIVE_ROOM_END_SCENES, -1)
            val endScenes = when (liveEndScenes) {
                END_SCENE_ANCHOR -> "anchor_end"
                END_SCENE_ADMIN -> "admin_end"
                else -> null
            }
            LiveLogHelper.getInstance().log(LiveLogType.LiveEndView, ScenesEventLog(endScenes))
        }
    }

    override fun getPageName(): String {
        return "live_end_stay"
    }
    override fun onBackPressed() {
        finish()
    }
}
