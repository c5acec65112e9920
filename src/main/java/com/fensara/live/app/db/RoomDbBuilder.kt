/*
 * Opens one Room database file per signed-in user, swaps it into the shared database field, and
 * emits true on databaseOpened after each open. init reopens the database on an io thread whenever
 * the room state relay emits.
 */
package com.fensara.live.app.db

import android.text.TextUtils
import androidx.room.Room
import com.jakewharton.rxrelay2.PublishRelay
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import io.reactivex.schedulers.Schedulers

object RoomDbBuilder {
    @JvmField
    var database: LivChatDatabase? = null
    @JvmField
    val databaseOpened: PublishRelay<Boolean> = PublishRelay.create()

    fun init(app: App) {
        EventCenter.roomStateRelay
                .subscribe {
                    Schedulers.io()
                            .scheduleDirect { openUserDatabase() }
                }
    }

    @Synchronized
    fun openUserDatabase() {
        if (AccountModel.accountInfo == null) {
            return
        }
        if (AccountModel.accountInfo!!.userInfo == null) {
            return
        }
        val userId = AccountModel.accountInfo!!.userInfo!!.userId
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // For example, user id 42 gives the file 42database.sqlite.
        val dbName = userId + "database.sqlite"
        val builder = Room.databaseBuilder(App.app!!.applicationContext, LivChatDatabase::class.java, dbName)
        builder.addMigrations(MigrationManager.MIGRATION_1_2, MigrationManager.MIGRATION_2_3, MigrationManager.MIGRATION_3_4,
                MigrationManager.MIGRATION_4_5, MigrationManager.MIGRATION_5_6, MigrationManager.MIGRATION_6_7)
        // When no chain of registered migrations reaches the current version, Room drops and
        // recreates the tables, and stored data is lost.
        builder.fallbackToDestructiveMigration()
        val previous = database
        database = builder.build()
        // The old database is closed only after the new one has been assigned.
        previous?.close()
        databaseOpened.accept(true)
    }

}
