package com.fensara.live.biz.registration

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.login.google.GoogleLoginViewModel
import com.fensara.live.fingerTap
import com.fensara.live.screenTexts
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.galderen.base.sp.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First-time profile: the screen a first Google sign-in opens (LoginVM), with the Google account's data. */
@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {
    @get:Rule
    val server = StandInServer()

    /** Each test is a new process: no account in memory. */
    @Before
    fun noAccount() { AccountModel.accountInfo = null }

    /**
     * The returned user is the server's record, so assertions read what the app's requests wrote
     * to it, not what the screen shows.
     */
    private fun open(identity: String, prepare: () -> Unit = {}): Pair<com.fensara.live.standin.Store.User, RegistrationActivity> {
        val (user, _) = startSignedIn(server, identity) { prepare() }
        val google = GoogleLoginViewModel.ResultData(idToken = identity, nickname = "Maya", imageUrl = "https://cdn.example/g/maya.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), RegistrationActivity::class.java).putExtra("resultData", google)
        return user to Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
    }

    /**
     * The empty default is what the first two tests send, meaning no invite code.
     */
    private fun RegistrationActivity.next(inviteCode: String = "") {
        holder.registrationView!!.mBinding.etInviteCode.setText(inviteCode)
        holder.registrationView!!.mBinding.nextButton.performClick()
        settle()
    }

    @Test
    fun profileIsSavedWithTheGooglePictureThenHome() {
        val (user, activity) = open("2:first-profile")
        activity.next()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals("Maya" to 1, user.nickname to user.gender)
        assertEquals("https://cdn.example/g/maya.png", user.avatar)
        assertEquals("Maya", AccountModel.accountInfo?.userInfo?.nickname)
    }

    @Test
    fun birthDatePickedFromTheDateRowIsSaved() {
        val (user, activity) = open("2:first-profile-born")
        val date = activity.holder.registrationView!!.mBinding.dateOfBirth
        // The user taps the date in its row, which takes the tap.
        fingerTap(date)
        // The latest dialog is the date picker the tap opened.
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        // views flattens a view tree into a list, parent before children, so the wheels come out
        // in layout order.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The year, month and day wheels turned to 2001-02-03, then confirmed.
        views(picker.window!!.decorView).filterIsInstance<NumberPicker>().zip(listOf(2001, 2, 3)).forEach { (wheel, value) ->
            val old = wheel.value
            // zip stops at the shorter list, so only the first three wheels are turned, in the
            // order year, month, day.
            wheel.value = value
            // Setting value alone does not call the listener, so the listener recorded on the
            // shadow is called by hand with the old and new values.
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
        }
        // The confirm button is found by its text from StringsHelper rather than by an id.
        views(picker.window!!.decorView).filterIsInstance<TextView>().first { it.text == StringsHelper.get("confirm") }.performClick()
        assertEquals("2001-02-03", date.text.toString())
        activity.next()
        assertEquals("2001-02-03", user.birthday)
    }

    @Test
    fun unknownInviteCodeShowsTheTipAndSavesNothing() {
        val (user, activity) = open("2:first-profile-badcode")
        val tip = StringsHelper.get("enter_the_correct_code")
        // The tip is checked as absent first, so finding it after the tap shows that the tap put
        // it there.
        assertFalse(tip in screenTexts())
        activity.next("NOPE42")
        assertTrue(tip in screenTexts())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Gender 0 means no profile was saved; the first test shows that a saved profile sets it
        // to 1.
        assertEquals(0, user.gender)
    }

    @Test
    fun confirmedInviteCodeBindsTheBroadcasterThenSaves() {
        val anchor = server.store.addUser("700001", "Host Lin").apply { userType = 2 }
        server.store.inviteCodes["LIN7"] = anchor.userId
        val (user, activity) = open("2:first-profile-invited")
        activity.next("LIN7")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // find returns the first TextView, depth-first, whose text equals the "bind" string; a
        // branch with no match gives null.
        fun find(v: View): TextView? = (v as? TextView)?.takeIf { it.text == StringsHelper.get("bind") }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        settle()
        // The bind is recorded on the server's user as invitedBy, and the profile save still
        // follows.
        assertEquals(anchor.userId, user.invitedBy)
        assertEquals("Maya", user.nickname)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun inviteCodeFromTheInstallReferrerIsFilledInAndBound() {
        val anchor = server.store.addUser("700002", "Host Ana").apply { userType = 2 }
        server.store.inviteCodes["ANA2"] = anchor.userId
        // The referrer is stored URL-encoded, so the code sits behind encoded separators and has
        // to be decoded before it can appear in the field.
        val (user, activity) = open("2:first-profile-referred") {
            // As InstallReferrerListener saves Play's answer: the referrer URL-encoded.
            SharedPreferenceUtil.putString2(RuntimeEnvironment.getApplication(), "SUGAR_Setting", "install_referer", "{\"referrerUrl\":\"utm_source%3Dads%26invite_code%3DANA2\"}")
        }
        // next() is never called here; the code gets filled in and bound without pressing the
        // button.
        settle()
        assertEquals("ANA2", activity.holder.registrationView!!.mBinding.etInviteCode.text.toString())
        assertEquals(anchor.userId, user.invitedBy)
    }
}
