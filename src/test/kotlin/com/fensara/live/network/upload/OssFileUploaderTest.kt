package com.fensara.live.network.upload

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.freshDevice
import com.fensara.live.standin.StandInServer
import com.pelmebex.tools.gson.GsonHolder
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A picture chosen and cropped in the profile or web screens goes to OSS under the signed directory; its URL comes back. */
@RunWith(RobolectricTestRunner::class)
class OssFileUploaderTest {
    @get:Rule
    val server = StandInServer()

    /**
     * Polls up to 200 rounds, about 10 s. Each round idles the main looper and then sleeps 50 ms,
     * and the helper fails naming what it waited for.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Signs in as [identity], fetches the OSS signature, then hands over a cropped picture; returns the uploader's answer. */
    private fun upload(identity: String, picture: File, beforeUpload: () -> Unit = {}): String {
        freshDevice()
        val (user, token) = server.store.login(identity)
        // The account carries only the token and userId, built from JSON with the app's Gson
        // instance.
        AccountModel.accountInfo = GsonHolder.gson.fromJson("""{"token":"$token","userInfo":{"userId":"${user.userId}"}}""", AccountInfo::class.java)
        (RuntimeEnvironment.getApplication() as App).restartState = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val uploaded = AtomicReference<String>()
        val uploader = OssFileUploader(activity)
        // Success stores the filename argument, which the tests use as the URL. onError stores
        // "error", so the wait ends in both cases.
        uploader.callback = object : OssFileUploader.ImageSelectAndUploadCallback {
            override fun onPathReady(path: String?) {}
            override fun onUploadSuccess(filePath: String?, filename: String?) = uploaded.set(filename)
            override fun onError() = uploaded.set("error")
            override fun cancel() {}
            override fun onDismiss() {}
        }
        // type 1 and id "file" describe the request as the page would send it. The same object is
        // passed again with the crop result.
        val request = NetworkJSApiHandler.NetRequestFile().apply { type = 1; id = "file" }
        uploader.selectAndUpload(request)
        // The signature must have arrived before the crop result is delivered. beforeUpload runs
        // in between, which is where the refusal test ends the session.
        await("the signature") { uploader.signatureBody }
        beforeUpload()
        // The user picked a picture and the cropper handed back its output.
        uploader.onActivityResult(UCrop.REQUEST_CROP, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)), request)
        return await("the upload") { uploaded.get() }
    }

    /**
     * The file's content is later compared byte for byte with what the returned URL serves.
     */
    private fun picture() = File(RuntimeEnvironment.getApplication().cacheDir, "crop.png").apply { writeBytes(byteArrayOf(7, 1, 2, 3)) }

    @Test
    fun aCroppedPictureIsUploadedAndItsUrlServesIt() {
        val picture = picture()
        val url = upload("google:oss", picture)
        val userId = server.store.identities["google:oss"]
        assertTrue(url, url.startsWith("${server.url}/oss/u$userId/") && url.endsWith(".png"))
        // A plain OkHttpClient fetches the URL, without the app's headers.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(picture.readBytes(), served)
    }

    @Test
    fun anUploadTheServerRefusesIsReportedAsAnError() {
        // The session ends between the signature and the upload: the server refuses the token.
        assertEquals("error", upload("google:oss-refused", picture()) { AccountModel.accountInfo!!.token = "ended" })
        val userId = server.store.identities["google:oss-refused"]
        // No stored upload key may start with this user's u<userId>/ prefix.
        assertTrue(server.store.uploads.keys.none { it.startsWith("u$userId/") })
    }
}
