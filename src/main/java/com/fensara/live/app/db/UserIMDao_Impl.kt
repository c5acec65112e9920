/*
 * Stores and reads UserIM rows in the user_im table through a RoomDatabase. insert passes an
 * entity to one insertion adapter, which binds its 23 properties to the positional parameters of
 * an INSERT OR REPLACE statement inside a transaction. findUserIM runs a one-parameter SELECT by
 * userId and copies the first matching row onto a new UserIM. Both methods check that no
 * suspending transaction is active before using the database. The column order in the insert SQL,
 * the bind indices and the column names read from the cursor must all stay in step with each other
 * and with the table schema.
 */
package com.fensara.live.app.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Every statement, transaction and cursor used here comes from __db, so an instance only works
 * against the database it was built with.
 */
class UserIMDao_Impl(private val __db: RoomDatabase) : UserIMDao {
    /**
     * The adapter is created once in init and shared by every insert call. Because it is built on
     * __db, it prepares its statement against that database.
     */
    private val __insertionAdapterOfUserIM: EntityInsertionAdapter<UserIM>

    init {
        // The anonymous subclass supplies only the SQL text and the per-entity binding. Preparing,
        // executing and reusing the statement is left to the EntityInsertionAdapter base class.
        this.__insertionAdapterOfUserIM = object : EntityInsertionAdapter<UserIM>(__db) {
            // OR REPLACE means a row that collides with an existing one on a primary-key or unique
            // constraint replaces it instead of making the insert fail. Calling insert again with
            // the same key therefore overwrites the earlier data. The 23 placeholders map
            // one-to-one, in order, to the listed columns.
            override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `user_im` (`userId`,`nickname`,`avatar`,`avatarUrl`,`gender`,`age`,`userType`,`country`,`registerCountry`,`avatarThumbUrl`,`isFriend`,`about`,`birthday`,`favors`,`unitPrice`,`vipUnitPrice`,`avatarMiddleThumbUrl`,`language`,`isAnswer`,`isRecharge`,`isShowReviewSupplementTips`,`availableCoins`,`auditStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Each property is bound to the 1-based placeholder that matches its column's position
            // in createQuery. For example, nickname is the second column, so it goes to index 2,
            // and auditStatus, the last, goes to 23. A null property is bound explicitly as SQL
            // NULL, so that column is written as NULL.
            override fun bind(statement: SupportSQLiteStatement, `value`: UserIM) {
                val userId = value.userId
                if (userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userId)
                }
                val nickname = value.nickname
                if (nickname == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, nickname)
                }
                val avatar = value.avatar
                if (avatar == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, avatar)
                }
                val avatarUrl = value.avatarUrl
                if (avatarUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, avatarUrl)
                }
                // Integer properties are widened with toLong because SupportSQLiteStatement binds
                // integers only as Long. A gender of 2 is stored as the integer 2.
                val gender = value.gender
                if (gender == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, gender.toLong())
                }
                val age = value.age
                if (age == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, age.toLong())
                }
                val userType = value.userType
                if (userType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, userType.toLong())
                }
                val country = value.country
                if (country == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, country)
                }
                val registerCountry = value.registerCountry
                if (registerCountry == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, registerCountry)
                }
                val avatarThumbUrl = value.avatarThumbUrl
                if (avatarThumbUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, avatarThumbUrl)
                }
                // isFriend is bound as an integer and read back with getInt, like the other
                // flag-like fields below. The exact integer it holds is stored, not a true/false
                // value.
                val isFriend = value.isFriend
                if (isFriend == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, isFriend.toLong())
                }
                val about = value.about
                if (about == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, about)
                }
                val birthday = value.birthday
                if (birthday == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, birthday)
                }
                val favors = value.favors
                if (favors == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, favors)
                }
                // Prices and coin counts are stored as 64-bit integers but read back with getInt.
                // Only values that fit in an Int come back unchanged.
                val unitPrice = value.unitPrice
                if (unitPrice == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, unitPrice.toLong())
                }
                val vipUnitPrice = value.vipUnitPrice
                if (vipUnitPrice == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, vipUnitPrice.toLong())
                }
                val avatarMiddleThumbUrl = value.avatarMiddleThumbUrl
                if (avatarMiddleThumbUrl == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, avatarMiddleThumbUrl)
                }
                val language = value.language
                if (language == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, language)
                }
                val isAnswer = value.isAnswer
                if (isAnswer == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, isAnswer.toLong())
                }
                val isRecharge = value.isRecharge
                if (isRecharge == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, isRecharge.toLong())
                }
                val isShowReviewSupplementTips = value.isShowReviewSupplementTips
                if (isShowReviewSupplementTips == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, isShowReviewSupplementTips.toLong())
                }
                val availableCoins = value.availableCoins
                if (availableCoins == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, availableCoins.toLong())
                }
                val auditStatus = value.auditStatus
                if (auditStatus == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, auditStatus.toLong())
                }
            }
        }
    }

    /**
     * Writes one user row, or replaces an existing one, as a single transaction of its own.
     */
    public override fun insert(im: UserIM) {
        // This throws if a suspending transaction is active, so the blocking insert cannot run
        // inside one.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The adapter acquires the shared statement, binds, executes and releases it.
            __insertionAdapterOfUserIM.insert(im)
            // This marks the transaction to commit. If the adapter throws, this line is skipped
            // and endTransaction rolls the insert back.
            __db.setTransactionSuccessful()
        } finally {
            // Runs in every case, ending the transaction. The transaction commits only if it was
            // marked successful.
            __db.endTransaction()
        }
    }

    /**
     * Returns the stored user with the given userId, or null when no row matches.
     */
    public override fun findUserIM(userId: String): UserIM? {
        var _result: UserIM? = null;
        val _sql: String = "SELECT * FROM user_im where userId=?"
        // Takes a pooled query object sized for one argument. It must be released after use, as
        // the finally block does, so it can be handed out again.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // Query arguments are 1-based, and userId fills the only placeholder.
        var _argIndex: Int = 1
        if (userId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, userId)
        }
        __db.assertNotSuspendingTransaction()
        // The returned cursor starts before the first row, so nothing is read until moveToFirst.
        val _cursor: Cursor = __db.query(_statement)
        try {
            // Each column index is looked up by name once, before any row is read. A missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException instead of
            // returning a wrong index. This means the SELECT * result must contain every one of
            // these names.
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfNickname: Int = getColumnIndexOrThrow(_cursor, "nickname")
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
            val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "avatarUrl")
            val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, "gender")
            val _cursorIndexOfAge: Int = getColumnIndexOrThrow(_cursor, "age")
            val _cursorIndexOfUserType: Int = getColumnIndexOrThrow(_cursor, "userType")
            val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
            val _cursorIndexOfRegisterCountry: Int = getColumnIndexOrThrow(_cursor, "registerCountry")
            val _cursorIndexOfAvatarThumbUrl: Int = getColumnIndexOrThrow(_cursor, "avatarThumbUrl")
            val _cursorIndexOfIsFriend: Int = getColumnIndexOrThrow(_cursor, "isFriend")
            val _cursorIndexOfAbout: Int = getColumnIndexOrThrow(_cursor, "about")
            val _cursorIndexOfBirthday: Int = getColumnIndexOrThrow(_cursor, "birthday")
            val _cursorIndexOfFavors: Int = getColumnIndexOrThrow(_cursor, "favors")
            val _cursorIndexOfUnitPrice: Int = getColumnIndexOrThrow(_cursor, "unitPrice")
            val _cursorIndexOfVipUnitPrice: Int = getColumnIndexOrThrow(_cursor, "vipUnitPrice")
            val _cursorIndexOfAvatarMiddleThumbUrl: Int = getColumnIndexOrThrow(_cursor, "avatarMiddleThumbUrl")
            val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
            val _cursorIndexOfIsAnswer: Int = getColumnIndexOrThrow(_cursor, "isAnswer")
            val _cursorIndexOfIsRecharge: Int = getColumnIndexOrThrow(_cursor, "isRecharge")
            val _cursorIndexOfIsShowReviewSupplementTips: Int = getColumnIndexOrThrow(_cursor, "isShowReviewSupplementTips")
            val _cursorIndexOfAvailableCoins: Int = getColumnIndexOrThrow(_cursor, "availableCoins")
            val _cursorIndexOfAuditStatus: Int = getColumnIndexOrThrow(_cursor, "auditStatus")
            // Only the first row is read. If the cursor is empty, _result stays null and the
            // method returns null. If several rows matched, the extra rows are ignored.
            if (_cursor.moveToFirst()) {
                // The row is built with the no-argument constructor and then filled property by
                // property. UserIM therefore needs that constructor and mutable properties.
                _result = UserIM()
                _result.userId = _cursor.getString(_cursorIndexOfUserId)
                // Each nullable column is checked with isNull before its getter runs, so a NULL
                // becomes a Kotlin null. Without the check, getInt would report a NULL integer
                // column as 0.
                _result.nickname = if (_cursor.isNull(_cursorIndexOfNickname)) null else _cursor.getString(_cursorIndexOfNickname)
                _result.avatar = if (_cursor.isNull(_cursorIndexOfAvatar)) null else _cursor.getString(_cursorIndexOfAvatar)
                _result.avatarUrl = if (_cursor.isNull(_cursorIndexOfAvatarUrl)) null else _cursor.getString(_cursorIndexOfAvatarUrl)
                _result.gender = if (_cursor.isNull(_cursorIndexOfGender)) null else _cursor.getInt(_cursorIndexOfGender)
                _result.age = if (_cursor.isNull(_cursorIndexOfAge)) null else _cursor.getInt(_cursorIndexOfAge)
                _result.userType = if (_cursor.isNull(_cursorIndexOfUserType)) null else _cursor.getInt(_cursorIndexOfUserType)
                _result.country = if (_cursor.isNull(_cursorIndexOfCountry)) null else _cursor.getString(_cursorIndexOfCountry)
                _result.registerCountry = if (_cursor.isNull(_cursorIndexOfRegisterCountry)) null else _cursor.getString(_cursorIndexOfRegisterCountry)
                _result.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfAvatarThumbUrl)
                _result.isFriend = if (_cursor.isNull(_cursorIndexOfIsFriend)) null else _cursor.getInt(_cursorIndexOfIsFriend)
                _result.about = if (_cursor.isNull(_cursorIndexOfAbout)) null else _cursor.getString(_cursorIndexOfAbout)
                _result.birthday = if (_cursor.isNull(_cursorIndexOfBirthday)) null else _cursor.getString(_cursorIndexOfBirthday)
                _result.favors = if (_cursor.isNull(_cursorIndexOfFavors)) null else _cursor.getString(_cursorIndexOfFavors)
                _result.unitPrice = if (_cursor.isNull(_cursorIndexOfUnitPrice)) null else _cursor.getInt(_cursorIndexOfUnitPrice)
                _result.vipUnitPrice = if (_cursor.isNull(_cursorIndexOfVipUnitPrice)) null else _cursor.getInt(_cursorIndexOfVipUnitPrice)
                _result.avatarMiddleThumbUrl = if (_cursor.isNull(_cursorIndexOfAvatarMiddleThumbUrl)) null else _cursor.getString(_cursorIndexOfAvatarMiddleThumbUrl)
                _result.language = if (_cursor.isNull(_cursorIndexOfLanguage)) null else _cursor.getString(_cursorIndexOfLanguage)
                _result.isAnswer = if (_cursor.isNull(_cursorIndexOfIsAnswer)) null else _cursor.getInt(_cursorIndexOfIsAnswer)
                _result.isRecharge = if (_cursor.isNull(_cursorIndexOfIsRecharge)) null else _cursor.getInt(_cursorIndexOfIsRecharge)
                _result.isShowReviewSupplementTips = if (_cursor.isNull(_cursorIndexOfIsShowReviewSupplementTips)) null else _cursor.getInt(_cursorIndexOfIsShowReviewSupplementTips)
                _result.availableCoins = if (_cursor.isNull(_cursorIndexOfAvailableCoins)) null else _cursor.getInt(_cursorIndexOfAvailableCoins)
                _result.auditStatus = if (_cursor.isNull(_cursorIndexOfAuditStatus)) null else _cursor.getInt(_cursorIndexOfAuditStatus)
            }
        } finally {
            // The cursor is closed and the query object is returned to the pool even when mapping
            // throws. Closing comes first because the cursor was produced from that query.
            _cursor.close()
            _statement.release()
        }
        // Holds either the mapped user or null when no row matched.
        return _result
    }
}
