/*
 * Checks Google sign-in through the signInWithGoogle helper, which returns the class name of the
 * activity reached. A token the store already knows leads to HomeActivity with the account saved,
 * and an unknown token leads to RegistrationActivity while signed in. A third test recreates
 * GoogleLoginActivity while a MultipleAccountDialog is shown. freshDevice runs before each test.
 */
package com.fensara.live.biz.login.google

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GmailUser
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.settle
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.signInWithGoogle
import com.fensara.live.standin.StandInServer
import com.galderen.base.sp.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoogleLoginActivityTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = freshDevice()

    @Test
    fun googleSignInSavesTheAccountAndGoesHome() {
        // Logs in once on the store with the same token behind a prefix, so the server already
        // knows this account when the app signs in.
        val (user, _) = server.store.login("2:id-token-known")
        assertEquals(HomeActivity::class.java.name, signInWithGoogle("id-token-known"))
        assertEquals(user.userId, AccountModel.getUserId())
        // The saved login record, read from the "SUGAR_5" preferences under "loginAccount", has to
        // contain the session token.
        assertTrue(SharedPreferenceUtil.getString(app, "SUGAR_5", "loginAccount", "").contains(AccountModel.token))
    }

    @Test
    fun firstGoogleSignInGoesToRegistration() {
        // "id-token-new" was never logged in on the store, so it is a first sign-in.
        assertEquals(RegistrationActivity::class.java.name, signInWithGoogle("id-token-new"))
        assertTrue(AccountModel.isLoggedIn())
    }

    /** Turning the phone while the account picker shows rebuilds the login screen; the picker, whose accounts are not kept, closes. */
    @Test
    fun theAccountPickerClosesWhenTheLoginScreenIsRebuilt() {
        val screen = Robolectric.buildActivity(GoogleLoginActivity::class.java, launchAndFollow()).setup()
        // One account and a no-op callback; the tag "accounts" is how the dialog is looked up
        // after the rebuild.
        MultipleAccountDialog(listOf(GmailUser(true, null)), {}).show(screen.get().supportFragmentManager, "accounts")
        settle()
        // After recreate the fragment manager normally restores a shown DialogFragment, so a null
        // lookup below means this dialog was dismissed.
        screen.recreate()
        settle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("accounts"))
    }
}
