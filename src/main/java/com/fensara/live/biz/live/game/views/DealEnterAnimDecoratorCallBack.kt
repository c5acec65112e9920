/*
 * Handles a parsed user decorator by queuing its media for playback. Items without a
 * sourceMediaUrl, or whose URL isSvgaUrl rejects, are ignored; any other item is enqueued to
 * auto-play, with the URL in roomId and the decorator type as priority.
 */
package com.fensara.live.biz.live.game.views

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager

class DealEnterAnimDecoratorCallBack : UserDecoratorManager.ParserDecoratorCallBack {
    override fun onParsed(item: DecoratorItem?) {

        val sourceMediaUrl = item?.sourceMediaUrl
        if (item == null || sourceMediaUrl == null) {
            return
        }
        if (!UserDecoratorManager.instance.isSvgaUrl(sourceMediaUrl)) {
            return
        }
        val bean = AnimatePlayBean()
        bean.roomId = sourceMediaUrl
        bean.autoPlay = true
        bean.priority = item.decoratorType
        SvgPlayQueueManager.getInstance().enqueueAnimation(bean)

    }
}
