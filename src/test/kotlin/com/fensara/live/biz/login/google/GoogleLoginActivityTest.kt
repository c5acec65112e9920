package com.fensara.live.biz.login.google

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.freshDevice
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.signInWithGoogle
import com.fensara.live.standin.StandInServer
import com.galderen.base.sp.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        val (user, _) = server.store.login("2:id-token-known")
        assertEquals(HomeActivity::class.java.name, signInWithGoogle("id-token-known"))
        assertEquals(user.userId, AccountModel.getUserId())
        assertTrue(SharedPreferenceUtil.getString(app, "SUGAR_5", "loginAccount", "").contains(AccountModel.token))
    }

    @Test
    fun firstGoogleSignInGoesToRegistration() {
        assertEquals(RegistrationActivity::class.java.name, signInWithGoogle("id-token-new"))
        assertTrue(AccountModel.isLoggedIn())
    }
}
