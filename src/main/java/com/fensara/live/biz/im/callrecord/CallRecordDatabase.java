/*
 * Room database declaration at schema version 2 with CallRecord as its single entity.
 * callRecordDao is the way callers reach the call_record queries.
 */
package com.fensara.live.biz.im.callrecord;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

@Database(entities = {CallRecord.class}, version = 2)
public abstract class CallRecordDatabase extends RoomDatabase {

    public CallRecordDatabase() {
        super();
    }

    @NotNull
    public abstract CallRecordDao callRecordDao();
}
