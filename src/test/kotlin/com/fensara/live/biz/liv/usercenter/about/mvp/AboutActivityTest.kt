package com.fensara.live.biz.liv.usercenter.about.mvp

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.App
import com.fensara.live.freshDevice
import com.fensara.live.databinding.ActivityAboutBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tasks.ARouterInitTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** About (/user/about): the route opens the screen, which shows its title and links. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun aboutScreenShowsItsTexts() {
        freshDevice()
        // The process started at the launcher, as on a device (else App relaunches it and exits).
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        // Opened by its route, as the settings screen opens it, once the launcher's route task has run.
        ARouterInitTask().execute()
        ARouter.getInstance().build("/user/about").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<ActivityAboutBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(StringsHelper.get("user_center_about"), binding.titleText.text.toString())
        assertEquals(StringsHelper.get("vip_terms"), binding.termsText.text.toString())
    }
}
