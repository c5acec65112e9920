/*
 * Creates a new ImageView with the yellow bubble background for each Context; being private, only
 * this file can use it.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.content.Context
import android.widget.ImageView
import com.fensara.live.R

private object InviteCollectViewBubbleFactory : (Context) -> ImageView {

    override fun invoke(it: Context) = ImageView(it).apply {
        setBackgroundResource(R.drawable.yellow_bubble_bg)
    }

}
