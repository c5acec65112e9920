/*
 * Drives the feedback screen under Robolectric against a StandInServer whose store is seeded with
 * two customer_service feedback types. Each test reaches FeedbackActivity the way a user would:
 * through Home and an activity-banner Config whose skip starts the screen. It then takes the
 * FeedbackViewModel from the activity's ViewModelProvider. Tests fill the view model's fields
 * directly, then check what the server store recorded, the latest toast, the uploader's stored
 * bytes and whether the activity finishes.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.composeNodes
import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.AvatarUploadDialog
import com.fensara.live.dialogs.activity_banner.skip
import com.fensara.live.settle
import com.fensara.live.settleUntil
import com.fensara.live.standin.StandInServer
import com.fensara.live.startSignedIn
import com.fensara.live.strings.StringsHelper
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Feedback, opened by an activity banner that points at it: the form's types come from the server, a complete form is sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * The apply block seeds the store when the rule is created, before any test body runs, so the
     * form's types request finds bug and suggestion under customer_service; a test that needs
     * other types must change this map.
     */
    @get:Rule
    val server = StandInServer().apply { store.feedbackTypes["customer_service"] = listOf("bug", "suggestion") }

    /** Signed in, the feedback screen opened from Home by a banner's "NativePage"/"feedback" link; returns its form. */
    private fun open(identity: String): Pair<FeedbackActivity, FeedbackViewModel> {
        // startSignedIn returns a pair whose second element is the Intent used to build Home;
        // setup() takes Home through create, start and resume.
        val home = Robolectric.buildActivity(HomeActivity::class.java, startSignedIn(server, identity).second).setup().get()
        // Pops every activity Home started during setup until none is left, so the read after skip
        // returns the feedback screen and not an earlier launch.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // Of the nine Config arguments only two are set, the link value feedback and the link kind
        // NativePage; skip(home) is what the test relies on to start FeedbackActivity.
        Config(null, null, null, null, null, "feedback", "NativePage", null, null).skip(home)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        // ViewModelProvider(activity) hands back the instance already scoped to the activity, so
        // the fields the tests set are the ones the screen submits.
        return activity to ViewModelProvider(activity)[FeedbackViewModel::class.java]
    }

    @Test
    fun completeFeedbackIsSentAndClosesTheScreen() {
        val (activity, form) = open("google:feedback")
        // The types keep the seeded order, which is why index 1 below selects suggestion.
        assertEquals(listOf("bug", "suggestion"), form.feedbackTypes.value?.map { it.type })
        form.selectedTypeIndex.value = 1
        form.content.value = "the list does not refresh"
        form.contact.value = "+100200300"
        // The uploader reports the local file and the uploaded file's address.
        val shot = "${server.url}/oss/u1/shot.png"
        // Calling the upload callback directly reports a finished upload without sending a file;
        // the second argument is the address the test later expects as the single entry of images.
        TakeProfilePhotoCallback(form).onUploadSuccess("/sdcard/shot.png", shot)
        // With type, content, contact and a photo present, checkAndSubmit must return true; the
        // sent body is only read after settle().
        assertTrue(form.checkAndSubmit())
        settle()
        // The store keeps each feedback as a pair whose second element is the raw JSON body;
        // single() fails if none or more than one was sent.
        val sent = com.google.gson.JsonParser.parseString(server.store.feedback.single().second).asJsonObject
        assertEquals("suggestion", sent.get("type").asString)
        assertEquals(shot, sent.getAsJsonArray("images").single().asString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackWithoutAPhotoIsRefused() {
        val (activity, form) = open("google:feedback-nophoto")
        form.selectedTypeIndex.value = 0
        form.content.value = "crash on start"
        form.contact.value = "+100200300"
        // Same form as the sending test minus the photo, so the false result points at the photo
        // as the missing field.
        assertFalse(form.checkAndSubmit())
        settle()
        // The refusal text is looked up by the feedback_tip_1 key, so the test follows whatever
        // text that key holds.
        assertEquals(StringsHelper.get("feedback_tip_1"), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /** A screenshot picked from the gallery goes up through the live OSS uploader and joins the form as the uploaded file's address. */
    @Test
    fun aScreenshotPickedFromTheGalleryIsUploadedIntoTheForm() {
        val (activity, form) = open("google:feedback-shot")
        // The user taps the add tile (the cell of the plus icon) and picks the gallery.
        composeNodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The chooser is a dialog, so the test waits until the latest shadow dialog is an
        // AvatarUploadDialog before reading its views.
        settleUntil { ShadowDialog.getLatestDialog() is AvatarUploadDialog }
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        // Flattens the dialog's view tree depth-first, root first, so the gallery row can be found
        // by its text however deeply the layout nests it.
        fun items(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { items(g.getChildAt(it)) } } ?: emptyList())
        items(chooser).filterIsInstance<TextView>().first { it.text == StringsHelper.getString("photo_gallery") }.performClick()
        // Choosing the gallery must start an activity for result with ACTION_GET_CONTENT; that
        // recorded intent is reused to deliver the result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Writes four known bytes so the server's stored upload can be compared byte for byte
        // below.
        val shot = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        // The upload runs asynchronously; the wait ends once any photo reports isUploaded, and the
        // next line then demands exactly one such photo.
        settleUntil { form.photos.value.any { it.isUploaded } }
        val url = form.photos.value.single { it.isUploaded }.url!!
        assertTrue(url, url.startsWith("${server.url}/oss/"))
        // The store keys an upload by the part of the address after /oss/.
        assertArrayEquals(shot.readBytes(), server.store.uploads.getValue(url.substringAfter("/oss/")))
        // isUploading must be back to false once the upload has finished.
        assertFalse(form.isUploading.value)
    }
}
