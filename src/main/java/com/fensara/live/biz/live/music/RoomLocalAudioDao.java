/*
 * Room data access contract for stored RoomLocalAudio rows: insert one row and get its long
 * result, read all rows, or delete one row.
 */
package com.fensara.live.biz.live.music;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RoomLocalAudioDao {
    @Insert
    long insertAudio(@NotNull RoomLocalAudio audio);

    /**
     * getAll is marked nullable, so callers must handle null even though the implementation always
     * builds a list.
     */
    @Query("SELECT * FROM RoomLocalAudio")
    @Nullable
    List<RoomLocalAudio> getAll();

    @Delete
    void deleteAudio(@NotNull RoomLocalAudio audio);

    final class DefaultImpls {
    }
}
