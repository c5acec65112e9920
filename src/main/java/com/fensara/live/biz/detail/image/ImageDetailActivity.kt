/*
 * Full-screen photo viewer routed at /user/image/detail. It reads parallel lists of image URLs,
 * ids, lock flags and coin prices, plus a start position and user id, from the intent. It shows
 * the URLs in a non-looping banner with an indicator and shows a charge bar with the price
 * whenever the current photo is locked. Tapping the charge bar hands the data to
 * PhotoChargeClickListener, and tapping the frame layout closes the screen.
 */
package com.fensara.live.biz.detail.image

import Frvi.PhotoChargeClickListener

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.detail.adapter.DetailImageAdapter
import com.fensara.live.databinding.ActivityImageDetailBinding
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

@Route(path = "/user/image/detail")
class ImageDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishOnBack = true
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarHelper.setDarkStatusIcons(window, true)
        // The four lists are parallel: locks and coins are read at the same position as the image,
        // so each needs an entry for every page.
        val urls =
            intent.getSerializableExtra("images") as ArrayList<String>
        val ids =
            intent.getSerializableExtra("image_id") as ArrayList<String>
        val locks =
            intent.getSerializableExtra("locks") as ArrayList<Boolean>
        val coins =
            intent.getSerializableExtra("coins") as ArrayList<Int>
        val position = intent.getIntExtra("position", 0)
        val userId = intent.getStringExtra("user_id")
        val binding = ActivityImageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val detailImageAdapter =
            DetailImageAdapter(this, FitCenter(), urls, locks)
        // The banner item index is one more than the list index here: opening at position 2
        // requests item 3.
        binding.banner.setAdapter(detailImageAdapter)
            .isAutoLoop(false)
            .setCurrentItem(position + 1, false)
            .addBannerLifecycleObserver(this)
            .setIndicator(binding.indicator, false)
            .setIndicatorSelectedWidth(BannerUtils.dp2px(15F).toInt())
            .setIndicatorNormalColor(ContextCompat.getColor(this, R.color.color_NBlCF9))
            .setIndicatorSelectedColor(ContextCompat.getColor(this, R.color.color_primary))
        // Sets the charge bar for the opening photo, and the listener below repeats this on each
        // page change. Example: locks [false, true], coins [0, 30], position 1 shows the bar with
        // text 30.
        if (locks[position]) {
            binding.rlCharge.visibility = View.VISIBLE
            binding.tvChargeCoins.text = coins[position].toString()
        } else {
            binding.rlCharge.visibility = View.GONE
        }
        DrawableMachine.showImage(binding.ivBack, "_ic_back_detail.png")
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (locks[position]) {
                    binding.rlCharge.visibility = View.VISIBLE
                    binding.tvChargeCoins.text = coins[position].toString()
                } else {
                    binding.rlCharge.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        val bitmapDrawable = DrawableMachine.loadBitmapDrawable("_ic_coins.png")
        // The coin icon is placed on the left side of the price text.
        binding.tvChargeCoins.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable,null,null,null)
        binding.frameLayout.setOnClickListener {
            finish()
        }
        DrawableMachine.createRoundedDrawable(
            this, getColor(R.color.color_primary), 17
        ).let { binding.rlCharge.background = it }
        // The casts do not copy, so the listener gets the same list instances that onPageSelected
        // reads.
        binding.rlCharge.setOnClickListener(
            PhotoChargeClickListener(
                userId,
                ids,
                binding,
                locks = locks as ArrayList<Any>,
                coins = coins as ArrayList<Any>,
            )
        )

    }
}
