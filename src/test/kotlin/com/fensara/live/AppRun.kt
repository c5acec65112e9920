package com.fensara.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.biz.live.logger.LiveLogServer
import com.fensara.live.biz.live.walls.LiveWallManager
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.galderen.base.sp.SharedPreferenceUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device as the app meets one: it has an ANDROID_ID (every request carries it; Robolectric's settings start
 * without one) and, each test being a new process, no preference files cached from the last test, no account or
 * log batch in memory, no activity resumed, and ARouter (initialised once per class loader, which Robolectric keeps across tests)
 * starting screens from this test's Application.
 */
fun freshDevice(androidId: String = "a1b2c3d4e5f60718") {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
    SharedPreferenceUtil.prefsCache = null
    com.fensara.live.biz.live.utils.SharedPreferenceUtil.preferences = null
    AccountModel.accountInfo = null
    AreaLockedManager.cachedFeature = null
    LiveWallManager.run { regionCountries.clear(); regionCountryWalls.clear() }
    LiveLogServer.instance.apply { flushScheduled = false; logQueue.clear() }
    App::class.java.getDeclaredField("resumedActivityRef").apply { isAccessible = true }.set(null, null)
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    // Compose's main dispatcher is one per JVM and keeps the first test's Choreographer: a test that ended with a
    // dispatch queued leaves it waiting on a message the host dropped, and nothing recomposes after it.
    (AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher).let { dispatcher ->
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("choreographer").set(dispatcher, Choreographer.getInstance())
        field("scheduledTrampolineDispatch").set(dispatcher, false)
        field("scheduledFrameDispatch").set(dispatcher, false)
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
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
    // The start's account refresh renews the sockets when its reply comes in (roomStateRelay), which on a loaded
    // machine can be after the launcher opened Home: a room entered before then would lose its pushes with the old socket.
    var refreshed = false
    val refresh = EventCenter.roomStateRelay.subscribe { refreshed = true }
    val next = launchAndFollow() ?: error("the launcher opened no screen")
    settleUntil { refreshed || AccountModel.accountInfo == null }
    refresh.dispose()
    return user to next
}

/**
 * Starts the app at its Google login screen (no account cached), taps the sign-in button and answers the account picker
 * as Play services does, with an account holding [idToken] (the stand-in's identity 2:<idToken>); returns the class of
 * the screen the app opens next.
 */
fun signInWithGoogle(idToken: String): String? {
    val app = RuntimeEnvironment.getApplication()
    val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java, launchAndFollow()).setup().get()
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

/** Home as the app starts it signed in as [identity], with the activity banner it pops up at start (its [skipType] and [skipInfo]) showing. */
fun homeWithActivityBanner(server: StandInServer, identity: String, skipType: String, skipInfo: String, prepare: (Store.User) -> Unit = {}): HomeActivity {
    server.store.activityBanners.add(Store.ActivityBanner("1", "HomePagePopup", skipType, skipInfo))
    val home = Robolectric.buildActivity(HomeActivity::class.java, startSignedIn(server, identity, prepare).second).setup().get()
    settleUntil { textNode("View Now") != null }
    return home
}

/** Runs the main looper while background replies arrive. */
fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }

private fun shownViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    val out = ArrayList<View>()
    fun walk(v: View) { if (!v.isShown) return; out.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    roots.filterIsInstance<View>().forEach(::walk)
    return out
}

/** The Compose nodes of every shown window (unmerged), laid out as drawn. */
fun composeNodes(): List<SemanticsNode> = shownViews().flatMap { v ->
    val out = ArrayList<SemanticsNode>()
    fun visit(n: SemanticsNode) { out.add(n); n.children.forEach(::visit) }
    // Compose measures (and so composes lazy list items) when it draws, which the host does not: measure here.
    (v as? ViewRootForTest)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.let(::visit)
    out
}

/** The texts on screen (views and Compose nodes of every shown window), as a user reads them. */
fun screenTexts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() } +
    composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The last Compose node showing [text], or null when none shows it. */
fun textNode(text: String): SemanticsNode? = composeNodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** A finger on [view]: the nearest view that takes the tap, it or a parent, is clicked. */
fun fingerTap(view: View) = generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()

/** Taps the last Compose element showing [text] (the clickable node that holds it, or the icon just before it); false when none shows it. */
fun tapText(text: String): Boolean {
    val label = textNode(text)
    var n = label
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    // An icon-and-label cell whose icon takes the tap: the clickable node just before the label.
    if (n == null) n = label?.parent?.children?.takeWhile { it.id != label.id }?.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    return n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
}

/** Runs the main looper until [done] holds (at most 10 s of its clock), for replies whose arrival a screen shows;
 *  then, for a loaded machine, waits up to 15 s more for the stand-in's reply with the clock nearly still. */
fun settleUntil(done: () -> Boolean) {
    repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
    repeat(150) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(100) }
}
