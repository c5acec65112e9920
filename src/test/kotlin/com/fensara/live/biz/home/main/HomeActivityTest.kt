package com.fensara.live.biz.home.main

import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val server = StandInServer()

    @Test
    fun homeOpensWithItsThreeTabs() {
        val (_, intent) = startSignedIn(server, "google:home")
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settle()

        val tabs = home.binding!!.tabContainer
        assertEquals(listOf("message", "live", "user"), tabs.tabs.map { it.tag })
        assertNotNull(tabs.currentTabFragment)
    }
}
