package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile editor's birthday row: the date picker opens and the picked date fills the row. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePickedBirthdayFillsTheBirthdayRow() {
        startSignedIn(server, "google:profile")
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        settle()
        val binding = activity.holder.profileEditView.binding
        binding.dateOfBirthContainer.performClick()
        val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
        // The user turns the year wheel (the first of year, month, day) to 2000 and confirms.
        val year = picker.filterIsInstance<NumberPicker>().first()
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, 2000)
        picker.filterIsInstance<TextView>().first { it.text == StringsHelper.getString("confirm") }.performClick()
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { set(Calendar.YEAR, 2000) }.time)
        assertEquals(expected, binding.dateOfBirth.text.toString())
    }
}
