/*
 * Tests profile editing through ProfileEditActivity's ProfileEditView. open seeds the new user's
 * nickname, avatar, birthday and language, goes Home, selects the user tab and taps the
 * MineFragment avatar. It checks that the started intent targets ProfileEditActivity, then builds
 * that activity. Tests then edit the view's binding and compare the store's user with
 * AccountModel, count recorded requests, inspect the photo grid or drive the birthday picker
 * dialog.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.MineFragment
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.Routes
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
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
import org.robolectric.shadows.ShadowToast

/** Profile edit (/anchor/profile, from the header of the "me" tab): the fields and the avatar are saved through the server; the birthday comes from a date picker. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    @get:Rule
    val server = StandInServer().apply { store.languages.addAll(listOf("English", "Arabic")) }

    /** A signed-in user with a profile; the screen opened by tapping the avatar atop Home's "me" tab. */
    private fun open(identity: String, prepare: (Store.User) -> Unit = {}): Pair<Store.User, ProfileEditView> {
        // The defaults are set first and prepare runs last, so a test's prepare can override any
        // of them.
        val (user, homeIntent) = startSignedIn(server, identity) {
            it.nickname = "before"
            it.avatar = "${server.url}/oss/a.png"
            it.birthday = "1990-01-01"
            it.language = "English"
            prepare(it)
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        settle()
        home.bottomBar!!.tabs[home.indexOfTab("user")].view.performClick()
        settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears launches queued while Home and the tab came up, so the next read is the one the
        // avatar tap caused.
        app.clearNextStartedActivities()
        home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.avatarWidget.performClick()
        val intent = app.nextStartedActivity
        // Checks the destination before building it, so a wrong route fails here rather than
        // somewhere inside setup.
        assertEquals(ProfileEditActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        settle()
        return user to activity.holder.profileEditView
    }

    @Test
    fun submitSavesTheProfileAndRefreshesTheAccount() {
        val (user, view) = open("google:profile")
        // The nickname field starts from the server's value, which shows the profile loaded before
        // any edit.
        assertEquals("before", view.binding.nickName.text.toString())
        view.binding.nickName.setText("after")
        view.binding.aboutMe.setText("hi there")
        view.binding.submit.performClick()
        settle()
        assertEquals("after", user.nickname)
        assertEquals("hi there", user.about)
        // AccountModel must hold the new nickname too, so the local account has to be refreshed by
        // the save and not only the server.
        assertEquals("after", AccountModel.getNickname())
    }

    /** Opened from Me, back closes the editor (Me shows again) rather than asking for a second press to exit. */
    @Test
    fun backFromMeClosesTheEditor() {
        val (_, view) = open("google:profile-back")
        // onBackPressed is called directly; the activity must be finishing at once, with no second
        // press.
        view.activity.onBackPressed()
        assertTrue(view.activity.isFinishing)
    }

    @Test
    fun emptyNicknameIsRefusedWithoutARequest() {
        val (user, view) = open("google:profile-empty")
        val save = Routes.path("com.fensara.live.network.Apis", "blockUser")
        // Counts matching requests before the edit; the last assertion demands the same count, so
        // a refused save must send no request to that path.
        val saves = server.store.requests.count { it.path == save }
        // Whitespace alone must count as an empty nickname.
        view.binding.nickName.setText("  ")
        view.binding.submit.performClick()
        settle()
        // The refusal is the nickname_empty_tips toast, and the stored nickname stays unchanged.
        assertEquals(StringsHelper.getString("nickname_empty_tips"), ShadowToast.getTextOfLatestToast())
        assertEquals("before", user.nickname)
        assertEquals(saves, server.store.requests.count { it.path == save })
    }

    @Test
    fun uploadedAvatarIsSavedToTheProfile() {
        val (user, view) = open("google:profile-avatar")
        val url = "${server.url}/oss/u${user.userId}/new.png"
        // Calling the avatar widget's uploadCallback directly reports a finished upload without
        // sending a file; the address must then reach both the server's user and AccountModel.
        view.binding.avatar.uploadCallback!!.onUploadSuccess("/sdcard/new.png", url)
        settle()
        assertEquals(url, user.avatar)
        assertEquals(url, AccountModel.getAvatarUrl())
    }

    @Test
    fun photoGridShowsTheUsersPhotos() {
        val (_, view) = open("google:profile-photos") { user ->
            listOf("p1", "p2").forEach { server.store.media["${server.url}/oss/$it.png"] = Store.Media("${server.url}/oss/$it.png", user.userId, 0) }
            // The account's paid photos: none.
            server.store.replies[Routes.path("com.fensara.live.network.Apis", "getChargeMedia")] = emptyList<Any>()
        }
        val grid = view.binding.rvPhotos
        // Counts grid cells whose uploadSuccessContainer is shown, that is, cells showing a photo
        // rather than the add tile.
        fun shownPhotos() = (0 until grid.childCount).map { grid.getChildAt(it) as PhotoUploadView }.count { it.binding.uploadSuccessContainer.isShown }
        // The grid fills asynchronously, so the wait ends when two photos are shown.
        settleUntil { shownPhotos() == 2 }
        // The two photos and the tile that adds one.
        assertEquals(3, grid.childCount)
        assertEquals(2, shownPhotos())
    }

    /**
     * Depth-first list of a view and all its descendants, root first, used to search the picker
     * dialog's views.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePickedBirthdayFillsTheBirthdayRow() {
        // This test skips Home and builds the editor directly; startSignedIn only provides the
        // signed-in state.
        startSignedIn(server, "google:profile-birthday")
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        settle()
        val binding = activity.holder.profileEditView.binding
        // Tapping the row opens the date picker, which is read below as the latest shadow dialog.
        binding.dateOfBirthContainer.performClick()
        val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
        // The user turns the year wheel (the first of year, month, day) to 2000 and confirms.
        val year = picker.filterIsInstance<NumberPicker>().first()
        // Setting NumberPicker.value does not call its change listener, so the listener is called
        // directly, as a user's turn of the wheel would.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, 2000)
        picker.filterIsInstance<TextView>().first { it.text == StringsHelper.getString("confirm") }.performClick()
        // Only the year is changed, so the month and day come from the current calendar and the
        // expected text is computed at run time, in yyyy-MM-dd with a US locale.
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { set(Calendar.YEAR, 2000) }.time)
        assertEquals(expected, binding.dateOfBirth.text.toString())
    }
}
