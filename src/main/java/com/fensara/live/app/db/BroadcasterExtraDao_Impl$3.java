package com.fensara.live.app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Update adapter for BroadcasterExtra rows.
 */
class BroadcasterExtraDao_Impl$3 extends EntityDeletionOrUpdateAdapter<BroadcasterExtra> {

    @Override
    public final String Iil() {
        // The first two placeholders are the new values and the third is the key of the row to
        // change, so a changed userId moves the row.
        return "UPDATE OR REPLACE `broadcaster_extra_info` SET `userId` = ?,`value` = ? WHERE `userId` = ?";
    }

    protected BroadcasterExtraDao_Impl$3() {
        super(null);
    }
}
