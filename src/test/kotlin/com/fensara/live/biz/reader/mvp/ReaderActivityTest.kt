/*
 * Opens ReaderActivity through RouterHelper.openReader and drives its web view by hand through
 * Robolectric's WebView shadow: the JSBridgeService interface, the web view client and the chrome
 * client. Results are read back from the JavaScript the reader evaluates into the page:
 * applyCallback for a call's callback id, or emit for a named event. A page whose host is not the
 * server's is refused. Pickers go through startActivityForResult, so those tests read and answer
 * the started intents on the activity's shadow.
 */
package com.fensara.live.biz.reader.mvp

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.fensara.live.app.RouterHelper
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.startSignedIn
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.biz.reader.webview.DefaultWebview
import com.fensara.live.strings.StringsHelper
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {
    @get:Rule
    val server = StandInServer()

    /** Opens a page in the reader as the app does. */
    private fun openReader(url: String = "${server.url}/page.html", signIn: Boolean = true): ReaderActivity {
        if (signIn) startSignedIn(server, "google:reader")
        RouterHelper.openReader(url, null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Calls the bridge as the page's script would; returns the script handed back to the page. */
    private fun callFromPage(method: String, args: String, url: String = "${server.url}/page.html"): String {
        val webView = openReader(url).fragment.webView
        (shadowOf(webView).getJavascriptInterface("JSBridgeService") as JSBridgeService).invoke(method, args, "cb7")
        settle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun pageCallIsHandledAndAnswered() {
        val script = callFromPage("device.clipboard.put", """{"value":"hello"}""")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The reply is a call to applyCallback carrying the same callback id that was passed to
        // invoke.
        assertTrue(script, script.startsWith("javascript:window.JSBridgeConsumer.applyCallback(\"cb7\","))
        assertTrue(script, script.contains("\"success\":true"))
    }

    /** A page on a host that is not the app's gets the bridge's refusal, and nothing is done for it. */
    @Test
    fun pageOnAnotherHostIsRefused() {
        // The page is on other.example, so the clipboard stays empty and the refusal names the
        // whitelist.
        val script = callFromPage("device.clipboard.put", """{"value":"hello"}""", "https://other.example/page.html")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertNull(clipboard.primaryClip)
        assertTrue(script, script.contains("\"success\":false") && script.contains("whitelist"))
    }

    /** A network change is told to the app's open pages, not to a page on another host. */
    @Test
    fun networkChangeIsToldOnlyToTheAppsPages() {
        val own = openReader().fragment.webView
        // signIn is false here because the first reader already signed the user in.
        val other = openReader("https://other.example/page.html", signIn = false).fragment.webView
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        val script = shadowOf(own).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:window.JSBridgeConsumer.emit('networkStateChange',"))
        // Null means no script at all was evaluated in the other host's page.
        assertNull(shadowOf(other).lastEvaluatedJavascript)
    }

    /** A page asking after a user the server does not know still gets its onUserInfo reply, with no user in it. */
    @Test
    fun unknownUserIsStillAnswered() {
        val webView = openReader().fragment.webView
        (shadowOf(webView).getJavascriptInterface("JSBridgeService") as JSBridgeService)
            .invoke("livchat.getUserInfo", """{"userId":"999999","events":{"onUserInfo":"onUser"}}""", "cb3")
        settleUntil { shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("emit('onUser'") }
        // The exact script shows the event still fires, with null as its payload.
        assertEquals("javascript:window.JSBridgeConsumer.emit('onUser',null)", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun unknownMethodIsAnsweredNotFound() {
        val script = callFromPage("nosuch.thing", "{}")
        assertTrue(script, script.contains("Method not found."))
    }

    @Test
    fun failedLoadShowsRetryWhichReloads() {
        val reader = openReader()
        val webView = reader.fragment.webView
        // A main-frame GET for the page's own URL, so the error counts as a failed page load.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${server.url}/page.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The error goes straight to the web view's client as a connection failure, which should
        // bring up the retry view.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })

        reader.findViewById<View>(R.id.btn_retry).performClick()
        // After the click the retry button is gone from the hierarchy and the web view has
        // reloaded exactly once.
        assertNull(reader.findViewById<View>(R.id.btn_retry))
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun failedLoadTellsTheUserTheServerFailed() {
        val reader = openReader()
        DefaultWebview.showErrorPage(reader.fragment.webView, DefaultWebview.PageErrorEvent(-6, "net::ERR_CONNECTION_REFUSED", "${server.url}/page.html"))
        // The description view comes from io.rong.sight's resources and must show the
        // "failed_to_connect_server" string.
        assertEquals(StringsHelper.get("failed_to_connect_server"), reader.findViewById<TextView>(io.rong.sight.R.id.description).text.toString())
    }

    /** Allows the media the pickers read; the reader's own start is taken off the started-for-result list, so what comes next there is the page's picker. */
    private fun allowMedia(reader: ReaderActivity) {
        // Grants the image and video read permissions, so the pickers start without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Pops every pending started-for-result intent, leaving the list empty for the picker the
        // page opens next.
        while (shadowOf(reader).nextStartedActivityForResult != null) continue
    }

    /** A page's file input opens the chooser the page describes, for the result the reader hands back to the page (request code 1). */
    @Test
    fun pagesFileInputOpensTheChooserItDescribes() {
        val reader = openReader()
        val webView = reader.fragment.webView
        allowMedia(reader)
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback<Array<Uri>> {}, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        settleUntil { shadowOf(reader).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(reader).nextStartedActivityForResult
        assertEquals(1, chooser.requestCode)
        assertEquals("image/*", chooser.intent.type)
    }

    /** A page's video upload (request.uploadfile): the picked file goes to the upload host the signature names, and the page is told which file was chosen. */
    @Test
    fun pagesVideoUploadSendsThePickedFileAndTellsThePage() {
        val reader = openReader()
        val webView = reader.fragment.webView
        allowMedia(reader)
        // Routes.path gives the path of OssUploadApi.getSignature; it is both the host the page
        // passes in and the path looked for in the store's requests.
        val signature = Routes.path("com.fensara.live.network.upload.OssUploadApi", "getSignature")
        (shadowOf(webView).getJavascriptInterface("JSBridgeService") as JSBridgeService).invoke("network.request.uploadfile",
            """{"host":"${server.url}$signature","files":[{"type":2,"id":"clip"}],"events":{"onFileChoosen":"onPicked"}}""", "cb2")
        // Waits until the picker has started and the signature request has reached the server.
        settleUntil { shadowOf(reader).peekNextStartedActivityForResult() != null && server.store.requests.any { it.path == signature } }
        settle() // the signature's reply is in before the pick
        // A small file in the reader's cache directory stands for the picked video.
        val clip = File(reader.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)) }
        // Answers the picker's own intent with RESULT_OK and the file's Uri, as a picker activity
        // returning would.
        shadowOf(reader).receiveResult(shadowOf(reader).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        settleUntil { shadowOf(webView).lastEvaluatedJavascript?.startsWith("javascript:window.JSBridgeConsumer.emit('onPicked',") == true }
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:window.JSBridgeConsumer.emit('onPicked',") && script.contains("\"id\":\"clip\""))
        // The upload counts when the store holds bytes equal to the picked file's content.
        settleUntil { server.store.uploads.values.any { it.contentEquals(clip.readBytes()) } }
        assertTrue(server.store.uploads.values.any { it.contentEquals(clip.readBytes()) })
    }
}
