/*
 * Event payload for an SVGA animation: its scene, its resource URL and its current playback step.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveSVGALog(scenes: String, svgaurl: String, curretstep: String) : BaseEventData() {
    var scenes: String = scenes;  // 场景
    var svgaurl: String = svgaurl;  // 资源url

    var curretstep: String = curretstep;  // 动画执行进度
}
