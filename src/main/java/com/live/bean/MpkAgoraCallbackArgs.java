/*
 * Holds stream statistics for one channel: sent and received byte counts, current and average
 * kbps, bit and frame rates, packet loss, quality, frozen rate and total duration. Every value is
 * kept as a String. Each field has only a getter and a setter, so the class stores and returns
 * text without computing anything.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class MpkAgoraCallbackArgs {
    /**
     * Each field starts as an empty string, so an unset statistic reads as "" rather than null or
     * zero. Code that needs a number must parse it and decide how to treat that empty default.
     */
    private String channelName = "";
    private String frozenRateAverage = "";
    private String receiveBitRateAverage = "";
    private String rendererOutputFrameRateAverage = "";
    /**
     * The rx-prefixed and tx-prefixed fields are independent: setting one never changes its
     * counterpart. No average here is computed from the current value beside it.
     */
    private String rxBytes = "";
    private String rxKbps = "";
    private String rxKbpsAverage = "";
    private String rxStreamType = "";
    private String sentBitRateAverage = "";
    private String sentFrameRateAverage = "";
    /**
     * totalDuration is text like the rest, and no unit is fixed for it here, so writer and reader
     * must agree on one.
     */
    private String totalDuration = "";
    private String txBytes = "";
    private String txKbps = "";
    private String txKbpsAverage = "";
    /**
     * The three packet loss values are stored separately; nothing in this class relates them to
     * each other or checks their range.
     */
    private String txPacketLossRate = "";
    private String txPacketLossRateFactor = "";
    private String txQualityAverage = "";
    private String txValidPacketLossRate = "";

    /**
     * Getters are marked nullable because the setters accept null and store it over the empty
     * default.
     */
    @Nullable
    public final String getChannelName() {
        return this.channelName;
    }

    @Nullable
    public final String getFrozenRateAverage() {
        return this.frozenRateAverage;
    }

    @Nullable
    public final String getReceiveBitRateAverage() {
        return this.receiveBitRateAverage;
    }

    @Nullable
    public final String getRendererOutputFrameRateAverage() {
        return this.rendererOutputFrameRateAverage;
    }

    @Nullable
    public final String getRxBytes() {
        return this.rxBytes;
    }

    @Nullable
    public final String getRxKbps() {
        return this.rxKbps;
    }

    @Nullable
    public final String getRxKbpsAverage() {
        return this.rxKbpsAverage;
    }

    /**
     * rxStreamType is also held as free text, with no set of allowed values enforced.
     */
    @Nullable
    public final String getRxStreamType() {
        return this.rxStreamType;
    }

    @Nullable
    public final String getSentBitRateAverage() {
        return this.sentBitRateAverage;
    }

    @Nullable
    public final String getSentFrameRateAverage() {
        return this.sentFrameRateAverage;
    }

    @Nullable
    public final String getTotalDuration() {
        return this.totalDuration;
    }

    @Nullable
    public final String getTxBytes() {
        return this.txBytes;
    }

    @Nullable
    public final String getTxKbps() {
        return this.txKbps;
    }

    @Nullable
    public final String getTxKbpsAverage() {
        return this.txKbpsAverage;
    }

    @Nullable
    public final String getTxPacketLossRate() {
        return this.txPacketLossRate;
    }

    @Nullable
    public final String getTxPacketLossRateFactor() {
        return this.txPacketLossRateFactor;
    }

    @Nullable
    public final String getTxQualityAverage() {
        return this.txQualityAverage;
    }

    @Nullable
    public final String getTxValidPacketLossRate() {
        return this.txValidPacketLossRate;
    }

    /**
     * Each setter overwrites one field as given, with no parsing, trimming or validation.
     * Malformed text is kept and only shows up when a caller tries to use it.
     */
    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setFrozenRateAverage(String frozenRateAverage) {
        this.frozenRateAverage = frozenRateAverage;
    }

    public final void setReceiveBitRateAverage(String receiveBitRateAverage) {
        this.receiveBitRateAverage = receiveBitRateAverage;
    }

    public final void setRendererOutputFrameRateAverage(String rendererOutputFrameRateAverage) {
        this.rendererOutputFrameRateAverage = rendererOutputFrameRateAverage;
    }

    public final void setRxBytes(String rxBytes) {
        this.rxBytes = rxBytes;
    }

    public final void setRxKbps(String rxKbps) {
        this.rxKbps = rxKbps;
    }

    public final void setRxKbpsAverage(String rxKbpsAverage) {
        this.rxKbpsAverage = rxKbpsAverage;
    }

    public final void setRxStreamType(String rxStreamType) {
        this.rxStreamType = rxStreamType;
    }

    public final void setSentBitRateAverage(String sentBitRateAverage) {
        this.sentBitRateAverage = sentBitRateAverage;
    }

    public final void setSentFrameRateAverage(String sentFrameRateAverage) {
        this.sentFrameRateAverage = sentFrameRateAverage;
    }

    public final void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public final void setTxBytes(String txBytes) {
        this.txBytes = txBytes;
    }

    public final void setTxKbps(String txKbps) {
        this.txKbps = txKbps;
    }

    public final void setTxKbpsAverage(String txKbpsAverage) {
        this.txKbpsAverage = txKbpsAverage;
    }

    public final void setTxPacketLossRate(String txPacketLossRate) {
        this.txPacketLossRate = txPacketLossRate;
    }

    public final void setTxPacketLossRateFactor(String txPacketLossRateFactor) {
        this.txPacketLossRateFactor = txPacketLossRateFactor;
    }

    public final void setTxQualityAverage(String txQualityAverage) {
        this.txQualityAverage = txQualityAverage;
    }

    public final void setTxValidPacketLossRate(String txValidPacketLossRate) {
        this.txValidPacketLossRate = txValidPacketLossRate;
    }
}
