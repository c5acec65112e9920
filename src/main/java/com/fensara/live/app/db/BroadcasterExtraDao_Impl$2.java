package com.fensara.live.app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Delete adapter for BroadcasterExtra rows.
 */
class BroadcasterExtraDao_Impl$2 extends EntityDeletionOrUpdateAdapter<BroadcasterExtra> {

    @Override
    public final String Iil() {
        // Matches on the primary key only, so other fields of the passed entity are ignored.
        return "DELETE FROM `broadcaster_extra_info` WHERE `userId` = ?";
    }

    protected BroadcasterExtraDao_Impl$2() {
        super(null);
    }
}
