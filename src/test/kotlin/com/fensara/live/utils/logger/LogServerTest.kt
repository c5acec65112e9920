package com.fensara.live.utils.logger

import android.os.Looper
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import com.google.gson.JsonParser
import com.uc.common.util.device.DeviceUtil
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Telemetry: direct events go to the log collector in a batch about two seconds later, every time. */
@RunWith(RobolectricTestRunner::class)
class LogServerTest {
    @get:Rule
    val server = StandInServer()

    private fun awaitLog(marker: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (server.store.logs.any { marker in it }) return
            Thread.sleep(20)
        }
        throw AssertionError("no batch held $marker")
    }

    @Test
    fun eachDirectEventReachesTheCollector() {
        freshDevice()
        // A new process: no flush is pending yet.
        LogServer.instance.flushScheduled = false
        LogServer.instance.report(LogType.ClientEvent, mapOf("step" to "first-event"))
        awaitLog("first-event")
        // A later event needs a flush of its own: the first one's must not be the last.
        LogServer.instance.report(LogType.ClientEvent, mapOf("step" to "second-event"))
        awaitLog("second-event")
    }

    /** Once the start has the config's key, each event carries the device id (m_id) encrypted with it. */
    @Test
    fun eventsCarryTheDeviceId() {
        freshDevice("a1b2c3d4e5f60718")
        DeviceUtil.initialized = false // the id is read anew, as in a process that starts with it
        LogServer.instance.flushScheduled = false
        launchAndFollow()
        LogServer.instance.report(LogType.ClientEvent, mapOf("step" to "with-mid"))
        awaitLog("with-mid")
        val event = JsonParser.parseString(server.store.logs.first { "with-mid" in it }).asJsonArray
            .map { it.asJsonObject }.first { "with-mid" in it.toString() }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, server.store.logKeys.private) }
        assertEquals("a1b2c3d4e5f60718", String(cipher.doFinal(Base64.getDecoder().decode(event.get("m_id").asString))))
    }
}
