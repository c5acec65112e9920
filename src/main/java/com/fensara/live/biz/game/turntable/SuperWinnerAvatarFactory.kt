/*
 * Builds a MutilAvaterWidget for a player whose info may be null, as a function of Context that
 * creates and styles the widget. Missing fields are passed on as null.
 */
package com.fensara.live.biz.game.turntable

import android.content.Context
import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.live.widget.MutilAvaterWidget

internal class SuperWinnerAvatarFactory(
    private val avatarSize: Float,
    private val avatarBorderWidth: Float,
    private val swPlayerInfoResp: SwPlayerInfoResp?
) : (Context) -> MutilAvaterWidget {
    override fun invoke(context: Context): MutilAvaterWidget = MutilAvaterWidget(context).apply {
        setAvatarSize(avatarSize)
        setNeedPlaceholdDecorator(true)
        useDefaultStyle()
        setBorderColor(R.color.white)
        setBorderWidth(avatarBorderWidth)
        visibility = View.VISIBLE
        setGender(swPlayerInfoResp?.gender)
        setAvatarUrl(swPlayerInfoResp?.avatar)
        setUserId(swPlayerInfoResp?.userId?.toString())
        // Replaces the width set above: a player with an avatar pendant gets a zero border, while
        // null info or a null flag keeps avatarBorderWidth.
        setBorderWidth(if (swPlayerInfoResp?.hasAvatarPendant == true) 0f else avatarBorderWidth)
    }
}
