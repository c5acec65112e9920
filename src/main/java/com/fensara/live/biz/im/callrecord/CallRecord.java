/*
 * Room entity whose only field is an integer primary key, also mapped to the JSON key "id". The
 * insert and update bindings in the DAO read it through getId.
 */
package com.fensara.live.biz.im.callrecord;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public final class CallRecord {

    @PrimaryKey
    @SerializedName(value = "id")
    private int id;

    public CallRecord() {
        super();
    }

    public final int getId() {
        return id;
    }
}
