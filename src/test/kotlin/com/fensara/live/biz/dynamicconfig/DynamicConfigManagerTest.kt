package com.fensara.live.biz.dynamicconfig

import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicConfigManagerTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun launcherLoadsTheServersConfig() {
        freshDevice()
        DynamicConfigManager.getInstance().mConfig = null
        server.store.dynamicConfig["translate_type"] = "2"
        server.store.dynamicConfig["anchor_upgrade"] = mapOf("ver" to "3")
        launchAndFollow()
        val config = DynamicConfigManager.getInstance()
        assertEquals(2, config.getInt("translate_type", 1))
        assertEquals("3", config.getJsonObject("anchor_upgrade")?.get("ver")?.asString)
    }
}
