/*
 * Builds a MutilAvaterWidget for a player whose info is always present, as a function of Context
 * that creates and styles the widget. A null userId still passes null to setUserId.
 */
package com.fensara.live.biz.game.turntable

import android.content.Context
import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.live.widget.MutilAvaterWidget

internal class PlayerAvatarFactory(
    private val avatarSize: Float,
    private val avatarBorderWidth: Float,
    private val playerInfo: SwPlayerInfoResp
) : (Context) -> MutilAvaterWidget {
    override fun invoke(context: Context): MutilAvaterWidget = MutilAvaterWidget(context)
        .apply {
            setAvatarSize(avatarSize)
            setNeedPlaceholdDecorator(true)
            useDefaultStyle()
            setBorderColor(R.color.white)
            setBorderWidth(avatarBorderWidth)
            visibility = View.VISIBLE
            setGender(playerInfo.gender)
            setAvatarUrl(playerInfo.avatar)
            setUserId(playerInfo.userId?.toString())
            // Replaces the width set above: only a true hasAvatarPendant removes the border, and
            // false or null keeps avatarBorderWidth.
            setBorderWidth(if (playerInfo.hasAvatarPendant == true) 0f else avatarBorderWidth)
        }
}
