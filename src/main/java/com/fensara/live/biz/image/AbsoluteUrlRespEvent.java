/*
 * Immutable event that pairs a success flag with an optional response wrapping a list of user
 * avatar entries, and both values are fixed at construction.
 */
package com.fensara.live.biz.image;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.wall.singlewall.UserOssAvatar;
import com.fensara.live.network.BaseResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class AbsoluteUrlRespEvent {
    @Nullable
    private final BaseResponse<ArrayList<UserOssAvatar>> resp;
    private final boolean success;

    /**
     * Takes success first and resp second, which is the reverse of the field order.
     */
    public AbsoluteUrlRespEvent(boolean success, @Nullable BaseResponse<ArrayList<UserOssAvatar>> resp) {
        this.success = success;
        this.resp = resp;
    }

    @Nullable
    public final BaseResponse<ArrayList<UserOssAvatar>> getResp() {
        return this.resp;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
