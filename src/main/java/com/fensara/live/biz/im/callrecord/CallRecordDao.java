/*
 * Declares Room queries on the call_record table: delete the rows whose callTime equals a given
 * value, delete every row, and read all rows as CallRecordInfo objects.
 */
package com.fensara.live.biz.im.callrecord;

import androidx.room.Dao;
import androidx.room.Query;

import com.fensara.live.biz.entity.CallRecordInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface CallRecordDao {

    /**
     * Matching is by exact equality, so every row sharing that callTime is removed, and a time
     * with no match deletes nothing.
     */
    @Query(value = "DELETE FROM call_record where callTime =:callTime")
    void deleteByCallTime(long callTime);

    @Query(value = "DELETE FROM call_record")
    void deleteAll();

    @Query(value = "SELECT * FROM call_record")
    @NotNull
    List<CallRecordInfo> getAll();
}
