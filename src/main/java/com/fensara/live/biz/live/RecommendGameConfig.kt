/*
 * Carries whether the recommended-game button shows and its configured icon; every field may be
 * null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RecommendGameConfig(
    val recommend: Boolean?, // 是否展示推荐游戏按钮，true：展示，false：不展示
    val iconFormat: String?, // 营运配置-图片格式
    val iconUrl: String?, // 营运配置-iconUrl
)
