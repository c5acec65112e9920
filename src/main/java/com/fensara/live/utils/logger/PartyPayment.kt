/*
 * Payment event record with an event name and two extra strings, all defaulting to empty.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PartyPayment(var event: String? = "", var ext: String? = "", var ext2: String? = "")
