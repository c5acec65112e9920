/*
 * Builds an enter-animation bean from a parsed decorator item. It returns early when the item or
 * its media URL is null, or when the decorator manager does not support that URL.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager

/**
 * Callback for decorator parsing that prepares the enter animation.
 */
class DecoratorEnterAnimCallback : UserDecoratorManager.ParserDecoratorCallBack {

    override fun onParsed(item: DecoratorItem?) {
        if (item == null || item.sourceMediaUrl == null) return
        if (!UserDecoratorManager.instance.isSvgaUrl(item.sourceMediaUrl)
        ) {
            return
        }

        // The bean carries the media URL as its animation, together with the decorator flag and
        // the item's decorator type.
        val bean = AnimatePlayBean()
        bean.roomId = item.sourceMediaUrl
        bean.autoPlay = true
        bean.priority = item.decoratorType
        SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
    }
}
