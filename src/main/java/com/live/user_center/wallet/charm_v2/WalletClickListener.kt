/*
 * One click listener serves three wallet-screen controls, and kind chooses the action. Kind 0
 * opens a bank web page, kind 1 closes the activity, and any other value shows the
 * withdrawal-rules dialog.
 */
package com.live.user_center.wallet.charm_v2

import android.net.Uri
import com.fensara.live.utils.openUrl

class WalletClickListener(
    val activity: AnchorWalletCharmActivityV2, val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // 打开 bank 网页
                val url = try {
                    // If parsing throws, url becomes null and openUrl is skipped, so the click
                    // does nothing.
                    Uri.parse("https://newactivity.wallet-host.example/bank").toString()
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
                if (url != null) {
                    openUrl(url, activity)
                }
            }
            1 -> {
                // 返回
                activity.finish()
            }
            else -> {
                // 提现规则弹窗
                WithdrawRuleDialog().show(
                    activity.supportFragmentManager,
                    "WithdrawRuleDialog"
                )
            }
        }
    }
}
