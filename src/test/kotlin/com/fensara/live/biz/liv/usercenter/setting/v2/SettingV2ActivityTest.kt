package com.fensara.live.biz.liv.usercenter.setting.v2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import com.fensara.live.base.image.ResMachine
import com.fensara.live.dialogs.SimpleContentDialogV2
import com.fensara.live.strings.StringsHelper
import com.galderen.base.sp.SharedPreferenceUtil
import org.robolectric.shadows.ShadowDialog
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.App
import com.fensara.live.freshDevice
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

/** Settings (/user/setting): shows the signed-in account, logs out through the server, changes the app language. */
@RunWith(RobolectricTestRunner::class)
class SettingV2ActivityTest {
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
    fun showsTheAccountAndLogoutClearsIt() {
        val activity = Robolectric.buildActivity(SettingV2Activity::class.java).setup().get()
        assertEquals("ID: $userId", activity.binding.idText.text.toString())
        activity.binding.tvLogout.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (AccountModel.accountInfo != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(null, AccountModel.accountInfo)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickedLanguageIsSavedAndAsksForARestart() {
        val activity = Robolectric.buildActivity(SettingV2Activity::class.java).setup().get()
        activity.binding.clLanguage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())
        val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
        picker.filterIsInstance<NumberPicker>().single().value = ResMachine.getLanguageNames().values.toList().indexOf("español")
        picker.filterIsInstance<TextView>().first { it.text == StringsHelper.get("confirm") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("es", SharedPreferenceUtil.getNationKey(activity))
        assertEquals("español", activity.binding.languageText.text.toString())
        assertTrue(activity.supportFragmentManager.fragments.any { it is SimpleContentDialogV2 })
    }
}
