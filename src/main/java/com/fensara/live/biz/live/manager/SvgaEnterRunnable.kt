/*
 * When run, builds a new SVGADynamicEntity that puts the same bitmap into each of the listed image
 * slots of the entrance animation. It then passes that entity, along with the other constructor
 * values, to SvgPlayQueueManager.startEnterSvga. The enterSvgaDynamicEntity given to the
 * constructor is passed on untouched as a separate argument and is not the one filled here.
 */
package com.fensara.live.biz.live.manager

import android.graphics.Bitmap

import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView

class SvgaEnterRunnable(
    val resource:Bitmap,
    val queueManager:SvgPlayQueueManager,
    val videoItems: List<*>,
    val svgaImageView: SVGAImageView?,
    val enterItemView: EnterItemView?,
    val hostlessEnterView: HostlessEnterView?,
    val enterSvgaDynamicEntity: SVGADynamicEntity
) : Runnable {
    override fun run() {
        // A fresh entity is made on every run, so repeated runs do not share slot images.
        val dynamicEntity = SVGADynamicEntity()
        dynamicEntity.setDynamicImage(resource, "img_319")
        dynamicEntity.setDynamicImage(resource, "img_1130")
        dynamicEntity.setDynamicImage(resource, "img_1616")
        dynamicEntity.setDynamicImage(resource, "img_3406213217")
        dynamicEntity.setDynamicImage(resource, "img_366")
        dynamicEntity.setDynamicImage(resource, "img_190")
        dynamicEntity.setDynamicImage(resource, "img_1628698813")
        dynamicEntity.setDynamicImage(resource, "img_758")
        dynamicEntity.setDynamicImage(resource, "img_567723")
        dynamicEntity.setDynamicImage(resource, "wmk")
        queueManager.startEnterSvga(
            videoItems,
            svgaImageView,
            enterItemView,
            hostlessEnterView,
            dynamicEntity,
            enterSvgaDynamicEntity
        )
    }
}
