/*
 * Room entity for the broadcaster_extra_info table, holding only the userId primary key; the
 * table's value column has no matching field here.
 */
package com.fensara.live.app.db;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "broadcaster_extra_info")
@StabilityInferred(parameters = 0)
public final class BroadcasterExtra {
    @PrimaryKey
    @NonNull
    @ColumnInfo
    @NotNull
    public String userId = "";
}
