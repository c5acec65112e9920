/*
 * Room entity for the user_im table, one row per userId, with public fields that map one to one
 * onto the table's columns. Every column except the key is nullable.
 */
package com.fensara.live.app.db;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "user_im")
@StabilityInferred(parameters = 0)
public final class UserIM {
    /**
     * Starts as the empty string rather than null, matching the NOT NULL primary-key column.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo
    @NotNull
    public String userId = "";
    @ColumnInfo
    @Nullable
    public String nickname;
    @ColumnInfo
    @Nullable
    public String avatar;
    @ColumnInfo
    @Nullable
    public String avatarUrl;
    /**
     * Numeric and flag-like values such as gender, age and isFriend are boxed Integers, so a
     * missing value stays null rather than reading as 0.
     */
    @ColumnInfo
    @Nullable
    public Integer gender;
    @ColumnInfo
    @Nullable
    public Integer age;
    @ColumnInfo
    @Nullable
    public Integer userType;
    @ColumnInfo
    @Nullable
    public String country;
    @ColumnInfo
    @Nullable
    public String registerCountry;
    @ColumnInfo
    @Nullable
    public String avatarThumbUrl;
    @ColumnInfo
    @Nullable
    public Integer isFriend;
    @ColumnInfo
    @Nullable
    public String about;
    @ColumnInfo
    @Nullable
    public String birthday;
    @ColumnInfo
    @Nullable
    public String favors;
    @ColumnInfo
    @Nullable
    public Integer unitPrice;
    @ColumnInfo
    @Nullable
    public Integer vipUnitPrice;
    @ColumnInfo
    @Nullable
    public String avatarMiddleThumbUrl;
    @ColumnInfo
    @Nullable
    public String language;
    @ColumnInfo
    @Nullable
    public Integer isAnswer;
    @ColumnInfo
    @Nullable
    public Integer isRecharge;
    @ColumnInfo
    @Nullable
    public Integer isShowReviewSupplementTips;
    @ColumnInfo
    @Nullable
    public Integer availableCoins;
    /**
     * New objects start at 0, but a row read back can still hold null, because the column is
     * nullable.
     */
    @ColumnInfo
    @Nullable
    public Integer auditStatus = 0;
}
