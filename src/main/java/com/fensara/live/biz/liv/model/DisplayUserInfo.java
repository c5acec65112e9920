/*
 * A mutable set of one user's profile values: age, an avatar held as a Glide GlideUrl, country,
 * gender, name, unit price and user id. They are read and written only through getters and setters
 * that do no checks, and Call carries one of these in its displayUserInfo field.
 */
package com.fensara.live.biz.liv.model;

import com.bumptech.glide.load.model.GlideUrl;
import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class DisplayUserInfo {

    @Nullable
    private Integer age = 0;

    /**
     * avatarUrl starts null, so image loading code must handle a missing GlideUrl.
     */
    @Nullable
    private GlideUrl avatarUrl;

    @Nullable
    private String country = "";

    @Nullable
    private Integer gender = 0;

    @Nullable
    private String name = "";

    /**
     * unitPrice starts null while age and gender start at 0, so unboxing it before it is set
     * throws NullPointerException; nothing here copies it to or from Call's own unitPrice.
     */
    @Nullable
    private Integer unitPrice;

    @Nullable
    private String userId = "";

    @Nullable
    public final Integer getAge() {
        return age;
    }

    @Nullable
    public final GlideUrl getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public final String getCountry() {
        return country;
    }

    @Nullable
    public final Integer getGender() {
        return gender;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final Integer getUnitPrice() {
        return unitPrice;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setAge(@Nullable Integer num) {
        this.age = num;
    }

    public final void setAvatarUrl(@Nullable GlideUrl glideUrl) {
        this.avatarUrl = glideUrl;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setGender(@Nullable Integer num) {
        this.gender = num;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setUnitPrice(@Nullable Integer num) {
        this.unitPrice = num;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
