/*
 * Keeps one process-wide Room database for call records, built per user id by initDatabase; each
 * later call replaces the held instance, and init simply forwards to it.
 */
package com.fensara.live.biz.im.callrecord

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CallRecordSQL {
    @JvmField
    var database: CallRecordDatabase? = null

    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // 版本 1 到 2 无需改动表结构
        }
    }

    fun initDatabase(context: Context, uid: String) {
        // Each user gets a separate file, e.g. uid 42 gives 42_callrecord.sqlite.
        val dbName = "${uid}_callrecord.sqlite"
        val builder = Room.databaseBuilder<CallRecordDatabase>(context.applicationContext, CallRecordDatabase::class.java, dbName)
            .addMigrations(MIGRATION_1_2)

        database = builder.build()
    }

    fun init(context: Context, uid: String) = initDatabase(context, uid)
}
