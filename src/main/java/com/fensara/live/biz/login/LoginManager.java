/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.fensara.live.biz.login;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LoginManager {
}
