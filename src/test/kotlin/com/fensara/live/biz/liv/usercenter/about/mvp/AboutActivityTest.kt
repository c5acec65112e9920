package com.fensara.live.biz.liv.usercenter.about.mvp

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.App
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

/** About (/user/about): the route the Me tab opens starts the screen, which shows its texts. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun routeOpensTheAboutScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The process started at the launcher, which also set up the router.
        (app as App).restartState = 0
        ARouterInitTask().execute()
        ARouter.getInstance().build("/user/about").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val title = DataBindingUtil.getBinding<ActivityAboutBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.titleText
        assertEquals(StringsHelper.get("user_center_about"), title.text.toString())
    }
}
