/*
 * Room DAO interface for BroadcasterExtra that declares no query or write methods.
 */
package com.fensara.live.app.db;

import androidx.room.Dao;

@Dao
public interface BroadcasterExtraDao {
}
