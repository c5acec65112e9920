package com.fensara.live.app.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

/**
 * Room database root. Only the user_im DAO is exposed here, although the schema also creates
 * broadcaster_extra_info and GiftItemBean.
 */
@StabilityInferred
@Database
public abstract class LivChatDatabase extends RoomDatabase {
    @NotNull
    public abstract UserIMDao userIMDao();
}
