package com.live.profile_edit

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fensara.live.databinding.ActivityLiveAnchorProfileBinding
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.fensara.live.tapText
import com.fensara.live.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host's profile editor, as the party prepare screen and the anchor preview open it to fix a profile. */
@RunWith(RobolectricTestRunner::class)
class MpkLiveProfileEditActivityTest {
    @get:Rule val server = StandInServer().apply {
        store.countries.addAll(listOf(Store.Country("FR", "France"), Store.Country("EG", "Egypt", hot = true)))
    }

    /** The country row opens the country picker with the server's countries; the picked one fills the row and the save sends it. */
    @Test
    fun thePickedCountryFillsTheCountryRowAndIsSaved() {
        val (user, _) = startSignedIn(server, "google:host-country") {
            it.userType = 2; it.avatar = "${server.url}/oss/me.png"; it.birthday = "1990-05-01"; it.language = "English"
            it.whatsApp = "+15550100"; it.email = "host@example.com"; it.about = "I sing every evening for my fans"
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MpkLiveProfileEditActivity::class.java).putExtra("isEdit", true)
        val activity = Robolectric.buildActivity(MpkLiveProfileEditActivity::class.java, intent).setup().get()
        val row = activity.findViewById<android.widget.TextView>(com.mingu.live.R.id.tv_country)
        row.performClick()
        settleUntil { "France" in screenTexts() }
        tapText("France")
        assertEquals("France", row.text.toString())
        DataBindingUtil.findBinding<ActivityLiveAnchorProfileBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .nameLabel.performClick() // save
        settleUntil { activity.isFinishing }
        assertEquals("France", user.country)
    }
}
