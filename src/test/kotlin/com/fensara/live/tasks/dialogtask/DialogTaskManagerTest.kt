package com.fensara.live.tasks.dialogtask

import androidx.lifecycle.ViewModelProvider
import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.update.UpdateVersionDialog
import com.fensara.live.biz.live.home.HomeSharedModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Home's start-up pop-ups: Migrate → Update → ExistingUserReward → RecommendBroadcaster → CallCard → ActivityBanner → finish flag. */
@RunWith(RobolectricTestRunner::class)
class DialogTaskManagerTest {
    @get:Rule
    val server = StandInServer()

    /** Each test is a new process: no config or strategy in memory yet, and the server offers no upgrade. */
    @Before
    fun freshProcess() {
        AccountModel.accountInfo = null
        DynamicConfigManager.getInstance().mConfig = null
        StrategyManager.getInstance().strategy = null
        server.store.dynamicConfig.remove("upgrade")
    }

    /**
     * prepare lets a test change the signed-in user's server record before Home starts. settle()
     * then lets the chain run as far as it can.
     */
    private fun home(identity: String, prepare: (Store.User) -> Unit = {}): HomeActivity {
        val (_, intent) = startSignedIn(server, identity, prepare)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Only loading == true counts as finished; null or false means a task is still holding the
     * chain.
     */
    private val HomeActivity.chainFinished get() = ViewModelProvider(this)[HomeSharedModel::class.java].loading.value == true

    @Test
    fun withNothingToShowEveryTaskSkipsAndTheChainFinishes() {
        val home = home("2:popups-none")
        assertTrue(home.chainFinished)
        assertTrue(home.supportFragmentManager.fragments.none { it is UpdateVersionDialog })
    }

    @Test
    fun newerVersionInTheConfigShowsTheUpdateDialogAndTheChainWaits() {
        // Version 1.2.0 is offered with force and always_show both false. The dialog stays open
        // and the chain does not finish.
        server.store.dynamicConfig["upgrade"] = mapOf("ver" to "1.2.0", "force" to false, "always_show" to false, "upgradeContent" to "Faster rooms")
        val home = home("2:popups-upgrade")
        assertTrue(home.supportFragmentManager.fragments.any { it is UpdateVersionDialog })
        assertFalse(home.chainFinished)
    }

    @Test
    fun anUpgradeConfigWithoutItsFlagsLetsTheChainGoOn() {
        // Only ver is given. The missing flags must not stop the chain, so it finishes.
        server.store.dynamicConfig["upgrade"] = mapOf("ver" to "1.2.0")
        assertTrue(home("2:popups-noflags").chainFinished)
    }

    @Test
    fun rewardTaskRunsBeforeTheStrategyArrives() {
        val home = home("2:popups-nostrategy")
        // The strategy is cleared again after Home's start, so the task runs without one. Its
        // completion callback must still be called.
        StrategyManager.getInstance().strategy = null
        var finished = false
        ExistingUserRewardDialogTask(home).execute { finished = true }
        settle()
        assertTrue(finished)
    }

    @Test
    fun aPendingMigrationShowsItsOfferFirstAndNextTimeLetsTheChainGoOn() {
        // The offer's ripple repeats forever: frames come only as settle() moves the clock, so idling ends.
        ShadowChoreographer.setPaused(true)
        // A pending migration offering 500 coins is registered for this user before Home starts.
        val home = home("2:popups-migrate") { server.store.migrations[it.userId] = Store.Migration("com.other.app", rewardCoins = 500) }
        val dialog = ShadowDialog.getLatestDialog() as UserMigrate.MigrateDialog
        assertTrue(dialog.isShowing)
        assertTrue("as 500 coins" in dialog.binding!!.content.text.toString())
        assertFalse(home.chainFinished)
        // Choosing "next time" closes the offer, and the rest of the chain then runs to its end.
        dialog.binding!!.nextTimeButton.performClick()
        settle()
        assertTrue(home.chainFinished)
    }
}
