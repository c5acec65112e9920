/*
 * Exposes call type labels, each fetched from StringsHelper by key once, when the object first
 * initializes.
 */
package com.fensara.live.biz.entity

import com.fensara.live.strings.StringsHelper

object CallRecordType {
    @JvmField
    val INCOMING: String = StringsHelper.getString("calltype_incoming")

    @JvmField
    val OUTGOING: String = StringsHelper.getString("calltype_outgoing")

    @JvmField
    val MISSED: String = StringsHelper.getString("calltype_missed")

    @JvmField
    val REJECTED: String = StringsHelper.getString("calltype_rejected")

    private val CANCEL: String = StringsHelper.getString("calltype_cancel")

    private val UNANSWERED: String = StringsHelper.getString("calltype_unanswered")
}
