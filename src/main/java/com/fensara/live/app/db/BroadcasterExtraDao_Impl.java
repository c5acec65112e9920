/*
 * Implementation class for BroadcasterExtraDao that declares no members of its own.
 */
package com.fensara.live.app.db;

public final class BroadcasterExtraDao_Impl implements BroadcasterExtraDao {
}
