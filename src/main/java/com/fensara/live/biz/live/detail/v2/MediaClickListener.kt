/*
 * Opens a tapped media item: videos go to the video player with their URL, and anything else opens
 * the image detail route with a one-item list starting at index 0 for the activity's opposite user
 * id.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.liv.video.VideoPlayerHolder

class MediaClickListener(val item: Media, val activity: DetailV2Activity ) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (item.mediaType == "video") {
            VideoPlayerHolder.startVideoPlayer(activity, item.mediaUrl)
        } else {
            val images = arrayListOf(item)
            ARouter.getInstance()
                .build("/user/image/detail").with(DetailV2Activity.createDetailBundle(images, 0, activity.oppositeUserId))
                .navigation()
        }
    }
}
