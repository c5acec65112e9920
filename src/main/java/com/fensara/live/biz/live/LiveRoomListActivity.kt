/*
 * Shows live rooms as swipeable ViewPager pages. onCreate inflates the layout through
 * DataBindingUtil and attaches a RoomListViewPagerAdapter built from currentActivity. It adds a
 * DepthPageTransformer and then sets the content view.
 */
package com.fensara.live.biz.live

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.widget.viewpager.DepthPageTransformer
import com.fensara.live.biz.live.widget.viewpager.RoomListViewPagerAdapter
import com.fensara.live.databinding.LiveActivityLiveRoomListBinding

@Route(path = "/livestream/listroom")
class LiveRoomListActivity : BaseActivity() {

    lateinit var binding: LiveActivityLiveRoomListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.live_activity_live_room_list,
            null,
            false
        )
        binding.viewPager.adapter = RoomListViewPagerAdapter(currentActivity)
        // Passing true asks ViewPager to draw pages from last to first while the transformer
        // animates them.
        binding.viewPager.setPageTransformer(true, DepthPageTransformer())
        setContentView(binding.root)
    }
}
