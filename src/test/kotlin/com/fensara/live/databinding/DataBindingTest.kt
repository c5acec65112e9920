/*
 * Checks the binding layer from three sides. A row binding is inflated statically and fed through
 * setVariable. Every BR field name is checked against DataBinderMapperImpl.convertBrIdToString.
 * Each layout index in the mapper is checked against the android:tag on that layout's root.
 * Inflation needs an activity context, which screen() supplies by starting AboutActivity after
 * setting App.restartState to 0.
 */
package com.fensara.live.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fensara.live.App
import com.fensara.live.BR
import com.fensara.live.DataBinderMapperImpl
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.liv.usercenter.about.mvp.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/** The hand-kept binding layer: static inflate with a variable applied by executeBindings, BR ids and mapper tags. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The activity serves only as the context for LayoutInflater; restartState is set to 0 before
     * each build.
     */
    private fun screen(): AboutActivity {
        (app as App).restartState = 0
        return Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    }

    @Test
    fun aVariableSetByItsBrIdReachesTheRow() {
        val binding = MetulivePopupAnchorAuditorListItemBinding.inflate(LayoutInflater.from(screen()), FrameLayout(app), false)
        val user = RoomUserInfo().apply { setNickname("Ann") }
        // setVariable returns true only for ids this binding declares. BR.user is accepted,
        // BR.item is refused, and the user set first stays in place.
        assertTrue(binding.setVariable(BR.user, user))
        assertFalse(binding.setVariable(BR.item, user))
        // Values given through setVariable reach the views only when the bindings execute, so the
        // nickname is read afterwards.
        binding.executePendingBindings()
        assertEquals("Ann", binding.nicknameText.text.toString())
    }

    @Test
    fun brIdsAreTheMappersVariableNames() {
        val mapper = DataBinderMapperImpl()
        // Every public BR field is read reflectively. Its int id must map back to the same name,
        // so a BR id without a matching mapper entry fails here.
        for (field in BR::class.java.fields) assertEquals(field.name, mapper.convertBrIdToString(field.getInt(null)))
    }

    @Test
    fun everyMappedLayoutsRootTagLeadsBackToIt() {
        val mapper = DataBinderMapperImpl()
        val wrong = mutableListOf<String>()
        // Mismatches are collected instead of asserted one by one, so one run reports every wrong
        // layout as "name: tag".
        for (i in 0 until DataBinderMapperImpl.layoutIndexes.size()) {
            val layout = DataBinderMapperImpl.layoutIndexes.keyAt(i)
            val parser = app.resources.getLayout(layout)
            // Advances past the document start to the first element, which is the layout's root.
            while (parser.next() != XmlPullParser.START_TAG) continue
            // A <merge> layout carries the tag on its first view (the mapper binds it from the views' array).
            if (parser.name == "merge") while (parser.next() != XmlPullParser.START_TAG) continue
            val tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag")
            if (mapper.getLayoutId(tag) != layout) wrong.add("${app.resources.getResourceEntryName(layout)}: $tag")
        }
        assertEquals(emptyList<String>(), wrong)
        // A root tagged for another layout is refused rather than bound to the wrong class.
        val view = View(app).apply { tag = "layout/_activity_account_0" }
        // The view's tag names _activity_account while the layout id is _activity_about.
        // runCatching keeps the thrown exception so its type can be checked.
        val refused = runCatching { mapper.getDataBinder(null, view, com.mingu.live.R.layout._activity_about) }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }
}
