package com.fensara.live.biz.block.v2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.startSignedIn
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BlockedListV2ActivityTest {
    @get:Rule
    val server = StandInServer()

    /**
     * Adds each blocked id to the store as a user named "nick" plus the id. The resulting set
     * replaces the account's block entry, and with no ids that set is empty. The returned page has
     * already been settled once, so its first load has run.
     */
    private fun open(identity: String, vararg blocked: String): BlockedListV2Activity {
        startSignedIn(server, identity) { user ->
            server.store.blocks[user.userId] = blocked.map { server.store.addUser(it, "nick$it").userId }.toMutableSet()
        }
        ARouter.getInstance().build("/user/blockedlist").navigation()
        // The route starts the activity on the Robolectric application, so the intent is taken
        // from there and the activity is built by hand.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(BlockedListV2Activity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun unblockRemovesTheUserFromTheListAndTheServer() {
        val page = open("google:blocker", "700001")
        assertEquals("nick700001", page.findViewById<TextView>(R.id.tv_name).text.toString())

        page.findViewById<View>(R.id.iv_cancel).performClick()
        settle()
        // single() fails if the tap showed no dialog fragment or more than one.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // The empty icon turning visible marks that the only row was removed after the server
        // answered.
        settleUntil { page.binding.emptyIcon.visibility == View.VISIBLE }

        // Checks the server side: the account's block set is now empty, not missing.
        assertEquals(emptySet<String>(), server.store.blocks[AccountModel.getUserId()])
        assertEquals(View.VISIBLE, page.binding.emptyIcon.visibility)
    }

    @Test
    fun emptyBlockListShowsTheEmptyState() {
        val page = open("google:noblocks")
        assertEquals(View.GONE, page.binding.blockList.visibility)
        assertEquals(View.VISIBLE, page.binding.emptyIcon.visibility)
    }

    /** The session ended on the server (e.g. signed in elsewhere): the list's request meets it and the token_invalid notice shows. */
    @Test
    fun endedSessionShowsTheTokenNotice() {
        startSignedIn(server, "google:gone-elsewhere")
        // Removing the token from the store ends the session on the server while the app still
        // holds that token.
        server.store.tokens.remove(AccountModel.token)
        AccountModel.isReady = false
        ARouter.getInstance().build("/user/blockedlist").navigation()
        Robolectric.buildActivity(BlockedListV2Activity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // A notice counts when any shown dialog's content text starts with the token_invalid
        // string.
        val noticeShown = { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tv_content)?.text?.startsWith(StringsHelper.get("token_invalid")) == true } }
        // The same predicate is asserted after the wait, so the test fails if the notice never
        // showed.
        settleUntil(noticeShown)
        assertTrue(noticeShown())
    }
}
