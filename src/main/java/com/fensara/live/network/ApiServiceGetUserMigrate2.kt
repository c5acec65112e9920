package com.fensara.live.network

import com.fensara.live.app.db.migrate.Migratebean

/**
 * Routes the Throwable from a user migrate request to the callback's onError, and does nothing if
 * the callback is null.
 */
internal class ApiServiceGetUserMigrate2(private val callback: Callback<BaseResponse<Migratebean>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
