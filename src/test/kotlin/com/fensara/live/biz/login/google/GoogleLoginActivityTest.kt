package com.fensara.live.biz.login.google

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.galderen.base.sp.SharedPreferenceUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleLoginActivityTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = freshDevice()

    /** Taps the sign-in button and answers the account picker as Play services does, with an account holding idToken. */
    private fun signIn(idToken: String): String? {
        // The app starts from its launcher, which opens the Google login screen when no account is cached.
        val opened = launchAndFollow()
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java, opened).setup().get()
        val button = activity.binding.viewLogin as TextView
        assertTrue(button.isShown && button.text.isNotBlank())
        button.performClick()
        val picker = shadowOf(activity as Activity).nextStartedActivityForResult.intent
        val account = GoogleSignInAccount.zab(
            """{"id":"g-$idToken","tokenId":"$idToken","displayName":"Ann","expirationTime":${Long.MAX_VALUE / 2000},"obfuscatedIdentifier":"o-$idToken","grantedScopes":[]}"""
        )
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity as Activity).receiveResult(picker, Activity.RESULT_OK, data)
        var next: String? = null
        settleUntil {
            next = generateSequence { shadowOf(activity as Activity).nextStartedActivity }
                .firstOrNull { it.component?.packageName == app.packageName && it.component?.className != picker.component?.className }
                ?.component?.className
            next != null
        }
        return next
    }

    @Test
    fun googleSignInSavesTheAccountAndGoesHome() {
        val (user, _) = server.store.login("2:id-token-known")
        assertEquals(HomeActivity::class.java.name, signIn("id-token-known"))
        assertEquals(user.userId, AccountModel.getUserId())
        assertTrue(SharedPreferenceUtil.getString(app, "SUGAR_5", "loginAccount", "").contains(AccountModel.token))
    }

    @Test
    fun firstGoogleSignInGoesToRegistration() {
        assertEquals(RegistrationActivity::class.java.name, signIn("id-token-new"))
        assertTrue(AccountModel.isLoggedIn())
    }
}
