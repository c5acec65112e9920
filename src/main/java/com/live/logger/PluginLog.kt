/*
 * Records one plugin behavior's outcome, duration and optional error or extra text; both text
 * fields default to null.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PluginLog (
    var result:String,//Success or Error
    var behavior: PluginBehavior,//行为
    var during:Long=0,//动作持续时间
    var errmsg:String? = null, //行为错误信息
    var ext:String? = null //行为错误信息
)
