/*
 * Binds a RoomLocalAudio's five columns to an INSERT OR REPLACE statement in the order its SQL
 * lists them.
 */
package com.fensara.live.biz.live.music;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RoomLocalAudioInsertionAdapter extends EntityInsertionAdapter<RoomLocalAudio> {

    public RoomLocalAudioInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // nullif(?, 0) turns a dbId of 0 into NULL, so an entity that still has the default 0
        // never stores 0 as its key; OR REPLACE replaces an existing row whenever the insert hits
        // a constraint conflict.
        return "INSERT OR REPLACE INTO `RoomLocalAudio` (`invalid`,`dbId`,`path`,`name`,`duration`) VALUES (?,nullif(?, 0),?,?,?)";
    }

    @Override
    protected final void bind(final SupportSQLiteStatement statement, final RoomLocalAudio entity) {
        boolean boolean_value = entity.getInvalid();
        // SQLite has no boolean column type, so true is bound as 1 and false as 0; getAll turns it
        // back with a nonzero test.
        int boolean_value1 = boolean_value ? 1 : 0;
        statement.bindLong(1, boolean_value1);
        // Position 2 feeds the nullif placeholder, so bound 0 is stored as NULL.
        statement.bindLong(2, entity.getDbId());
        // A null path or name is bound as SQL NULL, which getAll reads back as null.
        if(entity.getPath() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPath());
        }

        if(entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }

        statement.bindLong(5, entity.getDuration());
    }
}
