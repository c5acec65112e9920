/*
 * Describes one PK task: code, title, progress, credit reward and whether it has been collected.
 * It is read-only, and its fields are only filled by direct writes.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.invite.TaskProgressResp;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PKTaskInfo {
    @Nullable
    private String code;
    /**
     * A primitive flag, so it reads false until written; a null can never be reported here, unlike
     * the nullable fields.
     */
    private boolean collect;
    @Nullable
    private TaskProgressResp progress;
    /**
     * A primitive long that reads 0 until written.
     */
    private long rewardCredit;
    @Nullable
    private String title;

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final boolean getCollect() {
        return this.collect;
    }

    @Nullable
    public final TaskProgressResp getProgress() {
        return this.progress;
    }

    public final long getRewardCredit() {
        return this.rewardCredit;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }
}
