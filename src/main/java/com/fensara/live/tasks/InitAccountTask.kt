/*
 * Restores a saved login at startup. It reads the account JSON from shared preferences, and if
 * that parses to a valid AccountInfo, it asks the server to check the token, with
 * ReadAccountFromCacheCallback handling the reply. Otherwise it publishes false on
 * EventCenter.accountRelay straight away.
 */
package com.fensara.live.tasks

import android.text.TextUtils
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.ReadAccountFromCacheCallback
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.framework.start.Task

/**
 * 初始化账号系统
 *
 */
class InitAccountTask : Task("Account") {
    override fun execute() {

        val accountInfoJson = SharedPreferenceUtil.getString(App.instance!!, "SUGAR_5", "loginAccount", "")
        if (!TextUtils.isEmpty(accountInfoJson)) {
            //转换为对象
            val accountInfo = GsonHolder.gson.fromJson(accountInfoJson, AccountInfo::class.java)
            if (accountInfo != null && accountInfo.valid()) {
                //使用token 实现登录
                LiveApiService.isValidToken(accountInfo.token!!, ReadAccountFromCacheCallback(accountInfo))
                // Returning here means the not-logged-in event below is sent only when there is no
                // usable cached account.
                return
            }
        }
        //通知未登录
        EventCenter.accountRelay.accept(false)
    }
}
