/*
 * Empty final class with no fields or methods.
 */
package com.fensara.live.app.db;

public final class BroadcasterExtraInfoSQLKt {
}
