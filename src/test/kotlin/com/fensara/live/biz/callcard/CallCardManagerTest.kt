package com.fensara.live.biz.callcard

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fensara.live.settle
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.tasks.dialogtask.CallCardDialogTask
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's call-card step: a user holding call cards is shown the card, and the walls hear its minutes. */
@RunWith(RobolectricTestRunner::class)
class CallCardManagerTest {
    @get:Rule
    val server = StandInServer()

    private lateinit var userId: String
    private var finished = 0

    @Before
    fun setUp() {
        // Signed in and started from the launcher, whose start tasks load the strings, art and routes.
        userId = startSignedIn(server, "google:caller").first.userId
    }


    private fun runTask() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CallCardDialogTask(activity).execute { finished++ }
        settle()
    }

    @Test
    fun heldCardIsShownAndItsMinutesReachTheListeners() {
        server.store.callCards[userId] = mutableListOf(Store.CallCard("1 min call", 3), Store.CallCard("1 min call", 2))
        var minutes = -1
        CallCardManager.addCallCard1MinListener(object : CallCardManager.CallCard1MinListener {
            override fun update(m: Int) { minutes = m }
        })
        runTask()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CallCardManager.CallCardDialog && dialog.isShowing)
        assertEquals(5, minutes)
        assertEquals(0, finished)
        // The next home dialog waits for the card to be acknowledged.
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(1, finished)
    }

    @Test
    fun noCardSkipsToTheNextDialog() {
        runTask()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, finished)
    }
}
