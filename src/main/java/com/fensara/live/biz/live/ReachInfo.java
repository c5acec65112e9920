/*
 * Describes one item sent to the client, with a string type code, a page target given by pageType,
 * pageUrl and pageParams, display text and an image, and optional recharge and ranking payloads.
 * String constants named after type, pageType and pageUrl hold codes to compare those fields
 * against; the class itself never compares them, and every setter stores any value given. configId
 * is the only primitive field, and everything else starts as null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class ReachInfo {
    public static final int $stable = 8;
    @NotNull
    public static final ReachInfo.Companion Companion = new ReachInfo.Companion();
    @NotNull
    public static final String PAGE_TYPE_APP = "app";
    /**
     * PAGE_TYPE_RECHARGE and PAGE_URL_RECHARGE hold the same string, so a check on pageType or on
     * pageUrl matches the same text.
     */
    @NotNull
    public static final String PAGE_TYPE_RECHARGE = "recharge_pop";
    @NotNull
    public static final String PAGE_TYPE_WEB = "web";
    @NotNull
    public static final String PAGE_URL_RECHARGE = "recharge_pop";
    /**
     * Type codes are strings of digits, not ints, so type must be compared with equals against
     * these constants rather than numerically.
     */
    @NotNull
    public static final String TYPE_DIALOG = "1";
    @NotNull
    public static final String TYPE_PENDANT = "2";
    @NotNull
    public static final String TYPE_PENDANT_PROMOTION = "3";
    /**
     * activityId and priority are boxed Long and may be null, while configId is a primitive long
     * that starts at 0 and can never be null.
     */
    @Nullable
    private Long activityId;
    private long configId;
    @Nullable
    private String content;
    @Nullable
    private String imageUrl;
    /**
     * pageParams holds string key-value pairs; the map is stored and returned by reference, so
     * changes made through the getter show up here.
     */
    @Nullable
    private Map<String, String> pageParams;
    @Nullable
    private String pageType;
    @Nullable
    private String pageUrl;
    @Nullable
    private Long priority;
    /**
     * Despite its name, this list holds ReachPendantInfo entries, not RankActivityLabel objects.
     */
    @Nullable
    private List<ReachPendantInfo> rankActivityInfoList;
    /**
     * rechargePage nests a RechargePageData, whose own integer type codes are separate from the
     * string codes on this class.
     */
    @Nullable
    private RechargePageData rechargePage;
    @Nullable
    private String title;
    @Nullable
    private String type;
    @Nullable
    private String url;

    @Nullable
    public final Long getActivityId() {
        return this.activityId;
    }

    public final long getConfigId() {
        return this.configId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final Map<String, String> getPageParams() {
        return this.pageParams;
    }

    @Nullable
    public final String getPageType() {
        return this.pageType;
    }

    @Nullable
    public final String getPageUrl() {
        return this.pageUrl;
    }

    @Nullable
    public final Long getPriority() {
        return this.priority;
    }

    @Nullable
    public final List<ReachPendantInfo> getRankActivityInfoList() {
        return this.rankActivityInfoList;
    }

    @Nullable
    public final RechargePageData getRechargePage() {
        return this.rechargePage;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setActivityId(@Nullable Long activityId) {
        this.activityId = activityId;
    }

    public final void setConfigId(long configId) {
        this.configId = configId;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setPageParams(@Nullable Map<String, String> pageParams) {
        this.pageParams = pageParams;
    }

    public final void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public final void setPageUrl(@Nullable String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPriority(@Nullable Long priority) {
        this.priority = priority;
    }

    public final void setRankActivityInfoList(@Nullable List<ReachPendantInfo> rankActivityInfoList) {
        this.rankActivityInfoList = rankActivityInfoList;
    }

    public final void setRechargePage(@Nullable RechargePageData rechargePage) {
        this.rechargePage = rechargePage;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public ReachInfo() {
    }

    public static final class Companion {
    }
}
