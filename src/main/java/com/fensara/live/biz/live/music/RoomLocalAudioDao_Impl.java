/*
 * Implements the audio DAO against one RoomDatabase. Insert and delete go through their adapter,
 * each inside a transaction on the database. getAll runs a plain SELECT and maps every cursor row
 * to a new RoomLocalAudio.
 */
package com.fensara.live.biz.live.music;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RoomLocalAudioDao_Impl implements RoomLocalAudioDao {
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE SQL and the column binding for each entity.
     */
    public final EntityInsertionAdapter<RoomLocalAudio> __insertionAdapterOfRoomLocalAudio;
    /**
     * Binds only dbId, which is the sole key used to match the row to delete.
     */
    public final EntityDeletionOrUpdateAdapter<RoomLocalAudio> __deletionAdapterOfRoomLocalAudio;

    public RoomLocalAudioDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomLocalAudio = new RoomLocalAudioInsertionAdapter(__db);
        this.__deletionAdapterOfRoomLocalAudio = new RoomLocalAudioDeletionAdapter(__db);
        new RoomLocalAudioDeleteAllStatement(__db);
    }

    @Override
    public final long insertAudio(RoomLocalAudio audio) {
        // Both database calls come before the try, so endTransaction in the finally runs only after
        // they have returned.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long rowId;
        try {
            rowId = this.__insertionAdapterOfRoomLocalAudio.insertAndReturnId(audio);
            // Reached only when the insert did not throw, whereas endTransaction below runs on both the
            // success and the failure paths.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return rowId;
    }

    @Override
    public final void deleteAudio(RoomLocalAudio audio) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // A dbId that matches no row passes without any error.
            this.__deletionAdapterOfRoomLocalAudio.handle(audio);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public final List<RoomLocalAudio> getAll() {
        String sql = "SELECT * FROM RoomLocalAudio";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The assertion runs before the query, as in the write methods, but no transaction wraps
        // this read.
        Cursor cursor = this.__db.query(query);

        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            int invalidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invalid");
            int dbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            // The cursor's row count presizes the list; an empty table yields an empty list, never
            // null.
            ArrayList<RoomLocalAudio> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // path and name keep a SQL NULL as Java null instead of turning it into an empty
                // string.
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // invalid is stored as an integer, so any nonzero value reads back as true.
                RoomLocalAudio audio = new RoomLocalAudio(path, name, cursor.getInt(durationIndex), cursor.getInt(invalidIndex) != 0);
                // dbId is not a constructor argument, so it is set on the new object after
                // construction.
                audio.setDbId(cursor.getLong(dbIdIndex));
                list.add(audio);
            }

            return list;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both run even if
            // mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
