/*
 * Holds the SQL for the GiftItemBean table: an insertion adapter that writes one bean as an INSERT
 * OR REPLACE row, and a shared statement that clears the table. bind fills the twelve placeholders
 * of createQuery by index in column order, so the column list and the bind calls must change
 * together.
 */
package com.fensara.live.biz.live.bean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Room implementation of the dao. The interface has no methods, so there is nothing to implement;
 * the insert adapter and the delete statement of the gift table are kept as nested classes.
 */
public final class GiftListDao_Impl implements GiftListDao {
    static final class InsertionAdapter extends EntityInsertionAdapter {
        InsertionAdapter() {
            super(null);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            // The cast assumes each entity passed in is a GiftItemBean; any other type throws
            // ClassCastException.
            GiftItemBean value = (GiftItemBean) entity;
            // Index 1 is dbId, always bound as a long; the query turns 0 into NULL through nullif,
            // so dbId 0 inserts a new row while dbId 7 replaces the row keyed 7.
            statement.bindLong(1, value.getDbId());
            // Each nullable field is checked first and bound with bindNull when absent, so a null
            // Java value becomes SQL NULL at its own index instead of reaching bindString or
            // bindLong.
            if(value.getAnimation() == null) {
                statement.bindNull(2);
            }
            else {
                statement.bindString(2, value.getAnimation());
            }

            if(value.getCategory() == null) {
                statement.bindNull(3);
            }
            else {
                statement.bindString(3, value.getCategory());
            }

            if(value.getCredit() == null) {
                statement.bindNull(4);
            }
            else {
                statement.bindLong(4, value.getCredit().longValue());
            }

            if(value.getGiftCode() == null) {
                statement.bindNull(5);
            }
            else {
                statement.bindString(5, value.getGiftCode());
            }

            if(value.getGiftName() == null) {
                statement.bindNull(6);
            }
            else {
                statement.bindString(6, value.getGiftName());
            }

            if(value.getIcon() == null) {
                statement.bindNull(7);
            }
            else {
                statement.bindString(7, value.getIcon());
            }

            // price is 0 on a freshly constructed bean, so it binds 0 here rather than NULL unless
            // it was set to null.
            if(value.getPrice() == null) {
                statement.bindNull(8);
            }
            else {
                statement.bindLong(8, value.getPrice().longValue());
            }

            if(value.getStatus() == null) {
                statement.bindNull(9);
            }
            else {
                statement.bindLong(9, value.getStatus().longValue());
            }

            if(value.getUnlockLevel() == null) {
                statement.bindNull(10);
            }
            else {
                statement.bindLong(10, value.getUnlockLevel().longValue());
            }

            if(value.getUnlockIcon() == null) {
                statement.bindNull(11);
            }
            else {
                statement.bindString(11, value.getUnlockIcon());
            }

            if(value.getUnlockType() == null) {
                statement.bindNull(12);
            }
            else {
                // unlockType is an Integer, widened to long because the statement binds integer
                // values only as long.
                statement.bindLong(12, ((long)value.getUnlockType().intValue()));
            }
        }

        @Override
        public final String createQuery() {
            // Placeholder order matches bind: dbId, animation, category, credit, giftCode,
            // giftName, icon, price, status, unlockLevel, unlockIcon, unlockType; OR REPLACE means
            // a clash on dbId deletes the old row and writes the new one.
            return "INSERT OR REPLACE INTO `GiftItemBean` (`dbId`,`animation`,`category`,`credit`,`giftCode`,`giftName`,`icon`,`price`,`status`,`unlockLevel`,`unlockIcon`,`unlockType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Shared statement that removes every row of the table at once, since the query has no WHERE
     * clause.
     */
    static final class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement() {
            super(null);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM GiftItemBean";
        }
    }

    static final class ThrowingCallable implements Callable {
        @Override
        public final Object call() {
            throw null;
        }

        @Override
        public final void finalize() {
            throw null;
        }
    }
}
