/*
 * Concrete Room database for LivChatDatabase. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, validates and drops the four tables and passes lifecycle events to registered
 * callbacks. The SupportSQLiteOpenHelper it returns is what the base class uses to open the file.
 * Each DAO accessor lazily builds one shared instance, and clearAllTables empties every table
 * inside one transaction. The CREATE statements, the expected TableInfo in onValidateSchema, the
 * entity classes and the identity hash must stay in step with one another; if they drift, an
 * existing database can no longer be opened.
 */
package com.fensara.live.app.db;

import com.fensara.live.biz.live.music.RoomLocalAudioDao;
import com.fensara.live.biz.live.music.RoomLocalAudioDao_Impl;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fensara.live.biz.live.bean.GiftListDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room instantiates this subclass for LivChatDatabase, and the base class calls createOpenHelper
 * and createInvalidationTracker during setup, before any DAO is handed out.
 */
public final class LivChatDatabase_Impl extends LivChatDatabase {
    /**
     * Cached DAO, created on the first call to userIMDao. It is volatile so that a thread reading
     * it as non-null also sees a fully built object.
     */
    public volatile UserIMDao_Impl userIMImpl;

    /**
     * Cached RoomLocalAudioDao, filled on the first call to audioDao under the same lazy scheme.
     */
    public volatile RoomLocalAudioDao_Impl audioDaoImpl;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries version 7, matching the @Database version. RoomOpenHelper calls it
        // to create, migrate, validate and open the file, and compares the first hash argument
        // with the one stored in room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(7) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase _db) {
                        // Runs when the file is new and again after dropAllTables; IF NOT EXISTS
                        // keeps each statement harmless when the table is already present.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_im` (`userId` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `avatarUrl` TEXT, `gender` INTEGER, `age` INTEGER, `userType` INTEGER, `country` TEXT, `registerCountry` TEXT, `avatarThumbUrl` TEXT, `isFriend` INTEGER, `about` TEXT, `birthday` TEXT, `favors` TEXT, `unitPrice` INTEGER, `vipUnitPrice` INTEGER, `avatarMiddleThumbUrl` TEXT, `language` TEXT, `isAnswer` INTEGER, `isRecharge` INTEGER, `isShowReviewSupplementTips` INTEGER, `availableCoins` INTEGER, `auditStatus` INTEGER, PRIMARY KEY(`userId`))");
                        // Unique index over userId plus twelve other columns. onValidateSchema
                        // expects this exact name, column list and ASC order, so any change must
                        // be made in both places.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors` ON `user_im` (`userId`, `nickname`, `avatar`, `avatarUrl`, `gender`, `age`, `userType`, `country`, `avatarThumbUrl`, `isFriend`, `about`, `birthday`, `favors`)");
                        // The value column exists in the table, but BroadcasterExtra has no field
                        // for it, so the insert adapter always binds it as null.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `broadcaster_extra_info` (`userId` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`userId`))");
                        // dbId is AUTOINCREMENT, so SQLite assigns increasing ids and does not
                        // reuse the ids of deleted rows.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiftItemBean` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation` TEXT, `category` TEXT, `credit` INTEGER, `giftCode` TEXT, `giftName` TEXT, `icon` TEXT, `price` INTEGER, `status` INTEGER, `unlockLevel` INTEGER, `unlockIcon` TEXT, `unlockType` INTEGER)");
                        // invalid, path and duration are NOT NULL, so every insert into
                        // RoomLocalAudio must supply them.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomLocalAudio` (`invalid` INTEGER NOT NULL, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT, `duration` INTEGER NOT NULL)");
                        // Room's bookkeeping table, where it keeps the schema identity hash
                        // checked on each open.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on a fixed id keeps a single row, so running
                        // createAllTables again overwrites the hash instead of adding a second
                        // row.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ff0251243a62a848e7e1e24b099c233')");
                    }

                    @Override
                    public final void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Called before migrations run; removes Room's FTS sync triggers from the
                        // database.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Builds the expected shape of each table and compares it with what
                        // TableInfo.read finds in the file. At the first mismatch it returns a
                        // failed result whose message shows both shapes, and RoomOpenHelper then
                        // refuses to open the database. The capacity of 23 matches the column
                        // count.
                        HashMap _columnsUserIm = new HashMap(23);
                        // Arguments are the name, SQL type, NOT NULL flag, primary-key position (1
                        // for the key, 0 otherwise), default value (none) and creation source.
                        // Only userId is NOT NULL in this table.
                        _columnsUserIm.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                        _columnsUserIm.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("registerCountry", new TableInfo.Column("registerCountry", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("avatarThumbUrl", new TableInfo.Column("avatarThumbUrl", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("favors", new TableInfo.Column("favors", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("vipUnitPrice", new TableInfo.Column("vipUnitPrice", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("avatarMiddleThumbUrl", new TableInfo.Column("avatarMiddleThumbUrl", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                        _columnsUserIm.put("isAnswer", new TableInfo.Column("isAnswer", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("isRecharge", new TableInfo.Column("isRecharge", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("isShowReviewSupplementTips", new TableInfo.Column("isShowReviewSupplementTips", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("availableCoins", new TableInfo.Column("availableCoins", "INTEGER", false, 0, null, 1));
                        _columnsUserIm.put("auditStatus", new TableInfo.Column("auditStatus", "INTEGER", false, 0, null, 1));
                        HashSet _foreignKeysUserIm = new HashSet(0);
                        // Holds one entry, the same unique index that createAllTables builds, with
                        // identical column order.
                        HashSet _indicesUserIm = new HashSet(1);
                        _indicesUserIm.add(new TableInfo.Index("index_user_im_userId_nickname_avatar_avatarUrl_gender_age_userType_country_avatarThumbUrl_isFriend_about_birthday_favors", true,
                                Arrays.asList("userId", "nickname", "avatar", "avatarUrl", "gender", "age", "userType", "country",
                                        "avatarThumbUrl", "isFriend", "about", "birthday", "favors"),
                                Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                        TableInfo _infoUserIm = new TableInfo("user_im", _columnsUserIm, _foreignKeysUserIm, _indicesUserIm);
                        TableInfo _existingUserIm = TableInfo.read(_db, "user_im");
                        // TableInfo equality covers columns, foreign keys and indices, so a
                        // renamed column or a changed index on either side fails validation.
                        if (!_infoUserIm.equals(_existingUserIm))
                            return new RoomOpenHelper.ValidationResult(false, "user_im(com.fensara.live.app.db.UserIM).\n Expected:\n" + _infoUserIm + "\n Found:\n" + _existingUserIm);
                        // broadcaster_extra_info is checked the same way: a NOT NULL userId key
                        // and a nullable value column, with no index and no foreign key.
                        HashMap _columnsBroadcasterExtraInfo = new HashMap(2);
                        _columnsBroadcasterExtraInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                        // Nullable, matching the insert adapter, which always binds null here.
                        _columnsBroadcasterExtraInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                        HashSet _foreignKeysBroadcasterExtraInfo = new HashSet(0);
                        HashSet _indicesBroadcasterExtraInfo = new HashSet(0);
                        TableInfo _infoBroadcasterExtraInfo = new TableInfo("broadcaster_extra_info", _columnsBroadcasterExtraInfo, _foreignKeysBroadcasterExtraInfo, _indicesBroadcasterExtraInfo);
                        TableInfo _existingBroadcasterExtraInfo = TableInfo.read(_db, "broadcaster_extra_info");
                        if (!_infoBroadcasterExtraInfo.equals(_existingBroadcasterExtraInfo))
                            return new RoomOpenHelper.ValidationResult(false, "broadcaster_extra_info(com.fensara.live.app.db.BroadcasterExtra).\n Expected:\n" + _infoBroadcasterExtraInfo + "\n Found:\n" + _existingBroadcasterExtraInfo);
                        // For GiftItemBean, dbId is primary-key position 1 and every other column
                        // is nullable.
                        HashMap giftItemBean = new HashMap(12);
                        giftItemBean.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, 1));
                        giftItemBean.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, 1));
                        giftItemBean.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                        giftItemBean.put("credit", new TableInfo.Column("credit", "INTEGER", false, 0, null, 1));
                        giftItemBean.put("giftCode", new TableInfo.Column("giftCode", "TEXT", false, 0, null, 1));
                        giftItemBean.put("giftName", new TableInfo.Column("giftName", "TEXT", false, 0, null, 1));
                        giftItemBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                        giftItemBean.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, 1));
                        giftItemBean.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                        giftItemBean.put("unlockLevel", new TableInfo.Column("unlockLevel", "INTEGER", false, 0, null, 1));
                        giftItemBean.put("unlockIcon", new TableInfo.Column("unlockIcon", "TEXT", false, 0, null, 1));
                        giftItemBean.put("unlockType", new TableInfo.Column("unlockType", "INTEGER", false, 0, null, 1));
                        HashSet _foreignKeysGiftItemBean = new HashSet(0);
                        HashSet _indicesGiftItemBean = new HashSet(0);
                        TableInfo _infoGiftItemBean = new TableInfo("GiftItemBean", giftItemBean, _foreignKeysGiftItemBean, _indicesGiftItemBean);
                        TableInfo _existingGiftItemBean = TableInfo.read(_db, "GiftItemBean");
                        if (!_infoGiftItemBean.equals(_existingGiftItemBean))
                            return new RoomOpenHelper.ValidationResult(false, "GiftItemBean(com.fensara.live.biz.live.bean.GiftItemBean).\n Expected:\n" + _infoGiftItemBean + "\n Found:\n" + _existingGiftItemBean);

                        // Reached only after every table checked above matches its expected shape.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase _db) {
                        // Runs once, after the tables are first created. Each registered callback
                        // gets onCreate in list order, and a null list means none were registered.
                        List<? extends RoomDatabase.Callback> callbacks = LivChatDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i = 0, size = callbacks.size(); i < size; i++) {
                                callbacks.get(i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase _db) {
                        // The database is stored before the invalidation tracker starts, so that
                        // step and any later callers see the open handle.
                        LivChatDatabase_Impl.this.mDatabase = _db;
                        LivChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        // User callbacks run last, after the handle and the invalidation tracker
                        // are ready.
                        List<? extends RoomDatabase.Callback> callbacks = LivChatDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i = 0, size = callbacks.size(); i < size; i++) {
                                callbacks.get(i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase _db) {
                        // Drops all four tables, then reports onDestructiveMigration to each
                        // callback. createAllTables can then rebuild the tables from scratch.
                        _db.execSQL("DROP TABLE IF EXISTS `user_im`");
                        _db.execSQL("DROP TABLE IF EXISTS `broadcaster_extra_info`");
                        _db.execSQL("DROP TABLE IF EXISTS `GiftItemBean`");
                        _db.execSQL("DROP TABLE IF EXISTS `RoomLocalAudio`");
                        List<? extends RoomDatabase.Callback> callbacks = LivChatDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i_callback = 0, size_callback = callbacks.size(); i_callback < size_callback; i_callback++) {
                                callbacks.get(i_callback).onDestructiveMigration(_db);
                            }
                        }
                    }

                }, "3ff0251243a62a848e7e1e24b099c233", "4780b1efafb504fd4092284f6ab94080");
        // The helper is built from the configuration's context and name, with the open callback
        // above attached.
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.name(config.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        // The configured factory decides which helper implementation is returned; this method only
        // supplies the name, context and open callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Observes changes to these four tables so that observable queries on them can be
        // refreshed; the two empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user_im", "broadcaster_extra_info", "GiftItemBean", "RoomLocalAudio");
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // None of the listed DAOs needs a type converter, so each maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserIMDao.class, Collections.emptyList());
        _typeConvertersMap.put(BroadcasterExtraDao.class, Collections.emptyList());
        _typeConvertersMap.put(GiftListDao.class, Collections.emptyList());
        _typeConvertersMap.put(RoomLocalAudioDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final UserIMDao userIMDao() {
        // Double-checked locking: the unlocked read serves the common case. The second null check
        // inside the lock stops two threads that both saw null from each building a DAO.
        if (this.userIMImpl != null) {
            return this.userIMImpl;
        } else {
            // Locks on the database object, the same lock audioDao uses.
            synchronized (this) {
                if (this.userIMImpl == null) {
                    this.userIMImpl = new UserIMDao_Impl(this);
                }
                // Returned inside the lock, so the caller gets the instance this thread either
                // found or created.
                return this.userIMImpl;
            }
        }
    }

    @Override
    public final RoomLocalAudioDao audioDao() {
        // Same lazy, double-checked scheme as userIMDao.
        if (this.audioDaoImpl != null) {
            return this.audioDaoImpl;
        } else {
            synchronized (this) {
                if (this.audioDaoImpl == null) {
                    this.audioDaoImpl = new RoomLocalAudioDao_Impl(this);
                }
                return this.audioDaoImpl;
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty whatever specs are passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        return new HashSet<>();
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes below run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_im`");
            _db.execSQL("DELETE FROM `broadcaster_extra_info`");
            _db.execSQL("DELETE FROM `GiftItemBean`");
            _db.execSQL("DELETE FROM `RoomLocalAudio`");
            // Marking success is what makes endTransaction commit; an exception skips this line
            // and the deletes roll back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction is never left open after an exception.
            super.endTransaction();
        }
    }
}
