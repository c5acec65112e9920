/*
 * Groups the list of payment channels with their shared Extra settings.
 */
package com.fensara.live.biz.store.pay.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ChannelInfo(val channelList: List<Channel>, val extra: Extra)
