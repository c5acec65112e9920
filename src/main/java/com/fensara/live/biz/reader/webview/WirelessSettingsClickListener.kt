package com.fensara.live.biz.reader.webview

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The "settings" button of the offline error page: opens the system's wireless settings.
 */
class WirelessSettingsClickListener(private val button: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        button.context.startActivity(intent)
    }
}
