package com.fensara.live

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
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
import androidx.compose.ui.text.AnnotatedString
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.standin.load
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.google.gson.JsonParser
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=Start [-Dstart.input="tap:Text;type:words;back"]`.
 * The host's part only: starts the backend stand-in with the run's data (start.data), boots the manifest's
 * Application, launches the launcher activity as a launcher would, starts each activity the app starts (pausing the
 * one under it, and resuming that one when the top one finishes, with the result of one started for a result),
 * delivers the input steps given in start.input, and prints what the screen shows after each (its activity, visible
 * texts and the dialogs over it) with a screenshot under target/start/. Intents the app sends out of itself are answered as the device's other apps would: not at
 * all, but for Play services' sign-in, which the account start.account names answers as Play services does, and
 * for picture requests, which a pick:<file> step answers as the system's picker does.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class Start {
    /** The run's data (start.data): its "music" is the device's, the rest the stand-in's Store. */
    private val data = System.getProperty("start.data")?.let { JsonParser.parseString(File(it).readText()).asJsonObject }
    private val music = data?.remove("music")?.asJsonArray

    @get:Rule
    val server = StandInServer(Store().apply { data?.let { load(it) } })

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val activity get() = stack.lastOrNull()?.get()
    private var shots = 0
    /** The texts the screen showed while the last step settled, and the count of toasts shown so far. */
    private val seen = LinkedHashSet<String>()
    private var toasts = 0
    /** The app's request for a picture that no picker answered yet, with the activity that made it, and the picture the next pick: step gave. */
    private var pictureRequest: Pair<Activity, Intent>? = null
    private var picked: File? = null
    /** The Compose text field the last tap focused (the host's Compose windows take no focus, so it is kept here). */
    private var tappedField: Int? = null
    /** The activities started for a result: the activity that asked and the intent it started, till the result goes back. */
    private val resultsTo = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()

    private val launch by lazy {
        app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no MAIN/LAUNCHER activity")
    }

    @Test
    fun start() {
        // The hosts of the run's live rooms stream them from their own devices: their engines are in the rooms' channels.
        for (room in server.store.rooms.values.filter { it.live && it.mode == "live" }) {
            RtcEngine.create(app, "host", object : IRtcEngineEventHandler() {}).joinChannelWithUserAccount("", room.channelId, room.ownerId)
        }
        // The device's music as the run's data gives it (the data's "music": rows of its media store).
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, DeviceMediaStore())
        music?.forEach { row -> app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { row.asJsonObject.entrySet().forEach { (k, v) -> put(k, v.asString) } }) }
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

    /** Starts the activity an intent names inside the app (for a result when the request code is one); an intent for another app is only reported. */
    private fun open(intent: Intent, requestCode: Int = -1) {
        if (intent.action in pictureActions) {
            pictureRequest = activity!! to intent
            return answerPicture()
        }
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
        if (under != null && requestCode >= 0) resultsTo[stack.last()] = under.get() to intent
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

    /**
     * Answers the app's picture request with the picked file as the system's picker does: a gallery or document pick
     * gets the file's address, a camera writes the picture where the app asked.
     */
    private fun answerPicture() {
        val (requester, intent) = pictureRequest ?: return
        val file = picked ?: return println("(a picture is asked for: answer it with pick:<file>)")
        pictureRequest = null
        picked = null
        val data = if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            app.contentResolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { file.inputStream().copyTo(it) }
            null
        } else Intent().setData(Uri.fromFile(file))
        shadowOf(requester).receiveResult(intent, Activity.RESULT_OK, data)
    }

    /**
     * Destroys the activities that finished; when the top one did, the one under it comes back. One started for a
     * result hands its result (or a cancel) to the activity that asked, as the system does: before that one resumes.
     */
    private fun closeFinished() {
        for (c in stack.filter { it.get().isFinishing }) {
            val top = c == stack.last()
            stack.remove(c)
            val asker = resultsTo.remove(c)?.takeIf { (to) -> stack.any { it.get() == to } }
            fun result() = asker?.let { (to, intent) -> shadowOf(to).receiveResult(intent, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent) }
            if (top) c.pause().also { stack.lastOrNull()?.restart()?.also { result() }?.resume() }.stop().destroy() else c.destroy().also { result() }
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
            // Started with a request code: Robolectric keeps the starts for a result in the same order.
            if (next != null) open(next, activity?.let { shadowOf(it).nextStartedActivityForResult?.requestCode } ?: -1)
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
            for (n in composeNodes(v)) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
                n.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { add(it) }
            }
        }
    }

    private fun act(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        val views = roots().flatMap { r -> ArrayList<View>().also { walk(r, it) } }
        when (verb) {
            // A finger's tap on a point of the top window (as the screenshot shows it), for what no text or id names.
            "tap" -> if (arg.startsWith("@")) {
                val (x, y) = arg.drop(1).split(',').map { it.trim().toFloat() }
                touch(roots().last(), listOf(x to y, x to y))
            } else {
                val id = if (arg.startsWith("#")) app.resources.getIdentifier(arg.drop(1), "id", app.packageName) else 0
                // A view of a data-bound layout that has no id of its own is known by its binding's name for it (gift_button: giftButton).
                val bound = arg.drop(1).split('_').mapIndexed { i, w -> if (i == 0) w else w.replaceFirstChar(Char::uppercase) }.joinToString("")
                val view = views.lastOrNull { (it is TextView && it.text.toString() == arg) || it.contentDescription == arg || (id != 0 && it.id == id) }
                    ?: if (!arg.startsWith("#")) null else views.mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
                        .mapNotNull { b -> runCatching { b.javaClass.getField(bound).get(b) as? View }.getOrNull() }.lastOrNull { it.isShown }
                if (view != null) {
                    // The finger's view is the nearest that takes a tap; a row of a list that doesn't is the list's item.
                    var v: View = view
                    while (!v.isClickable && v.parent !is AdapterView<*> && v.parent is View) v = v.parent as View
                    val list = v.parent as? AdapterView<*>
                    // A disabled view takes the finger's tap and does nothing with it (a disabled parent lets it through).
                    if (!v.isEnabled) {
                        println("(\"$arg\" is disabled)")
                    } else if (!v.isClickable && list != null) {
                        val at = list.getPositionForView(v)
                        list.performItemClick(v, at, list.getItemIdAtPosition(at))
                    } else if (!v.isClickable) {
                        view.performClick()
                    // A field that a finger can focus takes the first tap as focus.
                    } else if (!(v.isFocusableInTouchMode && !v.isFocused && v.requestFocus())) {
                        v.performClick()
                    }
                    return
                }
                // On the screen: not on a page a pager keeps beside it.
                val screen = app.resources.displayMetrics.let { androidx.compose.ui.geometry.Rect(0f, 0f, it.widthPixels.toFloat(), it.heightPixels.toFloat()) }
                val node = views.flatMap(::composeNodes).lastOrNull { n ->
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == arg } == true && n.boundsInWindow.overlaps(screen)
                }
                // The nearest node that takes a tap; a text field (its hint tapped) takes it as focus.
                var n = node
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
                if (n?.config?.contains(SemanticsProperties.Disabled) == true) return println("(\"$arg\" is disabled)")
                if (n?.config?.getOrNull(SemanticsActions.SetText) != null) tappedField = n.id
                (n?.config?.getOrNull(SemanticsActions.SetText)?.let { n.config.getOrNull(SemanticsActions.RequestFocus) } ?: n?.config?.getOrNull(SemanticsActions.OnClick))
                    ?.action?.invoke() ?: println("(nothing shows \"$arg\")")
            }
            "type" -> {
                // The top window's field: its focused one, else its first (a view or a Compose node).
                val field = roots().asReversed().firstNotNullOfOrNull { root ->
                    val shown = ArrayList<View>().also { walk(root, it) }
                    val fields = shown.filterIsInstance<EditText>()
                    val nodes = shown.flatMap(::composeNodes).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                    fields.firstOrNull { it.hasFocus() } ?: nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true || it.id == tappedField }
                        ?: fields.firstOrNull() ?: nodes.firstOrNull()
                }
                when (field) {
                    is EditText -> field.setText(arg)
                    is SemanticsNode -> field.config[SemanticsActions.SetText].action!!(AnnotatedString(arg))
                    else -> println("(no text field)")
                }
            }
            // The system's back: a dialog or pop-up over the activity takes it first.
            "back" -> roots().lastOrNull().let { top ->
                if (top == null || top == activity?.window?.decorView) activity?.onBackPressed()
                else for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) top.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            // A finger's fling on the top window, up or down across 0.6 of its height, up to its edge: from 0.8 or 0.2 of it, or from the middle of the view swipe:up:#<id name> names.
            "swipe" -> {
                val top = roots().last()
                val up = arg.substringBefore(':') == "up"
                val id = arg.substringAfter(":#", "").let { if (it.isEmpty()) 0 else app.resources.getIdentifier(it, "id", app.packageName) }
                val on = views.lastOrNull { id != 0 && it.id == id }
                val xy = IntArray(2).also { on?.getLocationInWindow(it) }
                val x = on?.let { xy[0] + it.width / 2f } ?: (top.width / 2f)
                val from = on?.let { xy[1] + it.height / 2f } ?: (top.height * if (up) 0.8f else 0.2f)
                val to = (from + top.height * if (up) -0.6f else 0.6f).coerceIn(0f, top.height - 1f)
                touch(top, (0..10).map { x to from + (to - from) * it / 10 })
            }
            "pick" -> {
                picked = File(arg).takeIf { it.isFile } ?: return println("(no file $arg)")
                answerPicture()
            }
            "as" -> Regex("(.+?):(\\w+)\\.(\\w+):(.*)").matchEntire(arg)?.destructured
                ?.let { (identity, api, method, body) ->
                    println("  " + server.callAs(identity, api, method, body).take(300))
                    // A host who took a gift call is on it from their own device: their engine joins the call's channel.
                    server.store.giftCalls.values.filter { it.status == "Init" && it.hostId == server.store.identities[identity] }
                        .forEach { RtcEngine.create(app, "host", object : IRtcEngineEventHandler() {}).joinChannelWithUserAccount("", it.channelName, it.hostId) }
                }
                ?: Regex("(.+?):(\\w+):(\\{.*)").matchEntire(arg)?.destructured
                    ?.let { (identity, event, payload) -> println("  " + server.emitAs(identity, event, payload)) }
                ?: println("(use as:<identity>:<Api.method>:<json body> or as:<identity>:<socket event>:<json payload>)")
            // Another user's IM message to the signed-in user, as the IM service delivers it: its type's object name and content.
            "im" -> Regex("(\\d+):(.+?):(\\{.*)").matchEntire(arg)?.destructured?.let { (sender, type, content) ->
                val me = RongIMClient.getInstance().currentUserId ?: return println("(no one is signed in to IM)")
                val message = RongIM.decode(type, content.toByteArray()) ?: return println("(no message type $type)")
                RongIMClient.getInstance().sendMessageFrom(sender, Message.obtain(me, Conversation.ConversationType.PRIVATE, message))
            } ?: println("(use im:<sender user id>:<object name>:<json content>)")
            // The app's activities end and the launcher opens it again, its data kept, as reopening the app does.
            "restart" -> {
                for (c in stack.asReversed()) {
                    c.get().finish()
                    if (c == stack.last()) c.pause().stop()
                    c.destroy()
                }
                stack.clear()
                resultsTo.clear()
                shadowOf(app).clearNextStartedActivities()
                open(launch)
            }
            "route" -> ARouter.getInstance().build(arg).navigation()
            // The system's permission dialog, answered Allow.
            "allow" -> shadowOf(activity!!).lastRequestedPermission?.let { asked ->
                shadowOf(app).grantPermissions(*asked.requestedPermissions)
                activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            } ?: println("(no permission asked)")
            else -> println("(unknown input $step; use tap:<text>, tap:#<id name>, tap:@<x>,<y>, type:<text>, back, swipe:up, swipe:down[:#<id name>], allow, pick:<file>, as:<identity>:<Api.method>:<json body>, as:<identity>:<socket event>:<json payload>, im:<sender user id>:<object name>:<json content>, restart or route:<path>)")
        }
    }

    /** A finger on the window: down at the first point, moving through the others, up at the last, 10 ms apart. */
    private fun touch(window: View, points: List<Pair<Float, Float>>) {
        val at = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(at, at + i * 10L, action, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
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

/** The app's picture requests that a picker or camera answers. */
private val pictureActions = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES, MediaStore.ACTION_IMAGE_CAPTURE)

/**
 * The device's media store, which the host lacks: its audio table in SQLite, filled by inserts as the media scanner
 * fills it (a music file's type from its name), and queried by the app as a phone's.
 */
private class DeviceMediaStore : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER, is_music INTEGER DEFAULT 1, mime_type TEXT)")
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? =
        if ("audio" in uri.pathSegments) db.query("audio", projection, selection, args, null, null, order) else null

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if ("audio" !in uri.pathSegments || values == null) return null
        if (!values.containsKey("mime_type")) values.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(values.getAsString("_data").substringAfterLast('.')))
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values))
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
