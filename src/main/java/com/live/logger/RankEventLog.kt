/*
 * Ranking display event record; extData1 and extData2 carry tab and paging labels, and tm stamps
 * construction.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RankEventLog (
    var event:String?="",//RankDisplay
    var extData1:String?="",//ShowDay ShowWeek ShowMonth，根据tab去区分
    var extData2:String?=""//ShowOnePage ShowAll ，根据当前排行榜是否只有1页还是有多页
) {
    var tm:Long=System.currentTimeMillis()//时间戳实时打，有时查证问题用
}
