/*
 * Runs the user migration as one dialog task. The task finishes only when UserMigrate calls
 * onComplete on the NextTaskCallback it was given, so the chain waits on the migration.
 */
package com.fensara.live.tasks.dialogtask

import android.content.Context
import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.utils.LogUtil

class MigrateDialogTask(var context: Context) : Task("MigrateDialogTask") {

    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：MigrateDialogTask")

        UserMigrate.init(
                context,
                object : UserMigrate.NextTaskCallback {
                    override fun onComplete() {
                        callback.onTaskFinished()
                    }
                }
        )
    }
}
