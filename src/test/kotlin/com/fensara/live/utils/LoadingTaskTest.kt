/*
 * Fetches the game diamond rule through GameDiamondRuleViewModel against the StandInServer rule,
 * then checks what Robolectric recorded of the dialogs. setUp signs a user in by writing the
 * server's token and user id into AccountModel.accountInfo, then sets up AboutActivity so a screen
 * is in front when the call runs. Each test puts a reply under rulePath, calls
 * fetchGameDiamondRule and calls settle. Only after settle does it read ruleState and the shown
 * dialogs, because before that the call may still be running.
 */
package com.fensara.live.utils

import com.fensara.live.App
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.game_diamond.GameDiamondRuleViewModel
import com.fensara.live.biz.liv.usercenter.about.mvp.AboutActivity
import com.fensara.live.freshDevice
import com.fensara.live.settle
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** LoadingTask.runTask: the loading dialog of the current screen stays up while a call runs and closes after it. */
@RunWith(RobolectricTestRunner::class)
class LoadingTaskTest {
    /**
     * JUnit applies this rule around every test; the replies and logins below all go through its
     * store.
     */
    @get:Rule
    val server = StandInServer()

    /**
     * Key under which store.replies holds the body returned for LiveApi.fetchGameDiamondRule; each
     * test writes it before fetching.
     */
    private val rulePath = Routes.path("com.fensara.live.biz.live.LiveApi", "fetchGameDiamondRule")

    @Before
    fun setUp() {
        freshDevice()
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        // login returns the stored user and its token, and the JSON below copies both into
        // AccountModel before any call is made.
        val (user, token) = server.store.login("google:loading")
        AccountModel.accountInfo = GsonHolder.gson.fromJson(
            """{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        // setup() takes AboutActivity through create, start and resume, so a screen is in front
        // when the fetch runs.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
    }


    /** The one dialog the run showed, a LoadingDialog's, closed again. */
    private fun assertLoadingShownAndClosed() {
        // Exactly one dialog may have been recorded: one shown per run, not one per step.
        val shown = ShadowDialog.getShownDialogs()
        assertEquals(1, shown.size)
        // Shown once and then dismissed, so it is recorded but no longer showing.
        assertFalse(shown[0].isShowing)
    }

    @Test
    fun theRuleLoadsUnderTheLoadingDialog() {
        // A map with title and content is served as the rule's JSON body; the parsed state's title
        // must then be "Rules".
        server.store.replies[rulePath] = mapOf("title" to "Rules", "content" to "Play fair")
        val viewModel = GameDiamondRuleViewModel()
        viewModel.fetchGameDiamondRule()
        // Lets the fetch and its dialog work finish, so the asserts read the end state.
        settle()
        assertEquals("Rules", viewModel.ruleState.value?.title)
        assertLoadingShownAndClosed()
    }

    @Test
    fun aFailedCallStillClosesTheDialog() {
        // A reply the app cannot read makes the call throw inside the block.
        server.store.replies[rulePath] = "not a rule"
        val viewModel = GameDiamondRuleViewModel()
        viewModel.fetchGameDiamondRule()
        settle()
        // The unreadable reply leaves ruleState unset, yet the assert after it still needs the
        // dialog closed.
        assertNull(viewModel.ruleState.value)
        assertLoadingShownAndClosed()
    }
}
