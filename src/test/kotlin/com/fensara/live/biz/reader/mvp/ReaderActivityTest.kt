package com.fensara.live.biz.reader.mvp

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.fensara.live.app.RouterHelper
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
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
    private fun openReader(): ReaderActivity {
        startSignedIn(server, "google:reader")
        RouterHelper.openReader("${server.url}/page.html", null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Calls the bridge as the page's script would; returns the script handed back to the page. */
    private fun callFromPage(method: String, args: String): String {
        val webView = openReader().fragment.webView
        (shadowOf(webView).getJavascriptInterface("JSBridgeService") as JSBridgeService).invoke(method, args, "cb7")
        settle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun pageCallIsHandledAndAnswered() {
        val script = callFromPage("device.clipboard.put", """{"value":"hello"}""")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(script, script.startsWith("javascript:window.JSBridgeConsumer.applyCallback(\"cb7\","))
        assertTrue(script, script.contains("\"success\":true"))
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
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${server.url}/page.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })

        reader.findViewById<View>(R.id.btn_retry).performClick()
        assertNull(reader.findViewById<View>(R.id.btn_retry))
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }
}
