/*
 * Pairs a user's id with a list of Item entries. Each entry describes that user's relation to one
 * target user: whether IM is allowed and the block state in each direction.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class UserRelationDetailResp {
    public static final int $stable = 8;

    @Nullable
    private List<Item> detailList;

    @Nullable
    private String userId;

    /**
     * Item has getters only, so its fields stay null unless set by reflection. blockMe and
     * blockedByMe are separate flags, and nothing here keeps them consistent.
     */
    @KeepNotProguard
    @StabilityInferred(parameters = 0)
    public static final class Item {
        public static final int $stable = 0;

        @Nullable
        private Boolean allowIM;

        @Nullable
        private Boolean blockMe;

        @Nullable
        private Boolean blockedByMe;

        @Nullable
        private String targetUserId;

        @Nullable
        public final Boolean getAllowIM() {
            return this.allowIM;
        }

        @Nullable
        public final Boolean getBlockMe() {
            return this.blockMe;
        }

        @Nullable
        public final Boolean getBlockedByMe() {
            return this.blockedByMe;
        }

        @Nullable
        public final String getTargetUserId() {
            return this.targetUserId;
        }
    }

    @Nullable
    public final List<Item> getDetailList() {
        return this.detailList;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Only the list can be set in code; userId has no setter. The list is stored by reference, not
     * copied.
     */
    public final void setDetailList(@Nullable List<Item> detailList) {
        this.detailList = detailList;
    }
}
