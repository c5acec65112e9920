package com.fensara.live.biz.live.personal

import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.liv.usercenter.profile.mvp.ProfileEditActivity
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnchorProfileRouteTest {
    @get:Rule val server = StandInServer()

    /** /anchor/profile is declared by two screens; the route table opens the profile editor. */
    @Test
    fun anchorProfileOpensTheProfileEditor() {
        startSignedIn(server, "google:anchor")
        ARouter.getInstance().build("/anchor/profile").navigation()
        // Robolectric does not launch started activities, so the intent is read back from the
        // shadow instead; a null component gives a null class name and fails the comparison.
        assertEquals(ProfileEditActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
