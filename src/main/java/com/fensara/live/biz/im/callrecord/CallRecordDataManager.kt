/*
 * Reads the current user's call records through the Room database held by CallRecordSQL, building
 * that database first if it is not yet open. A shared instance sits in Holder, along with two
 * flags that callers set and read.
 */
package com.fensara.live.biz.im.callrecord

import android.content.Context
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.CallRecordInfo

open class CallRecordDataManager {
    @JvmField
    var enabled: Boolean = false

    // Set when records were removed, so the list reloads from storage on its next resume
    @JvmField
    var isUpdate: Boolean = false

    fun getCallRecords(context: Context): List<CallRecordInfo>? {
        var database = CallRecordSQL.database
        if (database == null) {
            // 数据库未初始化时按当前登录用户建库
            val accountInfo = AccountModel.accountInfo
            // Throws if no account, user info or user id is present.
            var uId = accountInfo!!.userInfo!!.userId!!
            CallRecordSQL.initDatabase(context, uId)
        }
        database = CallRecordSQL.database
        return database!!.callRecordDao().getAll()
    }

    object Holder {
        @JvmField
        var instance: CallRecordDataManager = CallRecordDataManager()
    }
}
