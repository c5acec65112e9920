/*
 * A mutable holder for the details of one call: the Activity that starts it, the target user id,
 * type, source, mode, free flag, coin and price figures, match gender, and a DisplayUserInfo for
 * the other party. Every field has a plain getter and setter with no checks, so values are only as
 * valid as the caller makes them.
 */
package com.fensara.live.biz.liv.model;

import android.app.Activity;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class Call {

    /**
     * Holds a strong reference to the Activity for as long as this object lives, so keeping a Call
     * after the Activity finishes also keeps that Activity in memory.
     */
    @Nullable
    private Activity activity;

    @Nullable
    private String toUserId = "";

    /**
     * callType and callSource default to 1 and 3 until a setter changes them, and as primitives
     * they can never be null.
     */
    private int callType = 1;

    private int callSource = 3;

    @Nullable
    private DisplayUserInfo displayUserInfo;

    @Nullable
    private Boolean isFree = false;

    @Nullable
    private Integer callMode = 1;

    @Nullable
    private Integer matchCoins = 0;

    /**
     * unitPrice and matchGender start as null, unlike the other boxed fields, so unboxing either
     * before it is set throws NullPointerException.
     */
    @Nullable
    private Integer unitPrice;

    @Nullable
    private Integer matchGender;

    @Nullable
    public final Activity getActivity() {
        return activity;
    }

    @Nullable
    public final Integer getCallMode() {
        return callMode;
    }

    public final int getCallSource() {
        return callSource;
    }

    public final int getCallType() {
        return callType;
    }

    @Nullable
    public final DisplayUserInfo getDisplayUserInfo() {
        return displayUserInfo;
    }

    @Nullable
    public final Integer getMatchCoins() {
        return matchCoins;
    }

    @Nullable
    public final Integer getMatchGender() {
        return matchGender;
    }

    @Nullable
    public final String getToUserId() {
        return toUserId;
    }

    @Nullable
    public final Integer getUnitPrice() {
        return unitPrice;
    }

    @Nullable
    public final Boolean isFree() {
        return isFree;
    }

    public final void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public final void setCallMode(@Nullable Integer num) {
        this.callMode = num;
    }

    public final void setCallSource(int callSource) {
        this.callSource = callSource;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }

    public final void setDisplayUserInfo(@Nullable DisplayUserInfo displayUserInfo) {
        this.displayUserInfo = displayUserInfo;
    }

    public final void setFree(@Nullable Boolean bool) {
        this.isFree = bool;
    }

    public final void setMatchCoins(@Nullable Integer num) {
        this.matchCoins = num;
    }

    public final void setMatchGender(@Nullable Integer num) {
        this.matchGender = num;
    }

    public final void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }

    public final void setUnitPrice(@Nullable Integer num) {
        this.unitPrice = num;
    }
}
