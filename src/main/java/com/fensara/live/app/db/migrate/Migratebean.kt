/*
 * Holds the migration offer returned by the server: the offered app's icon and name, content text,
 * invite code, reward coin count and related fields.
 */
package com.fensara.live.app.db.migrate

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Migratebean(
    var inIcon: String? = null,
    var inPkgName: String? = null,
    var content: String? = null,
    var inviteCode: String? = null,
    var pkgname: String? = null,
    var rewardCoins: Int = 0,
    var source: String? = null,
    var url: String? = null
)
