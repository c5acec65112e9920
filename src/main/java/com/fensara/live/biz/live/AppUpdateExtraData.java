/*
 * Serializable holder for the reason for an operation and the operator who performed it, kept as a
 * nullable string and a UserInfoMiniResp with plain getters and setters.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AppUpdateExtraData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String operationReason;
    /**
     * Because the class implements Serializable, Java serialization of an instance with a non-null
     * operator also needs UserInfoMiniResp to be serializable, or writing it fails.
     */
    @Nullable
    private UserInfoMiniResp operator;

    @Nullable
    public final String getOperationReason() {
        return operationReason;
    }

    @Nullable
    public final UserInfoMiniResp getOperator() {
        return operator;
    }

    public final void setOperationReason(@Nullable String operationReason) {
        this.operationReason = operationReason;
    }

    public final void setOperator(@Nullable UserInfoMiniResp operator) {
        this.operator = operator;
    }
}
