package com.fensara.live.biz.contact

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Contacts: Home's start loads whom the user follows into the follow cache the rooms and profiles read. */
@RunWith(RobolectricTestRunner::class)
class ContactModelTest {
    @get:Rule
    val server = StandInServer()

    /** Each test is a new process: no account or follow cache in memory. */
    @Before
    fun freshProcess() {
        AccountModel.accountInfo = null
        // The cache lives on a singleton, so it is emptied here to keep one test's follows out of
        // the next.
        ContactModel.getInstance().followCache.clear()
    }

    @Test
    fun homeStartFillsTheFollowCache() {
        val star = server.store.addUser("810001", "Star")
        val other = server.store.addUser("810002", "Other")
        val (_, intent) = startSignedIn(server, "2:follower") { server.store.follows[it.userId] = mutableSetOf(star.userId) }
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        val contacts = ContactModel.getInstance()
        // Both the followed and the unfollowed user are expected to have an entry, so !! is used
        // for either id.
        settleUntil { contacts.getFollowCache(star.userId)!!.isInFollowCache }
        assertEquals(true to true, contacts.getFollowCache(star.userId)!!.let { it.isInFollowCache to it.isInfFollow })
        assertEquals(false, contacts.getFollowCache(other.userId)!!.isInFollowCache)
    }

    @Test
    fun profileOfAUserTheServerDoesNotKnowAnswersNull() {
        startSignedIn(server, "2:asker")
        val answers = mutableListOf<UserInfo?>()
        ContactModel.getInstance().fetchUserInfo(RuntimeEnvironment.getApplication(), "899999", false) { answers.add(it) }
        settleUntil { answers.isNotEmpty() }
        // A one-element list also checks that the callback ran only once.
        assertEquals(listOf<UserInfo?>(null), answers)
    }
}
