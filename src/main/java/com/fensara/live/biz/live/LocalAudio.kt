/*
 * Describes a local audio file by path, optional name and duration, each mapped to a Room column;
 * the class is open for subclassing.
 */
package com.fensara.live.biz.live

import androidx.room.ColumnInfo
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
open class LocalAudio(@ColumnInfo open val path: String,
                      @ColumnInfo open var name: String?,
                      @ColumnInfo open var duration: Int)
