package com.fensara.live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fensara.live.standin.StandInServer
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=Start [-Dstart.input="tap:Text;type:words;back"]`.
 * The host's part only: starts the backend stand-in, boots the manifest's Application, launches the launcher
 * activity as a launcher would, starts each activity the app starts, delivers the taps and typing given in
 * start.input, and prints what the screen it settles on shows (its visible texts) with a screenshot under
 * target/start/. Intents the app sends out of itself are answered as the device's other apps would: not at all.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()
    private var activity: Activity? = null
    private var shots = 0

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no MAIN/LAUNCHER activity")
        open(launch)
        settle()
        for (step in System.getProperty("start.input", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $step")
            act(step)
            settle()
        }
        show()
    }

    /** Starts the activity an intent names inside the app; an intent for another app is only reported. */
    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || intent.component?.packageName?.let { it != app.packageName } == true) {
            println("(sent out of the app, unanswered: $intent)")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        activity = Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper and lets background work finish until no new activity starts for two seconds. */
    private fun settle() {
        val limit = System.getProperty("start.seconds", "30").toLong() * 10
        var quiet = 0
        var ticks = 0L
        while (quiet < 20 && ticks++ < limit) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val next = activity?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                open(next)
                quiet = 0
            } else {
                quiet++
            }
        }
    }

    private fun roots(): List<View> = buildList {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        views.filterIsInstance<View>().filter { it.isShown }.forEach { add(it) }
    }

    private fun walk(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun composeNodes(view: View): List<SemanticsNode> {
        val root = (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        val out = ArrayList<SemanticsNode>()
        fun visit(n: SemanticsNode) { out.add(n); n.children.forEach(::visit) }
        visit(root)
        return out
    }

    private fun texts(): List<String> = buildList {
        for (root in roots()) {
            val views = ArrayList<View>().also { walk(root, it) }
            for (v in views) {
                if (v is TextView && !v.text.isNullOrBlank()) add(v.text.toString())
                for (n in composeNodes(v)) n.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
            }
        }
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        val views = roots().flatMap { r -> ArrayList<View>().also { walk(r, it) } }
        when (verb) {
            "tap" -> {
                val view = views.lastOrNull { (it is TextView && it.text.toString() == arg) || it.contentDescription == arg }
                if (view != null) {
                    var v: View? = view
                    while (v != null && !v.isClickable) v = v.parent as? View
                    (v ?: view).performClick()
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
            else -> println("(unknown input $step; use tap:<text>, type:<text> or back)")
        }
    }

    private fun show() {
        val current = activity
        println("Screen: ${current?.javaClass?.name ?: "(none)"}")
        texts().forEach { println("  $it") }
        val root = current?.window?.decorView ?: return
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen-${++shots}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
