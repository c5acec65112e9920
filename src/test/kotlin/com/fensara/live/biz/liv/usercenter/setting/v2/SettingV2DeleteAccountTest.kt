package com.fensara.live.biz.liv.usercenter.setting.v2

import android.os.Looper
import android.widget.TextView
import com.fensara.live.App
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.dialogs.SimpleContentDialogV2
import com.fensara.live.freshDevice
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.pelmebex.tools.gson.GsonHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings' delete account: the confirm dialog deletes the account on the server and clears it here. A class of its
 * own (a JVM of its own): run before the language test in one class, the language pick saved nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SettingV2DeleteAccountTest {
    private val server = StandInServer()
    private lateinit var userId: String

    @Before
    fun setUp() {
        server.start()
        freshDevice()
        // The process started at the launcher, as on a device (else App relaunches it and exits).
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        val (user, token) = server.store.login("google:settings")
        userId = user.userId
        AccountModel.accountInfo = GsonHolder.gson.fromJson(
            """{"token":"$token","userInfo":{"userId":"$userId","gender":1}}""", AccountInfo::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun confirmedDeleteRemovesTheAccountOnTheServerAndHere() {
        val activity = Robolectric.buildActivity(SettingV2Activity::class.java).setup().get()
        activity.binding.clDeleteAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SimpleContentDialogV2>().single()
        val confirm = dialog.requireView().findViewById<TextView>(com.mingu.live.R.id.confirm_button)
        assertEquals(StringsHelper.get("delete_account"), confirm.text.toString())
        confirm.performClick()
        settleUntil { AccountModel.accountInfo == null }
        assertEquals(null, server.store.users[userId])
        assertEquals(null, AccountModel.accountInfo)
        assertTrue(activity.isFinishing)
    }
}
