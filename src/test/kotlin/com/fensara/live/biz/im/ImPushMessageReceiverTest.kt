/*
 * Tests RongCloud's offline push from the arriving broadcast to the screen its tap opens. A
 * MESSAGE_ARRIVED broadcast, addressed to the app's own package, should lead to exactly one posted
 * notification that carries the push text. That notification's content intent targets
 * LauncherActivity with the push's recordId and targetId. The tap is then played by creating the
 * launcher from that intent and opening Home with the sign-in intent, which should select the
 * message tab.
 */
package com.fensara.live.biz.im

import android.app.NotificationManager
import android.content.Intent
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import io.rong.push.notification.PushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** RongCloud's offline push: the manifest receiver posts the notification, whose tap opens the app on the messages tab. */
@RunWith(RobolectricTestRunner::class)
class ImPushMessageReceiverTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun offlinePushNotifiesAndItsTapOpensHomeOnMessages() {
        val (_, homeIntent) = startSignedIn(server, "google:pushed")
        // setPackage limits the broadcast to this app's manifest receivers, one of which is the
        // receiver under test.
        app.sendBroadcast(Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(app.packageName)
            .putExtra("targetId", "100077").putExtra("pushContent", "You have a new message").putExtra("pushFlag", "true")
            .putExtra("pushData", """{"contentType":"online_push","openWay":1,"mediaUrl":"","recordId":"r7"}"""))
        settle()
        // single() fails if no notification or more than one was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("You have a new message", shadowOf(notification).contentText)
        // The PendingIntent's shadow exposes the Intent it wraps, so its target and extras can be
        // checked without firing it.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, open.component?.className)
        assertEquals("r7", open.getStringExtra("recordId"))
        assertEquals("100077", open.getStringExtra("targetId"))

        // Only onCreate is run on the launcher, which is enough for it to take in the push extras
        // before Home opens.
        Robolectric.buildActivity(LauncherActivity::class.java, open).create()
        settle()
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        // The expected position is looked up through tabKeys, so the check holds whatever order
        // the tabs are in.
        assertEquals(home.tabKeys.indexOf("message"), home.binding!!.bottomNav.getSelectedPosition())
    }
}
