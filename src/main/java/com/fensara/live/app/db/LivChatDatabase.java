/*
 * Room database declaration at schema version 7 over four entity tables, with schema export turned
 * off. Room generates LivChatDatabase_Impl, which builds these tables and returns the two DAOs
 * declared here.
 */
package com.fensara.live.app.db;

import com.fensara.live.biz.live.music.RoomLocalAudio;
import com.fensara.live.biz.live.music.RoomLocalAudioDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fensara.live.biz.live.bean.GiftItemBean;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Database(entities = {UserIM.class, BroadcasterExtra.class, GiftItemBean.class, RoomLocalAudio.class}, version = 7, exportSchema = false)
public abstract class LivChatDatabase extends RoomDatabase {
    @NotNull
    public abstract UserIMDao userIMDao();

    @NotNull
    public abstract RoomLocalAudioDao audioDao();
}
