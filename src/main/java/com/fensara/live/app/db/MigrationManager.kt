/*
 * Holds the Room migrations that move the per-user database schema step by step from version 1 to
 * version 7. Each object covers one version gap and only adds columns or creates tables, so
 * existing rows are kept. RoomDbBuilder registers all six, and Room runs the ones needed in order.
 * For example, a version 3 file runs 3→4, 4→5, 5→6 and 6→7.
 */
package com.fensara.live.app.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationManager {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The added columns have no NOT NULL constraint or default, so rows already present
            // get NULL in all eight.
            database.execSQL("ALTER TABLE user_im ADD COLUMN unitPrice INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN avatarMiddleThumbUrl TEXT")
            database.execSQL("ALTER TABLE user_im ADD COLUMN language TEXT")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isAnswer INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isRecharge INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isShowReviewSupplementTips INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN availableCoins INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN auditStatus INTEGER")
        }
    }


    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets the statement pass, rather than fail, when the table already
            // exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS broadcaster_extra_info (userId TEXT NOT NULL, value TEXT, PRIMARY KEY(userId))")
        }
    }


    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_im ADD COLUMN registerCountry TEXT")
        }
    }

    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_im ADD COLUMN vipUnitPrice INTEGER")
        }
    }


    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Room checks each table against its entity after migrating, so the column names,
            // types, nullability and keys written here must match the entity exactly.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'GiftItemBean' " +
                    "('dbId' INTEGER NOT NULL," +
                    "'animation' TEXT," +
                    "'category' TEXT," +
                    "'credit' INTEGER," +
                    "'giftCode' TEXT," +
                    "'giftName' TEXT," +
                    "'icon' TEXT," +
                    "'price' INTEGER," +
                    "'status' INTEGER," +
                    "'unlockLevel' INTEGER," +
                    "PRIMARY KEY (dbId))")
        }
    }

    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The room music playlist.
            database.execSQL("CREATE TABLE IF NOT EXISTS `RoomLocalAudio` (`invalid` INTEGER NOT NULL, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER NOT NULL)")
        }
    }

}
