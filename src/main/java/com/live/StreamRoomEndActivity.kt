/*
 * Shows an end-of-stream screen by reading a bill and a room item from a nested intent bundle,
 * adding the current account's user info, and passing them, with the activity itself, to a
 * data-binding layout.
 */
package com.live

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.bean.LiveRoomBill
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.account.AccountModel
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.databinding.AnchorMetuliveActivityStreamRoomEndingBinding

@Route(path = "/livestream/anchor/ending")
class StreamRoomEndActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is built on every creation, including a restored instance.
        run {
            val bundle = intent?.extras
            // Both values come from the inner bundle stored under "room_bundle"; a missing or
            // wrongly typed entry yields an empty default object.
            val liveRoomBill : LiveRoomBill = bundle?.getBundle("room_bundle")
                ?.get("room_bill_bundle") as? LiveRoomBill ?: LiveRoomBill()

            val createRoomInfo = bundle?.getBundle("room_bundle")
                ?.get("room_bundle") as? AnchorSearchLiveRoomItem ?: AnchorSearchLiveRoomItem()

            val userInfo = AccountModel.currentAccount?.userInfo

            val binding = AnchorMetuliveActivityStreamRoomEndingBinding.inflate(LayoutInflater.from(this), null, false)
            binding.streamRoomEndActivity = this
            binding.liveRoomBill = liveRoomBill
            binding.searchLiveRoomItem = createRoomInfo
            binding.userInfo = userInfo
            setContentView(binding.root)
        }
    }

    override fun onBackPressed() {
        finish()
    }
}
