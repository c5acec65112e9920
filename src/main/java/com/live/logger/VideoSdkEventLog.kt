package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * <p>Title: VideoSdkEventLog</p>
 *
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class VideoSdkEventLog (
    //事件名称
    var event:String? = ""
    ){

    //预留扩展1
    var extData1:String? = ""
    //预留扩展2
    var extData2:String? = ""
    //预留扩展3
    var extData3:String? = ""
    //预留扩展4
    var extData4:String? = ""
    //预留扩展5
    var extData5:String? = ""

    //事件时间
    var tm:Long = System.currentTimeMillis()
}
