/*
 * Empty final class, marked stable for Compose, with no members.
 */
package com.fensara.live.app.db;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class BroadcasterExtraSQL {
}
