/*
 * Mutable pair of a channel id and an invited user id, both strings.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class InviteUserArgs(var channelId: String, var inviteUserId: String)
