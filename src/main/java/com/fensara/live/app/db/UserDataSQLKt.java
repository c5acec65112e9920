/*
 * Empty final class that declares no fields or methods.
 */
package com.fensara.live.app.db;

public final class UserDataSQLKt {

}
