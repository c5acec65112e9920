/*
 * A Room entity for a local audio file, adding a database key and an invalid flag to LocalAudio's
 * path, title and duration.
 */
package com.fensara.live.biz.live.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.LocalAudio

@Entity
@KeepNotProguard
class RoomLocalAudio(path: String,  title: String?, duration: Int, invalid: Boolean = false)
    : LocalAudio(path, title, duration) {
    /**
     * Primary key; RoomAudioDbTask's METHOD_INSERT2 fills it from the row id returned by insert.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo
    var dbId: Long = 0L

    /**
     * 无效数据
     * */
    @ColumnInfo
    var invalid: Boolean = invalid

    override fun toString(): String {
        return "RoomLocalAudio(dbId=$dbId, invalid=$invalid, path=$path, duration=$duration, name=$name)"
    }
}
