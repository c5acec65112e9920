package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * <p>Title: TranslateEventLog</p>
 * <p>Description：神策数据打点</p>
 *
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class TranslateEventLog(
    //事件编码  WEB&APP
    //弹出 translation_tooltips_pop， 点击 translation，翻译成功translation_tooltips_pop_success，点击translation_tooltips_pop_setting，关闭translation_tooltips_pop_close,
    var event:String? = "",
    //打点页面  WEB&APP
    //传定义好的页面代码LIVE_PAGE600 直播间
    var page:String? = ""){
    //字符长度 WEB&APP
    //传输入框总字符串长度
    var text_size:Int = 0
    //翻译耗时 WEB&APP
    //传翻译完成后增加的耗时 如:800毫秒
    var tran_time:Long = 0
    //原文内容 WEB&APP
    //传输入框原文内容
    var original_text:String? = ""
    //翻译后内容 WEB&APP
    //传翻译后的内容 如果实在取不到值，就算了不传，返回 notTranslate
    var tran_text:String? = ""
    //目标语种 WEB&APP
    //传目标语种 如:阿拉伯语ar
    var target_lang:String? = ""
    //channelName
    var channel_name:String? = ""
    //WEB&APP
    //是否自动翻译 1:自动翻译，0：非自动翻译 不传默认为-1  例如进入页面时打开自动翻译的按钮状态
    var auto_tran:Int = -1
}
