package com.fensara.live

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.standin.load
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=Start [-Dstart.input="tap:Text;type:words;back"]`.
 * The host's part only: starts the backend stand-in with the run's data (start.data), boots the manifest's
 * Application, launches the launcher activity as a launcher would, starts each activity the app starts (pausing the
 * one under it, and resuming that one when the top one finishes), delivers the input steps given in start.input, and
 * prints what the screen shows after each (its activity, visible texts and the dialogs over it) with a screenshot
 * under target/start/. Intents the app sends out of itself are answered as the device's other apps would: not at
 * all, but for Play services' sign-in, which the account start.account names answers as Play services does.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val server = StandInServer(Store().apply { System.getProperty("start.data")?.let { load(File(it)) } })

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val activity get() = stack.lastOrNull()?.get()
    private var shots = 0
    /** The texts the screen showed while the last step settled, and the count of toasts shown so far. */
    private val seen = LinkedHashSet<String>()
    private var toasts = 0

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no MAIN/LAUNCHER activity")
        // The hosts of the run's live rooms stream them from their own devices: their engines are in the rooms' channels.
        for (room in server.store.rooms.values.filter { it.live && it.mode == "live" }) {
            RtcEngine.create(app, "host", object : IRtcEngineEventHandler() {}).joinChannelWithUserAccount("", room.channelId, room.ownerId)
        }
        open(launch)
        settle()
        show()
        for (step in System.getProperty("start.input", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $step")
            act(step)
            settle()
            show()
        }
    }

    /** Starts the activity an intent names inside the app; an intent for another app is only reported. */
    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || intent.component?.packageName?.let { it != app.packageName } == true) {
            println("(sent out of the app, unanswered: $intent)")
            return
        }
        if (name == SignInHubActivity::class.java.name) return signIn(intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // As on a device: the one under it pauses, the new one comes up, and then the one under it stops.
        val under = stack.lastOrNull()?.pause()
        stack.add(Robolectric.buildActivity(type, intent).setup())
        under?.stop()
    }

    /** Answers Play services' sign-in as it does: with the account start.account names (`<id token>[:<display name>]`), if any. */
    private fun signIn(intent: Intent) {
        val account = System.getProperty("start.account") ?: return println("(Play services' sign-in, unanswered: no start.account)")
        val token = account.substringBefore(':')
        val name = account.substringAfter(':', token)
        val signedIn = GoogleSignInAccount.zab(
            """{"id":"g-$token","tokenId":"$token","displayName":"$name","expirationTime":${Long.MAX_VALUE / 2000},"obfuscatedIdentifier":"o-$token","grantedScopes":[]}"""
        )
        val data = Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity!!).receiveResult(intent, Activity.RESULT_OK, data)
    }

    /** Destroys the activities that finished; when the top one did, the one under it comes back. */
    private fun closeFinished() {
        for (c in stack.filter { it.get().isFinishing }) {
            val top = c == stack.last()
            stack.remove(c)
            if (top) c.pause().also { stack.lastOrNull()?.restart()?.resume() }.stop().destroy() else c.destroy()
        }
    }

    /** Runs the main looper and lets background work finish until no new activity starts and the screen's texts stay the same for two seconds (start.seconds at most). */
    private fun settle() {
        val limit = System.getProperty("start.seconds", "30").toLong() * 10
        var quiet = 0
        var ticks = 0L
        var shown = ""
        while (quiet < 20 && ticks++ < limit) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) open(next)
            closeFinished()
            val texts = roots().flatMap(::texts).also { seen.addAll(it) }
            // A running clock or counter is no change of screen.
            val now = "$activity $texts".filterNot(Char::isDigit)
            quiet = if (next == null && now == shown) quiet + 1 else 0
            shown = now
        }
    }

    /** The shown windows of the top activity: its own and those over it (dialogs, pop-ups). */
    private fun roots(): List<View> = buildList {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        val others = stack.map { it.get() }.filter { it != activity }
        fun ownerOf(v: View): Activity? = others.firstOrNull { it.window.decorView == v }
            ?: generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
        views.filterIsInstance<View>().filter { it.isShown && ownerOf(it).let { o -> o == null || o == activity } }.forEach { add(it) }
    }

    private fun walk(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun composeNodes(view: View): List<SemanticsNode> {
        // Compose measures (and so composes lazy list items) when it draws, which the host does not: measure here.
        val root = (view as? ViewRootForTest)?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        val out = ArrayList<SemanticsNode>()
        fun visit(n: SemanticsNode) { out.add(n); n.children.forEach(::visit) }
        visit(root)
        return out
    }

    private fun texts(root: View): List<String> = buildList {
        for (v in ArrayList<View>().also { walk(root, it) }) {
            if (v is TextView && !v.text.isNullOrBlank()) add(v.text.toString())
            for (n in composeNodes(v)) n.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
        }
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        val views = roots().flatMap { r -> ArrayList<View>().also { walk(r, it) } }
        when (verb) {
            "tap" -> {
                val id = if (arg.startsWith("#")) app.resources.getIdentifier(arg.drop(1), "id", app.packageName) else 0
                // A view of a data-bound layout that has no id of its own is known by its binding's name for it (gift_button: giftButton).
                val bound = arg.drop(1).split('_').mapIndexed { i, w -> if (i == 0) w else w.replaceFirstChar(Char::uppercase) }.joinToString("")
                val view = views.lastOrNull { (it is TextView && it.text.toString() == arg) || it.contentDescription == arg || (id != 0 && it.id == id) }
                    ?: if (!arg.startsWith("#")) null else views.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
                        .mapNotNull { b -> runCatching { b.javaClass.getField(bound).get(b) as? View }.getOrNull() }.lastOrNull { it.isShown }
                if (view != null) {
                    var v: View? = view
                    while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
                    // A row of a list (its adapter's view) takes the tap as the list's item click.
                    val list = v?.parent as? AdapterView<*>
                    if (v != null && !v.isClickable && list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
                    else (v ?: view).performClick()
                    return
                }
                val node = views.flatMap(::composeNodes).lastOrNull { n ->
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == arg } == true
                }
                var n = node
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: println("(nothing shows \"$arg\")")
            }
            "type" -> {
                val field = views.filterIsInstance<EditText>().let { e -> e.firstOrNull { it.hasFocus() } ?: e.firstOrNull() }
                field?.setText(arg) ?: println("(no text field)")
            }
            "back" -> activity?.onBackPressed()
            "as" -> Regex("(.+?):(\\w+)\\.(\\w+):(.*)").matchEntire(arg)?.destructured
                ?.let { (identity, api, method, body) -> println("  " + server.callAs(identity, api, method, body).take(300)) }
                ?: println("(use as:<identity>:<Api.method>:<json body>)")
            "route" -> ARouter.getInstance().build(arg).navigation()
            // The system's permission dialog, answered Allow.
            "allow" -> shadowOf(activity!!).lastRequestedPermission?.let { asked ->
                shadowOf(app).grantPermissions(*asked.requestedPermissions)
                activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            } ?: println("(no permission asked)")
            else -> println("(unknown input $step; use tap:<text>, tap:#<id name>, type:<text>, back, allow, as:<identity>:<Api.method>:<json body> or route:<path>)")
        }
    }

    private fun show() {
        val current = activity
        println("Screen: ${current?.javaClass?.name ?: "(none)"}")
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val dialogs = ShadowDialog.getShownDialogs().associateBy { d ->
            (current as? FragmentActivity)?.let { fragments(it.supportFragmentManager) }?.filterIsInstance<DialogFragment>()?.firstOrNull { it.dialog == d } ?: d
        }
        val shown = roots().associateWith(::texts)
        for ((root, texts) in shown) {
            if (root != current?.window?.decorView) println(" Over it: " + (dialogs.entries.firstOrNull { it.value.window?.decorView == root }?.key?.javaClass?.name ?: root.javaClass.simpleName))
            texts.forEach { println("  $it") }
        }
        // What came and went while the step settled (a gift's line, a banner), and the toasts it raised.
        val last = shown.values.flatten().map { it.filterNot(Char::isDigit) }.toSet()
        seen.filter { it.filterNot(Char::isDigit) !in last }.takeIf { it.isNotEmpty() }?.let { println(" Shown meanwhile: " + it.joinToString(" | ")) }
        seen.clear()
        if (ShadowToast.shownToastCount() > toasts) println(" Toast: " + ShadowToast.getTextOfLatestToast())
        toasts = ShadowToast.shownToastCount()
        val decor = current?.window?.decorView ?: return
        if (decor.width <= 0 || decor.height <= 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in shown.keys) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start/screen-${++shots}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
