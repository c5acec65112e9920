/*
 * Declares an empty class whose only member is an empty nested class.
 */
package com.fensara.live.biz.account;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AnchorGrade {

    public static final class Companion {
    }
}
