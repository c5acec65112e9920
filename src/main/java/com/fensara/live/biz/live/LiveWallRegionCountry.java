/*
 * Holds the wall tags for one region code: one list for the live wall and one for the party wall.
 * There are no setters or constructor arguments, so the fields are only filled by code that writes
 * them directly.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class LiveWallRegionCountry {
    /**
     * Both tag lists stay null unless filled, and the getters return the stored references
     * unchanged.
     */
    @Nullable
    private List<WallTag> liveWallTagList;
    @Nullable
    private List<WallTag> partyWallTagMapList;
    @Nullable
    private String regionCode;

    @Nullable
    public final List<WallTag> getLiveWallTagList() {
        return this.liveWallTagList;
    }

    @Nullable
    public final List<WallTag> getPartyWallTagMapList() {
        return this.partyWallTagMapList;
    }

    @Nullable
    public final String getRegionCode() {
        return this.regionCode;
    }
}
