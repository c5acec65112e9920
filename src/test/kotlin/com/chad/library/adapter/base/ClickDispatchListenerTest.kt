package com.chad.library.adapter.base

import android.widget.TextView
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.live.popup.ImproveBankInfoTipDialog
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A button dispatched by kind: the bank-info tip's question button opens the chat with the user it names. */
@RunWith(RobolectricTestRunner::class)
class ClickDispatchListenerTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTipsQuestionButtonOpensTheChatAndClosesTheTip() {
        freshDevice()
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java, launchAndFollow()).setup().get()
        while (shadowOf(app).nextStartedActivity != null) continue
        val tip = ImproveBankInfoTipDialog(activity, "900001", "Seller")
        tip.show()
        tip.findViewById<TextView>(R.id.btn_question).performClick()

        val chat = shadowOf(app).nextStartedActivity!!
        assertEquals(ConversationActivity::class.java.name, app.packageManager.resolveActivity(chat, 0)?.activityInfo?.name)
        assertEquals("900001", chat.data?.getQueryParameter("targetId"))
        assertFalse(tip.isShowing)
    }
}
