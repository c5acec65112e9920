/*
 * Runs SettingV2Activity for an account signed in during setUp and checks three flows: the shown
 * id with logout, the language picker, and account deletion followed by a new sign-in. Logout and
 * deletion count as done when AccountModel.accountInfo becomes null and the activity is finishing.
 * The language test reads the saved nation key and looks for the restart dialog. Deletion also
 * checks the server store, and checks that a new Google sign-in gets a fresh user id bound to the
 * same identity.
 */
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
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.standin.StandInServer
import com.fensara.live.settleUntil
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.signInWithGoogle
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings (/user/setting): shows the signed-in account, logs out through the server, changes the app language,
 * deletes the account.
 */
@RunWith(RobolectricTestRunner::class)
class SettingV2ActivityTest {
    @get:Rule
    val server = StandInServer()

    /**
     * Set in setUp from the user that startSignedIn created; tests compare the shown id and the
     * server's user map against it.
     */
    private lateinit var userId: String

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings the screen shows.
        userId = startSignedIn(server, "2:settings").first.userId
    }


    @Test
    fun showsTheAccountAndLogoutClearsIt() {
        val activity = Robolectric.buildActivity(SettingV2Activity::class.java).setup().get()
        // The id row must read "ID: " followed by the store's user id.
        assertEquals("ID: $userId", activity.binding.idText.text.toString())
        activity.binding.tvLogout.performClick()
        // Polls for at most ten seconds, idling the main looper on each pass and sleeping 20 ms so
        // background replies can arrive; the assertions below fail if accountInfo never cleared.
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
        // The wheel's value is the position of español among getLanguageNames' values, so it
        // depends on that map's order; indexOf gives -1 if the name is missing.
        picker.filterIsInstance<NumberPicker>().single().value = ResMachine.getLanguageNames().values.toList().indexOf("español")
        picker.filterIsInstance<TextView>().first { it.text == StringsHelper.get("confirm") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chosen language must be saved as the nation key es and shown by name in the language
        // row.
        assertEquals("es", SharedPreferenceUtil.getNationKey(activity))
        assertEquals("español", activity.binding.languageText.text.toString())
        // A SimpleContentDialogV2 among the fragments is the restart prompt.
        assertTrue(activity.supportFragmentManager.fragments.any { it is SimpleContentDialogV2 })
    }

    /** Deleting the account, then signing in with the same Google account, starts afresh: a new user at the first-time profile. */
    @Test
    fun confirmedDeleteRemovesTheAccountOnTheServerAndHere() {
        val activity = Robolectric.buildActivity(SettingV2Activity::class.java).setup().get()
        activity.binding.clDeleteAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if tapping the delete row showed no confirmation dialog or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SimpleContentDialogV2>().single()
        val confirm = dialog.requireView().findViewById<TextView>(com.mingu.live.R.id.confirm_button)
        // Checking the label makes sure the tap goes to the button that deletes, not the one that
        // cancels.
        assertEquals(StringsHelper.get("delete_account"), confirm.text.toString())
        confirm.performClick()
        settleUntil { AccountModel.accountInfo == null }
        // The old id's user record must be gone from the server.
        assertEquals(null, server.store.users[userId])
        assertEquals(null, AccountModel.accountInfo)
        assertTrue(activity.isFinishing)

        // Signing in again with the same identity must land on RegistrationActivity, the
        // first-time profile.
        assertEquals(RegistrationActivity::class.java.name, signInWithGoogle("settings"))
        assertNotEquals(userId, AccountModel.getUserId())
        // The identity now maps to the newly created user id.
        assertEquals(AccountModel.getUserId(), server.store.identities["2:settings"])
    }
}
