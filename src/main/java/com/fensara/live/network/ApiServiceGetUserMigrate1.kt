package com.fensara.live.network

import com.fensara.live.app.db.migrate.Migratebean

/**
 * Sends a Migratebean response, which may be null, to the callback's deliver with true, and drops
 * it when there is no callback.
 */
internal class ApiServiceGetUserMigrate1(private val callback: Callback<BaseResponse<Migratebean>?>?) : Function1<BaseResponse<Migratebean>?, Unit> {

	override fun invoke(it : BaseResponse<Migratebean>?) {
		callback?.deliver(it, true)
	}

}
