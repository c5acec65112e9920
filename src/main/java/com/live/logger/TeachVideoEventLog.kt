/*
 * Teaching-video event record; only event is a constructor parameter, so the other fields must be
 * set after construction.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TeachVideoEventLog (
    //QA_Advance QA_Work ...，QA_后面或者LanguageListFragment传入CourseModel中的languageCode字段里
    var event:String?="",
) {
    var languageCode:String?=""//查询后根据languageName，LiveRoom传入ShowEvalInput ShowLike ，根据 -1 或 0 决定是否传入 Dislike Like，Comment上送input框里输入的字符串
    var videoId:String?=""//PreviousQuestion NextQuestion事件 打cardId; VideoPlayEnd VideoPlayError事件 打videoId
    var comment:String?=""//Comment事件用，录完了切换下一个题目也需要做评估提交，上送服务器
    /**
     * Nullable, so null is possible besides true and false; defaults to false.
     */
    var like:Boolean?=false//like或dislike的时候通过此字段直接上送到服务器 like 1；not like 0
    var tm:Long=System.currentTimeMillis()//时间戳实时打，有时查证问题用
}
