/*
 * Room DAO for user_im: insert stores a UserIM, replacing any row with the same userId, and
 * findUserIM reads one row back by that key.
 */
package com.fensara.live.app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UserIMDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(@NotNull UserIM userIM);

    /**
     * Returns null when no row has the given userId.
     */
    @Query("select * from user_im where userId in (:usrId)")
    @Nullable
    public UserIM findUserIM(@NotNull String usrId);
}
