/*
 * Insert adapter for BroadcasterExtra: its SQL replaces any row with the same userId, and bind
 * fills userId as parameter 1 and the value column as parameter 2.
 */
package com.fensara.live.app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

// INSERT

class BroadcasterExtraDao_Impl$1 extends EntityInsertionAdapter<BroadcasterExtra> {
    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `broadcaster_extra_info` (`userId`,`value`) VALUES (?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, BroadcasterExtra value) {
        String userId = value.userId;
        // A null userId is bound as NULL, which the NOT NULL key column rejects.
        if (userId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, userId);
        }

        // Always null, so replacing an existing row also clears its stored value.
        stmt.bindNull(2);
    }

    protected BroadcasterExtraDao_Impl$1() {
        super(null);
    }
}
