/*
 * Shows the anchor's connection settings: a toggle icon that reflects
 * AnchorLiveConnectManager.connectAllowedFlow and a restriction label picked from
 * audienceTypeFlow. Tapping the toggle calls updateAllowStatus in a coroutine scope that show()
 * creates and dismiss() cancels. Clicks on the restriction text and on the empty area go to
 * SettingsClickListener with codes 0 and 1. ConnectSettingsItemSelected writes selectedIndex and
 * restrictionsText back, which is why those members are internal.
 */
package com.live.audio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.galderen.base.widget.debouncedOnClick
import com.fensara.live.databinding.AnchorMingliveDialogConnectSettingsBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ConnectSettingsDialog(context: Context) :
    Dialog(context, R.style.DialogTransparent) {

    /**
     * Indexes both restrictionItems and restrictionKeyItems, and is always 0 or 1 once onCreate
     * has run.
     */
    internal var selectedIndex: Int = 0
    private var scope: CoroutineScope? = null

    private val connectStatusIcon: ImageView by lazy {
        findViewById(R.id.iv_connect_status)
    }
    internal val restrictionsText: TextView by lazy {
        findViewById(R.id.tv_restrictions)
    }

    internal val restrictionItems: List<String> by lazy {
        listOf(
            StringsHelper.getString("connect_restrictions_unlimited"),
            StringsHelper.getString("connect_restrictions_fans")
        )
    }

    /**
     * Keys line up with restrictionItems by position: key 1 goes with the unlimited label and key
     * 2 with the fans label.
     */
    internal val restrictionKeyItems: List<Int> by lazy {
        listOf(1, 2)
    }

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    private lateinit var binding: AnchorMingliveDialogConnectSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.anchor_minglive_dialog_connect_settings,
            null,
            false
        )
        setContentView(binding.root)
        binding.tvRestrictionsLabel.text = StringsHelper.getString("connect_settings_restrictions")
        binding.tvToggleLabel.text = StringsHelper.getString("connect_settings_toggle")

        binding.tvTitle.text = StringsHelper.getString("connect_settings")

        val connectEnabled = AnchorLiveConnectManager.connectAllowedFlow.value
        updateToggleIcon(connectEnabled)
        connectStatusIcon.debouncedOnClick {
            // The flow is read at click time, so the target is always the opposite of what the
            // manager holds now, even if it changed after the dialog opened.
            val trigger = !AnchorLiveConnectManager.connectAllowedFlow.value

            // show() sets scope before super.show() triggers onCreate, so it is non-null when
            // clicks arrive.
            scope?.launch {
                AnchorLiveConnectManager.updateAllowStatus(true, trigger).onSuccess {
                    // The icon and toast change only on success; after a failure the icon keeps
                    // its old state.
                    updateToggleIcon(trigger)
                    val text = StringsHelper.getString(if (trigger) "connect_toast_turn_on" else "connect_toast_turn_off")
                    ToastUtils.showToast(text)
                }
            }
            Unit
        }

        val connectGroup = AnchorLiveConnectManager.audienceTypeFlow.value

        // For example, audience type 2 gives index 1, which shows the fans label.
        selectedIndex = restrictionKeyItems.indexOfFirst { it == connectGroup }
        // Unknown audience type falls back to the first option
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        restrictionsText.text = restrictionItems[selectedIndex]
        restrictionsText.setOnClickListener(ConnectSettingsClickListener(this, 0))
        findViewById<View>(R.id.v_empty).setOnClickListener(ConnectSettingsClickListener(this, 1))
    }

    override fun show() {
        // A new scope is created on each show because dismiss cancels the previous one, and a
        // cancelled scope cannot launch.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        super.show()
    }

    private fun updateToggleIcon(isOn: Boolean) {
        connectStatusIcon.setImageResource(if (isOn) R.drawable.minglive_ic_toggle_on else R.drawable.minglive_ic_toggle_off)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops an in-flight updateAllowStatus, so no icon change or toast happens
        // after the dialog closes.
        scope?.cancel()
    }
}
