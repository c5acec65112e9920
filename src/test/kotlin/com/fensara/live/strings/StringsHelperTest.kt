/*
 * Checks how StringsHelper loads its texts. The bundled asset at StringsModel.defaultPath is
 * parsed once as the reference. Each test points StringsModel.path at a file, calls init and polls
 * until strings appear. After each test the path goes back to the default, so later tests start
 * from the bundled file.
 */
package com.fensara.live.strings

import com.fensara.live.base.image.ResMachine
import com.galderen.base.sp.SharedPreferenceUtil
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringsHelperTest {
    private val asset = RuntimeEnvironment.getApplication().assets.open(StringsModel.defaultPath)
        .use { JsonParser.parseReader(it.reader()).asJsonObject }

    @After
    fun defaultPath() { StringsModel.path = StringsModel.defaultPath }

    private fun load() {
        StringsHelper.init()
        // Waits up to 100 × 50 ms for primaryStrings to fill, then a further 100 ms before
        // reading.
        repeat(100) { if (StringsModel.primaryStrings.isEmpty()) Thread.sleep(50) }
        Thread.sleep(100)
    }

    @Test
    fun theStringsAssetLoads() {
        load()
        assertEquals(asset["no_internet"].asString, StringsHelper.getString("no_internet"))
        // A key found in no file gives an empty string, not null or the key itself.
        assertEquals("", StringsHelper.getString("no_such_key_anywhere"))
    }

    @Test
    fun anEmptyDownloadedTextFallsBackToTheBundledOne() {
        // The downloaded file holds an empty no_internet, so the bundled text must be the one
        // returned.
        StringsModel.path = File.createTempFile("strings", ".json").apply { writeText("""{"no_internet":""}""") }.path
        load()
        assertEquals(asset["no_internet"].asString, StringsHelper.getString("no_internet"))
    }

    /** Each language the strings path names loads, and what it lacks comes from the bundled strings. */
    @Test
    fun everyLanguageFileFallsBackToTheBundledStrings() {
        val app = RuntimeEnvironment.getApplication()
        for (code in listOf("ar", "zh-TW", "de", "es", "fr", "hi", "ja", "ko", "th", "tr", "it")) {
            SharedPreferenceUtil.setNationKey(code, app)
            StringsModel.path = ResMachine.getStringsPath(app)
            StringsHelper.init()
            // Polls up to 100 × 50 ms per language until no_internet is non-empty. The language
            // code is the assertion message, so a failure names the language.
            repeat(100) { if (StringsHelper.getString("no_internet").isEmpty()) Thread.sleep(50) }
            assertEquals(code, asset["no_internet"].asString, StringsHelper.getString("no_internet"))
        }
    }
}
