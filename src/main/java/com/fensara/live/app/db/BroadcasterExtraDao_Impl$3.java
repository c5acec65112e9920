package com.fensara.live.app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Update adapter for BroadcasterExtra rows.
 */
class BroadcasterExtraDao_Impl$3 extends EntityDeletionOrUpdateAdapter<BroadcasterExtra> {

    @Override
    protected final String createQuery() {
        // The first two placeholders are the new values and the third is the key of the row to
        // change, so a changed userId moves the row.
        return "UPDATE OR REPLACE `broadcaster_extra_info` SET `userId` = ?,`value` = ? WHERE `userId` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, BroadcasterExtra value) {
        // The entity has no value field, so the value column is written as null, as on insert.
        if (value.userId == null) {
            stmt.bindNull(1);
            stmt.bindNull(3);
        } else {
            stmt.bindString(1, value.userId);
            stmt.bindString(3, value.userId);
        }
        stmt.bindNull(2);
    }

    protected BroadcasterExtraDao_Impl$3() {
        super(null);
    }
}
