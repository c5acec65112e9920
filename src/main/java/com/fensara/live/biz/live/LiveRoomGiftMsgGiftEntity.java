/*
 * Describes a gift shown in a message: code, name, category, icon, price, credit, type, step and
 * animation sources. Most ints default to 0 and most references to null; step is the exception and
 * starts at 1.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.bean.AnimationVideo;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class LiveRoomGiftMsgGiftEntity {
    public static final int $stable = 8;

    /**
     * The only field with a non-zero default. setStep accepts any int, including 0 or negative
     * values.
     */
    private int step = 1;
    /**
     * The animation string and animationVideo object are independent; either, both or neither may
     * be set.
     */
    @Nullable
    private String animation;
    @Nullable
    private AnimationVideo animationVideo;
    @Nullable
    private String category;
    /**
     * Primitive ints that read 0 until set, unchecked by their setters.
     */
    private int credit;
    @Nullable
    private String giftCode;
    @Nullable
    private String giftName;
    @Nullable
    private String icon;
    private int price;
    private int type;

    @Nullable
    public final String getAnimation() {
        return this.animation;
    }

    @Nullable
    public final AnimationVideo getAnimationVideo() {
        return this.animationVideo;
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    public final int getCredit() {
        return this.credit;
    }

    @Nullable
    public final String getGiftCode() {
        return this.giftCode;
    }

    @Nullable
    public final String getGiftName() {
        return this.giftName;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getStep() {
        return this.step;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAnimation(@Nullable String animation) {
        this.animation = animation;
    }

    public final void setAnimationVideo(@Nullable AnimationVideo animationVideo2) {
        this.animationVideo = animationVideo2;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setCredit(int credit) {
        this.credit = credit;
    }

    public final void setGiftCode(@Nullable String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftName(@Nullable String giftName) {
        this.giftName = giftName;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Two independent nullable strings; setting micAnimation does not set micAnimationType, so
     * either can be null while the other holds a value.
     */
    @Nullable
    private String micAnimation;
    @Nullable
    private String micAnimationType;

    @Nullable
    public final String getMicAnimation() {
        return this.micAnimation;
    }

    public final void setMicAnimation(@Nullable String value) {
        this.micAnimation = value;
    }

    @Nullable
    public final String getMicAnimationType() {
        return this.micAnimationType;
    }

    public final void setMicAnimationType(@Nullable String value) {
        this.micAnimationType = value;
    }
}
