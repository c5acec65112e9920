/*
 * Runs a deferred SVGA step on another object, chosen by the constructor that built the task. The
 * mode-0 constructor calls SvgPlayQueueManager.startEnterSvga with a list and the enter views. The
 * mode-1 constructor calls SVGAPreviewPlayer.renderEnterText. The untyped fields are cast back in
 * run, so each branch depends on the matching constructor having filled them.
 */
package com.fensara.live.biz.live.manager

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.utils.SVGAPreviewPlayer
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView

class SvgPlayTask(mode: Int, val owner: Any?, val data: Any?, val imageView: SVGAImageView?, val firstExtra: Any?, val secondExtra: Any?, val animEntity: SVGADynamicEntity?):Runnable {
    var mode: Int = -2
    constructor(manager: SvgPlayQueueManager, list: List<Any>, imageView: SVGAImageView, enterItemView: EnterItemView?, topEnterView: HostlessEnterView?,animEntity:SVGADynamicEntity):this(-2, manager, list, imageView, enterItemView, topEnterView,animEntity){
        this.mode = 0
    }
    /**
     * The bitmap goes into firstExtra and the video entity into secondExtra, which is the order
     * run reads them back.
     */
    constructor(player: SVGAPreviewPlayer, enterInfo: LiveRoomMsgLinkDataUser, bitmap: Bitmap,imageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity,animEntity:SVGADynamicEntity?):this(-2, player, enterInfo, imageView, bitmap, svgaVideoEntity,animEntity){
        this.mode = 1
    }
    override fun run() {
        when(mode){
            // Mode 0 needs a non-null animEntity, and the fifth argument is always null.
            0->(owner as SvgPlayQueueManager).startEnterSvga(
                (data as List<Any>),
                imageView,
                firstExtra as EnterItemView?,
                secondExtra as HostlessEnterView?,
                null,
                animEntity!!)
            1->(owner as SVGAPreviewPlayer).renderEnterText(
                (data as LiveRoomMsgLinkDataUser),
                (firstExtra as Bitmap),
                imageView,
                (secondExtra as SVGAVideoEntity),
                animEntity ?: SVGADynamicEntity()
            )
        }
    }
}
