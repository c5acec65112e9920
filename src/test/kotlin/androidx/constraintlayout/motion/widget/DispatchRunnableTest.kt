package androidx.constraintlayout.motion.widget

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.os.Looper
import android.webkit.ValueCallback
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.ResMachine
import com.fensara.live.freshDevice
import com.fensara.live.launchAndFollow
import com.fensara.live.standin.StandInServer
import com.fensara.live.strings.StringsHelper
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.SoundManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Kind 24, the launcher's resource step: strings, drawables and sounds come from the asset folder, else from the unpacked zip. */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @get:Rule
    val server = StandInServer()

    private val app = RuntimeEnvironment.getApplication()

    private fun loadStrings(until: () -> Boolean) {
        repeat(100) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
    }

    @After
    fun bundledResources() {
        StringsModel.path = "minglive/strings/strings.json"
        StringsModel.defaultPath = "minglive/strings/strings.json"
        StringsHelper.init()
        loadStrings { StringsModel.primaryStrings.isNotEmpty() }
    }

    @Test
    fun theLauncherLoadsResourcesFromTheAssetFolder() {
        freshDevice()
        DrawableMachine.baseDir = ""
        launchAndFollow()
        assertEquals("file:///android_asset/minglive/drawable", DrawableMachine.baseDir)
        assertEquals("file:///android_asset/minglive/sound/gift.mp3", SoundManager.giftSoundPath)
        assertEquals(ResMachine.getStringsPath(app), StringsModel.path)
        assertNotEquals("", StringsHelper.getString("no_internet"))
    }

    @Test
    fun withoutTheAssetFolderTheUnpackedZipIsUsed() {
        // A build that ships the resources as minglive.zip, on a device where it was unpacked before.
        val noFolder = AssetManager::class.java.getDeclaredConstructor().newInstance()
        val device = object : ContextWrapper(app) { override fun getAssets() = noFolder }
        val data = File(app.filesDir, "MingliveData_13/minglive")
        File(data, "drawable").mkdirs()
        File(data, "strings").mkdirs()
        File(data, "strings/strings.json").writeText("""{"no_internet":"Offline (unpacked)"}""")
        var ready: Any? = null

        DispatchRunnable(device, ValueCallback<Boolean?> { ready = it }, 24).run()
        loadStrings { ready != null && StringsModel.primaryStrings.isNotEmpty() }

        assertEquals(true, ready)
        assertEquals("Offline (unpacked)", StringsHelper.getString("no_internet"))
        assertEquals(File(data, "drawable").absolutePath, DrawableMachine.baseDir)
        assertEquals(File(data, "sound/gift.mp3").absolutePath, SoundManager.giftSoundPath)
    }
}
