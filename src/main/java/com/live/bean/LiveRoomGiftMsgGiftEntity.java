/*
 * Describes a gift: its code, name, category, numeric type, icon, price and credit, plus two
 * animation sources, a string and an AnimationVideo object. Every value is stored exactly as set.
 * No getter derives one value from another or falls back between the two animation fields.
 */
package com.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.bean.AnimationVideo;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveRoomGiftMsgGiftEntity {
    /**
     * Null until set, like icon, category, giftCode and giftName.
     */
    @Nullable
    private String animation;
    @Nullable
    private String icon;
    @Nullable
    private String category;
    /**
     * The primitive ints type, price and credit default to 0, so an unset value reads the same as
     * an explicit 0.
     */
    private int type;
    @Nullable
    private String giftCode;
    @Nullable
    private String giftName;

    private int price;
    private int credit;
    /**
     * Held alongside the animation string; either, both or neither may be set.
     */
    @Nullable
    private AnimationVideo animationVideo;
    /**
     * The only field with a non-zero default: step is 1 on a new instance, and the setter accepts
     * any int, including 0.
     */
    private int step = 1;

    @Nullable
    public final String getAnimation() {
        return animation;
    }

    @Nullable
    public final AnimationVideo getAnimationVideo() {
        return animationVideo;
    }

    @Nullable
    public final String getCategory() {
        return category;
    }

    public final int getCredit() {
        return credit;
    }

    @Nullable
    public final String getGiftCode() {
        return giftCode;
    }

    @Nullable
    public final String getGiftName() {
        return giftName;
    }

    @Nullable
    public final String getIcon() {
        return icon;
    }

    public final int getPrice() {
        return price;
    }

    public final int getStep() {
        return step;
    }

    public final int getType() {
        return type;
    }

    public final void setAnimation(@Nullable String animation) {
        this.animation = animation;
    }

    public final void setAnimationVideo(@Nullable AnimationVideo animationVideo) {
        this.animationVideo = animationVideo;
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
}
