/*
 * Describes one call-log row whose fields are marked as Room columns: the peer's id, name and
 * gender, plus the call type, duration and timestamp.
 */
package com.fensara.live.biz.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CallRecordInfo(
    /**
     * 信令id (String)
     */
    @ColumnInfo
    var userId: String = "",

    /**
     * 用户昵称 (String)
     */
    @ColumnInfo
    var userName: String?,

    /**
     * 用户性别 (Number)
     */
    @ColumnInfo
    var gender: Int?,

    /**
     * 通话状态 (String)
     */
    @ColumnInfo
    var callType: String?,

    /**
     * 通话时长 (Number)
     */
    @ColumnInfo
    var callDuration: Long?,

    /**
     * 通话时间戳 (Number)
     */
    @ColumnInfo
    var callTime: Long?
) {
    /**
     * 主键 (number)
     */
    @PrimaryKey
    var id: Int? = null

    /**
     * 通话次数
     */
    @Ignore
    var callCount: Int? = 1
}
