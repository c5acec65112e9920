package com.fensara.live.biz.web

import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HtmlWebViewActivityTest {
    @get:Rule
    val server = StandInServer()

    /** An H5 page opened with a title: it loads, its getAppInfo call is answered in the page, and its close call ends the page. */
    @Test
    fun pageLoadsAnswersTheAppAndCloses() {
        startSignedIn(server, "google:h5")
        val app = RuntimeEnvironment.getApplication()
        HtmlWebViewAtyHolder.open(app, "Events", "${server.url}/event.html")
        // open only queues an intent on the application. The page exists once Robolectric builds
        // the activity from nextStartedActivity.
        val page = Robolectric.buildActivity(HtmlWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = page.holder.binding.webView
        assertEquals("Events", page.holder.binding.titleText.text.toString())
        assertEquals("${server.url}/event.html", shadowOf(webView).lastLoadedUrl)

        page.holder.onMessage("getAppInfo", null)
        // Runs pending work so that the reply script has been loaded before lastLoadedUrl is read
        // again.
        settle()
        val script = shadowOf(webView).lastLoadedUrl
        assertTrue(script, script.startsWith("javascript:window.onGetAppInfo(") && script.contains("\"com.mingu.live\""))

        // The page's close call is made directly on the holder. Its effect shows as the activity
        // finishing.
        page.holder.newTppClose()
        assertTrue(page.isFinishing)
    }
}
