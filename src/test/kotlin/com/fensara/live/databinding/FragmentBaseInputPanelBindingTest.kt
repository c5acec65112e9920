package com.fensara.live.databinding

import com.fensara.live.app.RouterHelper
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.dialogs.input.BottomSheetInputDialog
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FragmentBaseInputPanelBindingTest {
    @get:Rule
    val server = StandInServer()

    /** A page's native text input: the binding shows the page's hint, and its send button hands the typed text back. */
    @Test
    fun inputPanelBindsTheHintAndRoutesSend() {
        startSignedIn(server, "google:input")
        RouterHelper.openReader("${server.url}/form.html", null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // settle() runs after setup so the reader's fragment and WebView exist before the bridge
        // object is fetched from the WebView.
        val webView = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get().also { settle() }.fragment.webView
        (shadowOf(webView).getJavascriptInterface("JSBridgeService") as JSBridgeService)
            .invoke("ui.nativeTextInput.create", """{"id":"c1","placeholder":"Say hi","events":{"onSubmit":"sent"}}""", "cb1")
        settle()

        val binding = (ShadowDialog.getLatestDialog() as BottomSheetInputDialog).binding
        // The hint reaches the field through a pending binding, so the bindings are executed
        // before the hint is read.
        binding.executePendingBindings()
        assertEquals("Say hi", binding.inputField.hint.toString())
        binding.inputField.setText("hello page")
        binding.sendButton.performClick()
        settle()

        val script = shadowOf(webView).lastEvaluatedJavascript
        // The onSubmit name "sent" is emit's first argument, and the typed text follows it in the
        // same script.
        assertTrue(script, script.startsWith("javascript:window.JSBridgeConsumer.emit('sent',") && script.contains("hello page"))
    }
}
