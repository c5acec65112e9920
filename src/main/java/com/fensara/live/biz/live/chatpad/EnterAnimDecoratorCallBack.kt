/*
 * When a parsed decorator's source media url is an SVGA url, enqueues it for auto-play with the
 * decorator type as its priority; a decorator with a missing url or a non-SVGA url is ignored.
 */
package com.fensara.live.biz.live.chatpad

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager

class EnterAnimDecoratorCallBack :UserDecoratorManager.ParserDecoratorCallBack {
    override fun onParsed(item: DecoratorItem?) {
        if(item?.sourceMediaUrl == null)return
        if (UserDecoratorManager.instance.isSvgaUrl(item!!.sourceMediaUrl!!)){
            SvgPlayQueueManager.getInstance().enqueueAnimation(AnimatePlayBean().apply {
                roomId=item.sourceMediaUrl
                autoPlay=true
                priority=item.decoratorType
            })
        }
    }
}
