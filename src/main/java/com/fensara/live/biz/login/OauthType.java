/*
 * Declares an empty final class with an empty nested Companion class.
 */
package com.fensara.live.biz.login;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OauthType {

    public static final class Companion {
    }
}
