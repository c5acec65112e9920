/*
 * Delete adapter for BroadcasterExtra that removes the row whose userId equals the entity's,
 * binding that key as the only parameter.
 */
package com.fensara.live.app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class BroadcasterExtraDao_Impl$2 extends EntityDeletionOrUpdateAdapter<BroadcasterExtra> {

    @Override
    protected final String createQuery() {
        return "DELETE FROM `broadcaster_extra_info` WHERE `userId` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, BroadcasterExtra value) {
        // A null userId binds NULL, and since `= NULL` never matches in SQLite, such a delete
        // removes no row.
        if (value.userId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.userId);
        }
    }

    protected BroadcasterExtraDao_Impl$2() {
        super(null);
    }
}
