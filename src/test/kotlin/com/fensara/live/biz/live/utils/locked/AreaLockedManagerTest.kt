package com.fensara.live.biz.live.utils.locked

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The region features (texts and locks) follow the region of the account signed in. */
@RunWith(RobolectricTestRunner::class)
class AreaLockedManagerTest {
    @get:Rule val server = StandInServer()

    /** Signs in a user of [region] and opens Home, which refreshes the account's profile. */
    private fun signIn(identity: String, region: String) {
        val home = startSignedIn(server, identity) { it.region = region }.second
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        settleUntil { AccountModel.currentAccount?.userInfo?.liveUserRegionCode == region }
    }

    @Test
    fun anotherRegionsAccountAfterASignOutGetsItsOwnFeature() {
        signIn("google:cairo", "middle_east")
        assertTrue(AreaLockedManager.isMidEastFeature())
        // Signed out as the settings' logout ends, then in as a user of South Asia.
        AccountModel.clearLocalData()
        signIn("google:delhi", "south_asia")
        assertFalse(AreaLockedManager.isMidEastFeature())
    }
}
