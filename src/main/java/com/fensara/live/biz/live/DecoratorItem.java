/*
 * Describes one decoration record as a large set of nullable, settable fields, with no behaviour
 * beyond getters and setters. Defaults come from two places: some fields are initialized where
 * they are declared, and the rest in the no-argument constructor, which runs after the declared
 * initializers. The class is Serializable and not final, so it can be serialized whole or
 * subclassed, but every accessor is final.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * DecoratorItem：装饰数据
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public class DecoratorItem implements Serializable {
    /**
     * Compose reads this value, together with the StabilityInferred annotation, when deciding
     * whether instances count as stable. The classes here that expose setters carry 8, while
     * CallStatus and InviteCodeArgs, which have no setters, carry 0.
     */
    public static final int $stable = 8;
    /**
     * Starts null, as do the other fields that get neither an initializer nor a constructor
     * assignment: categorySort, conditionText, decoratorSource, expireTimeText,
     * extraEnterDecoratorUrl, fontColor, getTimeText, hours and sort.
     */
    @Nullable
    private String categoryId;
    @Nullable
    private Integer categorySort;
    @Nullable
    private String code = "";
    @Nullable
    private String conditionText;
    @Nullable
    private Integer decorated = 0;
    /**
     * Because the class is Serializable, Java serialization of a DecoratorItem fails with
     * NotSerializableException if this field holds an object whose class is not serializable.
     */
    @Nullable
    private DecoratorSource decoratorSource;
    @Nullable
    private Integer decoratorType = 0;
    @Nullable
    private Long expireTime;
    @Nullable
    private String expireTimeText;
    @Nullable
    private String extraEnterDecoratorUrl;
    @Nullable
    private String fontColor;
    @Nullable
    private String getTimeText;
    @Nullable
    private String hours;
    @Nullable
    private Long id;
    /**
     * Paired with isExpired() and setExpired(...) rather than a getIsExpired form. The constructor
     * sets it to FALSE, so it is non-null on a new object, but the setter can make it null.
     */
    @Nullable
    private Boolean isExpired;
    @Nullable
    private String name;
    /**
     * A primitive, so unlike the boxed flags it can never be null, and it defaults to false
     * without any constructor assignment.
     */
    private boolean owned;
    @Nullable
    private Long receiveTime;
    @Nullable
    private Integer sort;
    @Nullable
    private String sourceMediaUrl;
    @Nullable
    private String sourceUrl;
    @Nullable
    private String thumbnailUrl;
    @Nullable
    private String userId;

    /**
     * Fills nine fields after the declared initializers have run: expireTime, id and receiveTime
     * get the same boxed 0L, isExpired gets FALSE, and name, sourceUrl, thumbnailUrl,
     * sourceMediaUrl and userId get empty strings. Sharing one Long object is harmless because
     * Long is immutable, and a setter replaces the reference rather than changing the object.
     */
    public DecoratorItem() {
        Long zero = 0L;
        this.expireTime = zero;
        this.id = zero;
        Boolean notExpired = Boolean.FALSE;
        this.isExpired = notExpired;
        this.name = "";
        this.receiveTime = zero;
        this.sourceUrl = "";
        this.thumbnailUrl = "";
        this.sourceMediaUrl = "";
        this.userId = "";
    }

    @Nullable
    public final String getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final Integer getCategorySort() {
        return this.categorySort;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getConditionText() {
        return this.conditionText;
    }

    @Nullable
    public final Integer getDecorated() {
        return this.decorated;
    }

    @Nullable
    public final DecoratorSource getDecoratorSource() {
        return this.decoratorSource;
    }

    @Nullable
    public final Integer getDecoratorType() {
        return this.decoratorType;
    }

    @Nullable
    public final Long getExpireTime() {
        return this.expireTime;
    }

    @Nullable
    public final String getExpireTimeText() {
        return this.expireTimeText;
    }

    @Nullable
    public final String getExtraEnterDecoratorUrl() {
        return this.extraEnterDecoratorUrl;
    }

    @Nullable
    public final String getFontColor() {
        return this.fontColor;
    }

    @Nullable
    public final String getGetTimeText() {
        return this.getTimeText;
    }

    @Nullable
    public final String getHours() {
        return this.hours;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final boolean getOwned() {
        return this.owned;
    }

    @Nullable
    public final Long getReceiveTime() {
        return this.receiveTime;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    @Nullable
    public final String getSourceMediaUrl() {
        return this.sourceMediaUrl;
    }

    @Nullable
    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    @Nullable
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Returns the field as it is, so a caller that tests it in a condition must handle null after
     * setExpired(null).
     */
    @Nullable
    public final Boolean isExpired() {
        return this.isExpired;
    }

    public final void setCategoryId(@Nullable String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategorySort(@Nullable Integer categorySort) {
        this.categorySort = categorySort;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setConditionText(@Nullable String conditionText) {
        this.conditionText = conditionText;
    }

    public final void setDecorated(@Nullable Integer decorated) {
        this.decorated = decorated;
    }

    public final void setDecoratorSource(@Nullable DecoratorSource decoratorSource) {
        this.decoratorSource = decoratorSource;
    }

    public final void setDecoratorType(@Nullable Integer decoratorType) {
        this.decoratorType = decoratorType;
    }

    public final void setExpireTime(@Nullable Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setExpireTimeText(@Nullable String expireTimeText) {
        this.expireTimeText = expireTimeText;
    }

    public final void setExpired(@Nullable Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public final void setExtraEnterDecoratorUrl(@Nullable String extraEnterDecoratorUrl) {
        this.extraEnterDecoratorUrl = extraEnterDecoratorUrl;
    }

    public final void setFontColor(@Nullable String fontColor) {
        this.fontColor = fontColor;
    }

    public final void setGetTimeText(@Nullable String getTimeText) {
        this.getTimeText = getTimeText;
    }

    public final void setHours(@Nullable String hours) {
        this.hours = hours;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOwned(boolean owned) {
        this.owned = owned;
    }

    public final void setReceiveTime(@Nullable Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }

    public final void setSourceMediaUrl(@Nullable String sourceMediaUrl) {
        this.sourceMediaUrl = sourceMediaUrl;
    }

    public final void setSourceUrl(@Nullable String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setThumbnailUrl(@Nullable String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
