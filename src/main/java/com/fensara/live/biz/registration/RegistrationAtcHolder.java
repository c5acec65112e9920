/*
 * Mutable holder for one RegistrationView reference, null until a caller assigns it.
 */
package com.fensara.live.biz.registration;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * 用于保存注册页面视图
 */
@StabilityInferred(parameters = 1)
public final class RegistrationAtcHolder {

    @Nullable
    public RegistrationView registrationView;
}
