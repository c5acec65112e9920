/*
 * Deletes one RoomLocalAudio row, matching it by dbId only.
 */
package com.fensara.live.biz.live.music;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RoomLocalAudioDeletionAdapter extends EntityDeletionOrUpdateAdapter<RoomLocalAudio> {

    public RoomLocalAudioDeletionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // Other fields are ignored, so an entity whose dbId is still 0 deletes a row only if one
        // has dbId 0.
        return "DELETE FROM `RoomLocalAudio` WHERE `dbId` = ?";
    }

    @Override
    protected final void bind(final SupportSQLiteStatement statement, final RoomLocalAudio entity) {
        statement.bindLong(1, entity.getDbId());
    }
}
