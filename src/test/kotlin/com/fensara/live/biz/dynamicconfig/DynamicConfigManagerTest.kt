/*
 * Checks that a launch on a fresh device loads the server's dynamic config into
 * DynamicConfigManager. One value is read as an int and another as a JSON object.
 */
package com.fensara.live.biz.dynamicconfig

import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicConfigManagerTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun launcherLoadsTheServersConfig() {
        freshDevice()
        // The singleton's config is cleared so that the values read below can come only from this
        // launch.
        DynamicConfigManager.getInstance().mConfig = null
        server.store.dynamicConfig["translate_type"] = "2"
        server.store.dynamicConfig["anchor_upgrade"] = mapOf("ver" to "3")
        launchAndFollow()
        val config = DynamicConfigManager.getInstance()
        // The stored string "2" is read as the int 2. Getting the default 1 instead would mean the
        // value was missing.
        assertEquals(2, config.getInt("translate_type", 1))
        assertEquals("3", config.getJsonObject("anchor_upgrade")?.get("ver")?.asString)
    }
}
