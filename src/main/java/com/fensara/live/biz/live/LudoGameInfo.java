/*
 * Holds the settings for one Ludo game entry: app id, app key, icon, mgId, display name and room
 * id, all nullable strings. Each getter returns what its setter last stored, and the class can go
 * through Java serialization.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape; adding or changing fields changes that id, and old serialized forms then fail to read.
 */
@KeepNotProguard
public final class LudoGameInfo implements Serializable {
    @Nullable
    private String appId;
    @Nullable
    private String appKey;
    @Nullable
    private String icon;
    @Nullable
    private String mgId;
    @Nullable
    private String name;
    /**
     * The room id is a string and is stored unchanged; nothing here checks its format.
     */
    @Nullable
    private String roomId;

    @Nullable
    public final String getAppId() {
        return this.appId;
    }

    @Nullable
    public final String getAppKey() {
        return this.appKey;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getMgId() {
        return this.mgId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getRoomId() {
        return this.roomId;
    }

    public final void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public final void setAppKey(@Nullable String appKey) {
        this.appKey = appKey;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setMgId(@Nullable String mgId) {
        this.mgId = mgId;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }
}
