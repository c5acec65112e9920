/*
 * Drives the decorator center screen and the decorator manager against the server's store. Each
 * screen test signs a user in with two seeded frames, opens the center through the ARouter path
 * "/decorator/center", builds the started activity itself with Robolectric, and then checks both
 * the use button's text and which decorations the store marks as worn. The last test skips the
 * screen and calls UserDecoratorManager directly, checking its cache, whose keys are built from a
 * user id and a decoration type.
 */
package com.fensara.live.biz.live.decorator

import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.live.decorator.dress.DecoratorActivity
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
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

@RunWith(RobolectricTestRunner::class)
class DecoratorTest {
    @get:Rule val server = StandInServer()

    @Test
    fun theUserPutsAFrameOnAndTakesItOff() {
        // The lambda gets the signed-in user and seeds two type-1 frames, red worn and gold not;
        // the button acts on gold, so its first label is the plain "use" string.
        val (user, _) = startSignedIn(server, "test:dresser") {
            server.store.decorators[it.userId] = mutableListOf(Store.Decorator("gold", "Gold frame", 1), Store.Decorator("red", "Red frame", 1, worn = true))
        }
        // Under Robolectric navigation only records the started intent; the test reads it back and
        // builds the activity from it.
        ARouter.getInstance().build("/decorator/center").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DecoratorActivity::class.java, intent).setup().get()
        settle()
        // One adapter item per seeded decorator, so two.
        assertEquals(2, activity.decoratorAdapter.itemCount)
        val use = activity.findViewById<TextView>(R.id.btn_use)
        assertEquals(StringsHelper.get("decorator_use"), use.text.toString())

        // Wearing gold leaves gold as the only worn frame in the store, so putting one frame on
        // takes red off.
        use.performClick()
        settleUntil { use.text.toString() == StringsHelper.get("decorator_in_use") }
        assertEquals(listOf("gold"), server.store.decorators[user.userId]!!.filter { it.worn }.map { it.code })
        assertEquals(StringsHelper.get("decorator_in_use"), use.text.toString())

        // A second tap on the worn frame takes it off, leaving no frame of this user worn.
        use.performClick()
        settleUntil { use.text.toString() == StringsHelper.get("decorator_use") }
        assertTrue(server.store.decorators[user.userId]!!.none { it.worn })
        assertEquals(StringsHelper.get("decorator_use"), use.text.toString())
    }

    /** A frame put on while the user turns to another tab before the reply comes is still the one worn. */
    @Test
    fun aFramePutOnBeforeTurningToAnotherTabIsWorn() {
        val (user, _) = startSignedIn(server, "test:tabber") {
            server.store.decorators[it.userId] = mutableListOf(Store.Decorator("gold", "Gold frame", 1), Store.Decorator("red", "Red frame", 1, worn = true))
        }
        ARouter.getInstance().build("/decorator/center").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DecoratorActivity::class.java, intent).setup().get()
        settle()
        // No settle between the tap and the tab switch, so the wear reply arrives after the cars
        // tab is showing.
        activity.findViewById<TextView>(R.id.btn_use).performClick()
        activity.findViewById<RecyclerView>(R.id.rv_tab).children
            .first { it.findViewById<TextView>(R.id.tv_tab).text == StringsHelper.get("decorator_tab_cars") }.performClick()
        // The store is waited on first; the extra settle then lets the reply reach the manager's
        // cache.
        settleUntil { server.store.decorators[user.userId]!!.any { it.code == "gold" && it.worn } }
        settle()
        val manager = UserDecoratorManager.instance
        // The type-1 cache entry for this user must hold gold alone, not red or a list from the
        // cars tab.
        assertEquals(listOf("gold"), manager.decoratorCache[manager.buildCacheKey(user.userId, 1)]?.map { it.code })
    }

    /** A user whose frame came with a list (type 1) still gets their other decorations (type 2) asked for. */
    @Test
    fun aUserFetchedInAListStillGetsTheirOtherDecorations() {
        startSignedIn(server, "test:lister")
        val other = server.store.addUser("700002", "Listed")
        server.store.decorators[other.userId] = mutableListOf(Store.Decorator("gold", "Gold frame", 1, worn = true), Store.Decorator("crown", "Crown", 2, worn = true))
        val manager = UserDecoratorManager.instance
        // Fetches by list for one user; this fills only the type-1 entry.
        manager.getUserDecoratorByList(listOf(other.userId), null)
        settleUntil { manager.decoratorCache.containsKey(manager.buildCacheKey(other.userId, 1)) }
        // Type 1 is already cached for this user, yet a type-2 entry must still appear, holding
        // only the crown.
        manager.getAvatarDecorators(other.userId)
        settleUntil { manager.decoratorCache.containsKey(manager.buildCacheKey(other.userId, 2)) }
        assertEquals(listOf("crown"), manager.decoratorCache[manager.buildCacheKey(other.userId, 2)]?.map { it.code })
    }
}
