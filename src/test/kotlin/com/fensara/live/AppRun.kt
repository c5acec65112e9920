package com.fensara.live

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.galderen.base.sp.SharedPreferenceUtil
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device as the app meets one: it has an ANDROID_ID (every request carries it; Robolectric's settings start
 * without one) and, each test being a new process, no preference files cached from the last test, no account in memory
 * and no router bound to the last test's Application.
 */
fun freshDevice(androidId: String = "a1b2c3d4e5f60718") {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
    SharedPreferenceUtil.prefsCache = null
    AccountModel.accountInfo = null
    // ARouter keeps the Application it was first initialised with; the launcher initialises it for this one.
    for (router in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
        router.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }
}

/** Starts the launcher as the OS does, lets its start tasks run and returns the intent of the screen it opens next. */
fun launchAndFollow(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup()
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        // The launcher finishes itself when it opens the next screen; the OS then destroys it.
        shadowOf(controller.get()).nextStartedActivity?.let { controller.pause().stop().destroy(); return it }
    }
    return null
}

/**
 * Starts the app as a returning user does: the stand-in's session for [identity] is the cached account; returns the
 * user and the intent of the screen the launcher opens.
 */
fun startSignedIn(server: StandInServer, identity: String, prepare: (Store.User) -> Unit = {}): Pair<Store.User, Intent> {
    freshDevice()
    val (user, token) = server.store.login(identity)
    prepare(user)
    SharedPreferenceUtil.putString(RuntimeEnvironment.getApplication(), "SUGAR_5", "loginAccount", """{"token":"$token","userInfo":{"userId":"${user.userId}"}}""")
    return user to (launchAndFollow() ?: error("the launcher opened no screen"))
}

/** Runs the main looper while background replies arrive. */
fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
