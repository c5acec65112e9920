/*
 * Event payload carrying the current account's user id, read from AccountModel at construction.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.account.AccountModel

@KeepNotProguard
class AnchorLiveLog(var id: String = AccountModel.instance.userId.toString()) : BaseEventData()
