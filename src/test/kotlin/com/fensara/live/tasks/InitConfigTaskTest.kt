package com.fensara.live.tasks

import com.fensara.live.app.EventCenter
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import com.galderen.base.setting.SettingFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Remote config: the process start (AppMainProcessIniter) has InitConfigTask fetch the config bundle. */
@RunWith(RobolectricTestRunner::class)
class InitConfigTaskTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun processStartFetchesAppliesAndKeepsTheConfigBundle() {
        freshDevice()
        launchAndFollow()
        val bundle = EventCenter.configBundleRelay.value!!
        assertEquals(server.url to server.url, bundle.bussnissServer to bundle.logserver)
        // Kept for the next start, which asks the config server this bundle names.
        assertTrue(SettingFlags.getString("5CE80F0C8F36A2A84222D0EBF08A9246", "").contains(server.url))
    }
}
