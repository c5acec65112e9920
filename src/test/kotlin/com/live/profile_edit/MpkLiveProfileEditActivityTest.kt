package com.live.profile_edit

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fensara.live.databinding.ActivityLiveAnchorProfileBinding
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tapText
import com.fensara.live.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The host's profile editor, as the party prepare screen and the anchor preview open it to fix a profile. */
@RunWith(RobolectricTestRunner::class)
class MpkLiveProfileEditActivityTest {
    @get:Rule val server = StandInServer().apply {
        store.countries.addAll(listOf(Store.Country("FR", "France"), Store.Country("EG", "Egypt", hot = true)))
    }

    /** The country row opens the country picker with the server's countries; the picked one fills the row and the save sends it. */
    @Test
    fun thePickedCountryFillsTheCountryRowAndIsSaved() {
        val user = signIn("google:host-country")
        val activity = pickAndSave("France")
        settleUntil { activity.isFinishing }
        assertEquals("France", user.country)
    }

    /** A saved country change is final: a later pick is refused at save and the server keeps the first. */
    @Test
    fun aSavedCountryChangeIsNotSavedAgain() {
        val user = signIn("google:host-country-twice")
        val first = pickAndSave("France")
        settleUntil { first.isFinishing }
        val second = pickAndSave("Egypt")
        settleUntil { ShadowToast.getTextOfLatestToast() == StringsHelper.get("country_modify_limit") }
        assertEquals(StringsHelper.get("country_modify_limit"), ShadowToast.getTextOfLatestToast())
        assertFalse(second.isFinishing)
        assertEquals("France", user.country)
    }

    private fun signIn(identity: String) = startSignedIn(server, identity) {
        it.userType = 2; it.avatar = "${server.url}/oss/me.png"; it.birthday = "1990-05-01"; it.language = "English"
        it.whatsApp = "+15550100"; it.email = "host@example.com"; it.about = "I sing every evening for my fans"
    }.first

    /** Opens the editor, picks [country] in its country row (which then shows it) and presses save. */
    private fun pickAndSave(country: String): MpkLiveProfileEditActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MpkLiveProfileEditActivity::class.java).putExtra("isEdit", true)
        val activity = Robolectric.buildActivity(MpkLiveProfileEditActivity::class.java, intent).setup().get()
        val row = activity.findViewById<android.widget.TextView>(com.mingu.live.R.id.tv_country)
        row.performClick()
        settleUntil { country in screenTexts() }
        tapText(country)
        assertEquals(country, row.text.toString())
        DataBindingUtil.findBinding<ActivityLiveAnchorProfileBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .nameLabel.performClick() // save
        return activity
    }
}
