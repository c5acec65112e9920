/*
 * Runs one of three data jobs when an RxJava Observable is subscribed, with mode choosing the job
 * and target, context and value cast to whatever that job needs. Mode 0 looks a user up in the
 * local database and emits it, or else asks the API and leaves the reply to RongUserInfoConsumer's
 * handlers. Mode 1 emits the stored call records. Any other mode deletes one call record by its
 * call time and emits nothing.
 */
package com.fensara.live.biz.im

import android.app.Application
import android.content.Context
import android.webkit.ValueCallback
import com.fensara.live.app.db.UserDataSQL
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.block.adapter.RongUserInfoConsumer
import com.fensara.live.biz.entity.CallRecordInfo
import com.fensara.live.biz.im.callrecord.CallRecordDataManager
import com.fensara.live.biz.im.callrecord.CallRecordSQL
import com.fensara.live.network.ApiService
import com.fensara.live.utils.LogUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.functions.Functions
import java.util.ArrayList

/**
 * The casts in each branch mean a target, context or value of the wrong type for the chosen mode
 * fails with ClassCastException inside subscribe.
 */
class ImDataSubscriber constructor(private val target: Any, private val context: Context, private val value: Any, private val mode: Int): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            0 -> {
                val manager = target as RCManager
                val application = context as Application
                val userId = value as String
                val userInfo = UserDataSQL.queryUserInfo(application, userId)
                // Only a locally found user reaches this emitter; the network path hands its
                // result to RongUserInfoConsumer's consumers instead.
                if (userInfo != null) {
                    emitter.onNext(userInfo)
                } else {
                    // 本地数据库中没有时从接口获取
                    ApiService.userInfo(userId)
                        .subscribe(RongUserInfoConsumer.cacheUserInfoResponse, RongUserInfoConsumer.userInfoError, Functions.EMPTY_ACTION)
                }
            }

            1 -> {
                val manager = target as CallRecordDataManager
                // The callback is used only on failure, where it gets an empty list; successful
                // results go through the emitter.
                val consumer = value as ValueCallback<List<CallRecordInfo>>
                try {
                    val data = manager.getCallRecords(context)
                    // A null result from storage emits nothing.
                    if (data != null) {
                        emitter.onNext(data)
                    }
                } catch (e: Exception) {
                    LogUtil.getInstance().error("log2",  "获取通话记录出错：" + e.localizedMessage)
                    consumer.onReceiveValue(ArrayList())
                }
            }

            else -> {
                val manager = target as CallRecordDataManager
                val callRecordInfo = value as CallRecordInfo
                // Opens the logged-in user's database on first use; the non-null assertions throw
                // if no account or user id is set.
                if (CallRecordSQL.database == null) {
                    val userId = AccountModel.accountInfo!!.userInfo!!.userId!!
                    CallRecordSQL.initDatabase(context, userId)
                }
                // callTime must not be null, since it selects the record to delete.
                CallRecordSQL.database!!.callRecordDao().deleteByCallTime(callRecordInfo.callTime!!)
            }
        }
    }
}
