/*
 * Shared statement that holds SQL to delete every RoomLocalAudio row, with no parameters to bind.
 */
package com.fensara.live.biz.live.music;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RoomLocalAudioDeleteAllStatement extends SharedSQLiteStatement {

    public RoomLocalAudioDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM RoomLocalAudio";
    }
}
