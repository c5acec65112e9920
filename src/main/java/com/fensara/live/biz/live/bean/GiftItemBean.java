/*
 * Describes one gift as a Room entity: fields marked @ColumnInfo are columns of the GiftItemBean
 * table, while @Ignore fields are not part of any row and exist only on the object in memory.
 * Twelve fields carry @ColumnInfo, dbId as the primary key plus name, code, icon, animation,
 * category, price, credit, status and unlock data, and they are exactly the twelve values the
 * insert adapter binds. Every field has a getter and setter, the constructor starts price at 0 and
 * defaultBatch at 1, and toString prints a fixed subset of fields.
 */
package com.fensara.live.biz.live.bean;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class GiftItemBean {
    public static final class Companion {}

    public static final int $stable = 8;
    @Ignore
    @Nullable
    private String activity;
    @Ignore
    @Nullable
    private String activityPic;
    @Ignore
    @Nullable
    private String activityUrl;
    @ColumnInfo
    @Nullable
    private String animation;
    /**
     * The animation string above is a column, but this animationVideo object is in memory only.
     */
    @Ignore
    @Nullable
    private AnimationVideo animationVideo;
    /**
     * Batch choices as a list of Integer, null when not provided; defaultBatch is a separate int,
     * so nothing here forces it to be one of these values.
     */
    @Ignore
    @Nullable
    private List<Integer> batchAmount;
    @ColumnInfo
    @Nullable
    private String category;
    /**
     * createTime, creator, editTime and editor are in-memory only; toString still prints them, so
     * they show as null on a bean that never had them set.
     */
    @Ignore
    @Nullable
    private Long createTime;
    @Ignore
    @Nullable
    private String creator;
    /**
     * Boxed Long columns such as credit, price, status and unlockLevel are written as SQL NULL
     * when null, so null and 0 stay distinct in the table.
     */
    @ColumnInfo
    @Nullable
    private Long credit;
    /**
     * Primary key as a primitive long, so it is 0 until set; the insert query wraps it in
     * nullif(?, 0), so 0 is written as NULL and SQLite assigns a new rowid, while a non-zero key
     * replaces any row with the same key.
     */
    @ColumnInfo
    @PrimaryKey
    @NonNull
    private long dbId;
    /**
     * Starts at 1 from the constructor and is not stored.
     */
    @Ignore
    private int defaultBatch;
    @Ignore
    @Nullable
    private Long editTime;
    @Ignore
    @Nullable
    private String editor;
    @ColumnInfo
    @Nullable
    private String giftCode;
    @ColumnInfo
    @Nullable
    private String giftName;
    @ColumnInfo
    @Nullable
    private String icon;
    /**
     * id is an in-memory Long separate from the dbId key; both appear in toString, but only dbId
     * is written to the table.
     */
    @Ignore
    @Nullable
    private Long id;
    /**
     * Selection flag held only in memory; it defaults to false and is read through isSelect and
     * written through setSelect.
     */
    @Ignore
    private boolean isSelect;
    @Ignore
    @Nullable
    private PackageGiftItemBean packageGiftItemBean;
    /**
     * The constructor sets this to 0, not null, so a new bean is written with price 0 unless
     * setPrice(null) is called.
     */
    @ColumnInfo
    @Nullable
    private Long price;
    @ColumnInfo
    @Nullable
    private Long status;
    /**
     * int type defaults to 0 and has no column.
     */
    @Ignore
    private int type;
    @ColumnInfo
    @Nullable
    private String unlockIcon;
    @ColumnInfo
    @Nullable
    private Long unlockLevel;
    /**
     * Stored through intValue widened to long, since the insert adapter binds integers only as
     * long.
     */
    @ColumnInfo
    @Nullable
    private Integer unlockType;
    @Ignore
    @Nullable
    private Long version;
    @NotNull
    public static final Companion Companion = new Companion();
    public static final int LOCK_TYPE_ARISTOCRAT_LEVEL = 4;
    public static final int LOCK_TYPE_LEVEL = 1;

    /**
     * Only price and defaultBatch get values here; every other reference field starts null and
     * every other primitive starts at 0 or false.
     */
    public GiftItemBean() {
        super();
        this.price = Long.valueOf(0);
        this.defaultBatch = 1;
    }

    @Override
    @NotNull
    public String toString() {
        // Column and in-memory fields are mixed in one line, for example dbId and price from
        // columns next to id, version, isSelect, defaultBatch, activity and type that are not;
        // null values print as "null".
        StringBuilder sb = new StringBuilder("GiftItemBean(dbId=");
        sb.append(this.dbId);
        sb.append(", animation=");
        sb.append(this.animation);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", creator=");
        sb.append(this.creator);
        sb.append(", credit=");
        sb.append(this.credit);
        sb.append(", editTime=");
        sb.append(this.editTime);
        sb.append(", editor=");
        sb.append(this.editor);
        sb.append(", giftCode=");
        sb.append(this.giftCode);
        sb.append(", giftName=");
        sb.append(this.giftName);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", unlockLevel=");
        sb.append(this.unlockLevel);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", isSelect=");
        sb.append(this.isSelect);
        sb.append(", defaultBatch=");
        sb.append(this.defaultBatch);
        sb.append(", activity=");
        sb.append(this.activity);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }

    @Nullable
    public final String getActivity() {
        return this.activity;
    }

    @Nullable
    public final String getActivityPic() {
        return this.activityPic;
    }

    @Nullable
    public final String getActivityUrl() {
        return this.activityUrl;
    }

    @Nullable
    public final String getAnimation() {
        return this.animation;
    }

    @Nullable
    public final AnimationVideo getAnimationVideo() {
        return this.animationVideo;
    }

    @Nullable
    public final List<Integer> getBatchAmount() {
        return this.batchAmount;
    }

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final Long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    @Nullable
    public final Long getCredit() {
        return this.credit;
    }

    /**
     * Returns 0 for a bean that has not been given a key, which the insert query turns into a
     * freshly assigned rowid.
     */
    public final long getDbId() {
        return this.dbId;
    }

    public final int getDefaultBatch() {
        return this.defaultBatch;
    }

    @Nullable
    public final Long getEditTime() {
        return this.editTime;
    }

    @Nullable
    public final String getEditor() {
        return this.editor;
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

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final PackageGiftItemBean getPackageGiftItemBean() {
        return this.packageGiftItemBean;
    }

    /**
     * May be null after setPrice(null), even though the constructor starts it at 0; unboxing
     * without a check throws NullPointerException.
     */
    @Nullable
    public final Long getPrice() {
        return this.price;
    }

    @Nullable
    public final Long getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final String getUnlockIcon() {
        return this.unlockIcon;
    }

    @Nullable
    public final Long getUnlockLevel() {
        return this.unlockLevel;
    }

    @Nullable
    public final Integer getUnlockType() {
        return this.unlockType;
    }

    @Nullable
    public final Long getVersion() {
        return this.version;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setActivity(@Nullable String activity) {
        this.activity = activity;
    }

    public final void setActivityPic(@Nullable String activityPic) {
        this.activityPic = activityPic;
    }

    public final void setActivityUrl(@Nullable String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public final void setAnimation(@Nullable String animation) {
        this.animation = animation;
    }

    public final void setAnimationVideo(@Nullable AnimationVideo animationVideo) {
        this.animationVideo = animationVideo;
    }

    public final void setBatchAmount(@Nullable List<Integer> batchAmount) {
        this.batchAmount = batchAmount;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setCreateTime(@Nullable Long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setCredit(@Nullable Long credit) {
        this.credit = credit;
    }

    /**
     * Setting 0 makes the next insert assign a fresh rowid through nullif; setting an existing key
     * makes INSERT OR REPLACE overwrite that row, for example 7 replaces the row keyed 7.
     */
    public final void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * No range check: 0 or a negative batch is stored as given.
     */
    public final void setDefaultBatch(int defaultBatch) {
        this.defaultBatch = defaultBatch;
    }

    public final void setEditTime(@Nullable Long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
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

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    public final void setPackageGiftItemBean(@Nullable PackageGiftItemBean packageGiftItemBean) {
        this.packageGiftItemBean = packageGiftItemBean;
    }

    /**
     * Accepts null, which the insert adapter then binds as SQL NULL instead of the constructor's
     * 0.
     */
    public final void setPrice(@Nullable Long price) {
        this.price = price;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setStatus(@Nullable Long status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnlockIcon(@Nullable String unlockIcon) {
        this.unlockIcon = unlockIcon;
    }

    public final void setUnlockLevel(@Nullable Long unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public final void setUnlockType(@Nullable Integer unlockType) {
        this.unlockType = unlockType;
    }

    public final void setVersion(@Nullable Long version) {
        this.version = version;
    }

    /**
     * The insert adapter binds none of micAnimation, micAnimationType or isFunnyGift, so writing a
     * bean through it leaves these values out of the row.
     */
    @Nullable
    private String micAnimation;
    @Nullable
    private String micAnimationType;
    /**
     * Defaults to false; exposed through isFunnyGift and setFunnyGift.
     */
    private boolean isFunnyGift;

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

    public final boolean isFunnyGift() {
        return this.isFunnyGift;
    }

    public final void setFunnyGift(boolean value) {
        this.isFunnyGift = value;
    }

    /**
     * sustainCount is a boxed Long, so an absent count reads as null rather than 0; like the mic
     * fields it is not bound by the insert adapter.
     */
    @Nullable
    private Long sustainCount;
    /**
     * Two separate nullable Media references, each set and read independently, so either, both or
     * neither may be present.
     */
    @Nullable
    private com.fensara.live.biz.live.bean.Media sustainEffectMp4Media;
    @Nullable
    private com.fensara.live.biz.live.bean.Media sustainEffectSvgaMedia;

    @Nullable
    public final Long getSustainCount() {
        return this.sustainCount;
    }

    public final void setSustainCount(@Nullable Long value) {
        this.sustainCount = value;
    }

    @Nullable
    public final com.fensara.live.biz.live.bean.Media getSustainEffectMp4Media() {
        return this.sustainEffectMp4Media;
    }

    public final void setSustainEffectMp4Media(@Nullable com.fensara.live.biz.live.bean.Media value) {
        this.sustainEffectMp4Media = value;
    }

    @Nullable
    public final com.fensara.live.biz.live.bean.Media getSustainEffectSvgaMedia() {
        return this.sustainEffectSvgaMedia;
    }

    public final void setSustainEffectSvgaMedia(@Nullable com.fensara.live.biz.live.bean.Media value) {
        this.sustainEffectSvgaMedia = value;
    }
}
