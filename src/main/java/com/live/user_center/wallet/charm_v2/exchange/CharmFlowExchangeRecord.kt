/*
 * Holds a user's ids and profile fields for a charm exchange record, compared by value.
 */
package com.live.user_center.wallet.charm_v2.exchange

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CharmFlowExchangeRecord {
	var userId: String? = null
	var uid: String? = null
	var nickName: String? = null
	var gender: Int? = null
	var profileImage: String? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as CharmFlowExchangeRecord

		if (userId != other.userId) return false
		if (uid != other.uid) return false
		if (nickName != other.nickName) return false
		if (profileImage != other.profileImage) return false
		if (gender != other.gender) return false

		return true
	}

	/**
	 * Hashes only userId and uid, which equals also compares, so equal records always hash alike.
	 * Records that differ only in name, gender or image share a hash.
	 */
	override fun hashCode(): Int {
		var result = userId?.hashCode() ?: 0
		result = 31 * result + (uid?.hashCode() ?: 0)
		return result
	}
}
