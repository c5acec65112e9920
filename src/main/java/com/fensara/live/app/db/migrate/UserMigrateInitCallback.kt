/*
 * Handles the reply to the migration request. A response with code 0 and data stores the offer and
 * shows it, while a null response, any other code, missing data or an error only reports
 * completion so the next task still runs.
 */
package com.fensara.live.app.db.migrate

import android.content.Context
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UserMigrateInitCallback(
    private val callback: UserMigrate.NextTaskCallback,
    private val context: Context
) : Callback<BaseResponse<Migratebean?>?>() {
    override fun onSuccess(resp: BaseResponse<Migratebean?>?) {
        // 如果数据正常，则尝试显示弹窗，
        // 显示失败后，也要执行关闭弹窗回调
        if (resp != null && resp.code == 0 && resp.data != null) {
            UserMigrate.pendingMigrate = resp.data
            UserMigrate.showMigrate(context, callback)
        } else {
            callback.onComplete()
        }
    }

    override fun onError(t: Throwable) {
        callback.onComplete()
    }
}
