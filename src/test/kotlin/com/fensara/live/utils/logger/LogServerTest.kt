package com.fensara.live.utils.logger

import android.os.Looper
import com.fensara.live.freshDevice
import com.fensara.live.standin.StandInServer
import java.time.Duration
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
}
