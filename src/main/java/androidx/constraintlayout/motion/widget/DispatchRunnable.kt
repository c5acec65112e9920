/*
 * Runs one of several unrelated jobs on a single Runnable, picked by an integer mode, with two
 * untyped arguments that each branch casts to the types it needs. Most branches make one call:
 * styling a chat bubble, selecting a home tab, updating coins, refreshing an access token, or
 * handing a typeface or a response's data to a callback. Mode 24 prepares bundled resources,
 * either read in place from assets or copied and unzipped into app storage. It then points the
 * strings, drawable and sound helpers at those paths and posts the caller's callback to the main
 * thread. Mode 23 writes bytes into an SVGA cache file.
 */
package androidx.constraintlayout.motion.widget

import android.content.Context
import android.graphics.Typeface
import android.webkit.ValueCallback

import androidx.compose.material.ripple.TagDispatchRunnable
import androidx.core.content.res.ResourcesCompat

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.opensource.svgaplayer.SVGACache
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.ResMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.live.chat_pad.CommonChatPadMessageItemHolder
import com.mingu.live.R
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.gift.ResultCallback
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.SoundManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

/**
 * The mode fixes what primary and secondary must be, and passing other types makes the casts in
 * run throw ClassCastException.
 */
class DispatchRunnable(
    val primary: Any?,
    val secondary: Any?,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // Works only for a successful response with data and outside review mode; a null
            // response or nonzero code does nothing.
            // The anchor chat pad's bubble: the user's bubble decorator as a nine-patch, or the
            // default bubble when the user wears none.
            29 -> {
                val holder = secondary as CommonChatPadMessageItemHolder
                (primary as DecoratorItem?)?.let {
                    // Only a non-null decorator takes this path, and its drawable is applied
                    // inside the loader's callback. The elvis branch sets the default background
                    // at once, and mutate keeps later changes to it from touching other drawables
                    // loaded from the same resource.
                    NineDrawableTool.loadNineDrawable(holder.itemView.context, it.sourceUrl, NinePathSupport.TYPE.COMMENT_BUBBLE) { drawable ->
                        holder.binding.chatBackground.background = drawable
                    }
                } ?: run { holder.binding.chatBackground.background = holder.itemView.context.getDrawable(R.drawable.metu_room_chat_pop_bg_0)?.mutate() }
            }
            28 -> {
                val response = primary as BaseResponse<*>?
                if (response != null && response.code == 0 && response.data != null &&
                    !StrategyManager.getInstance().isReviewPkg()
                ) {
                    val isVip = AccountModel.isVip()
                    val info = response.data!! as UserInfo
                    if (isVip) {
                        info.vipUnitPrice
                    } else {
                        info.unitPrice
                    }
                }
            }
            27 -> {
                val dialog = primary as ConversationPopupDialog
                val info = secondary as UserInfo
                if (AccountModel.isVip()) {
                    info.vipUnitPrice
                } else {
                    info.unitPrice
                }
                // Makes the send button tappable and focusable again once this runs.
                dialog.binding.giftAskBinding.sendButton.isClickable = true
                dialog.binding.giftAskBinding.sendButton.isFocusable = true
            }
            26 -> {
                val activity = primary as HomeActivity
                val action = secondary as String
                // The tab to select is named by the string passed as secondary.
                activity.selectTab(action)
            }
            25 -> {
                val model = primary as CoinModel
                // A null coin is passed through to updateCoin unchanged.
                val coin = secondary as Int?
                model.updateCoin(coin)
            }
            24 -> {
                val context = primary as Context
                val callback = secondary as ValueCallback<*>?
                val assets = context.assets
                // Resources ship either as an asset folder or as a zip that is unpacked into app storage
                var hasMinglive = false
                // Scans the asset root for the bundled folder. If listing throws an IOException,
                // the folder counts as absent and the extraction path runs.
                try {
                    val files = assets.list("")
                    if (files != null) {
                        for (f in files) {
                            if (f == "minglive") {
                                hasMinglive = true
                                break
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                var drawablePath: String
                var soundPath: String

                if (!hasMinglive) {
                    val dataDir = File(context.filesDir, "MingliveData_13")
                    val stringsDir = File(dataDir, ResMachine.getStringsPath(context))
                    val defaultStrings = File(dataDir, "minglive/strings/strings.json")
                    val drawablesDir = File(dataDir, "minglive/drawable")
                    val soundsDir = File(dataDir, "minglive/sound")

                    // Only the drawable folder decides extraction, so a present drawable folder
                    // skips unzipping even when the strings or sound folders are absent.
                    val needsExtraction = arrayOf(drawablesDir).any { !it.exists() }
                    if (needsExtraction) {
                        val zipFileObj = File(context.filesDir, "minglive.zip")
                        // Removes any archive left by an earlier run before a fresh copy is
                        // written.
                        zipFileObj.exists().let { if (it) zipFileObj.delete() }
                        dataDir.exists().let { if (it) dataDir.delete() }

                        // Copy the bundled archive out of the assets
                        var fs: InputStream? = null
                        var fos: FileOutputStream? = null
                        try {
                            val inputStream = context.assets.open("minglive.zip")
                            fs = inputStream
                            val buffer = ByteArray(2048)
                            var bytesRead: Int
                            fos = FileOutputStream(zipFileObj)
                            // read returns -1 at end of stream, and each pass writes exactly
                            // bytesRead bytes. For example, a 5000-byte archive is copied as 2048,
                            // 2048 and 904 bytes.
                            while (inputStream.read(buffer).also { bytesRead = it } > -1) {
                                fos.write(buffer, 0, bytesRead)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Both streams are closed even when copying fails. A missing archive
                            // then fails the exists check below and ends in the caught
                            // ZipException.
                            try {
                                fos?.close()
                                fs?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        try {
                            val zipFile = ZipFile(zipFileObj)
                            val charset = StandardCharsets.UTF_8
                            if (charset == null) {
                                throw IllegalArgumentException("charset cannot be null")
                            }
                            // Entry names in the archive are decoded as UTF-8.
                            zipFile.charset = charset
                            val isValid = zipFile.file.exists()
                            var headerCheckOk = false
                            if (isValid) {
                                // Any exception from the header check leaves headerCheckOk false,
                                // which leads to the ZipException branch.
                                try {
                                    headerCheckOk = zipFile.isValidZipFile
                                } catch (ignored: Exception) {
                                }
                            }

                            if (headerCheckOk) {
                                if (dataDir.isDirectory && !dataDir.exists()) {
                                    dataDir.mkdir()
                                }
                                // The password is set only when the archive reports itself
                                // encrypted.
                                if (zipFile.isEncrypted) {
                                    zipFile.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray())
                                }
                                // Unpacks every entry under the data folder, the base for the
                                // strings, drawable and sound paths built above.
                                zipFile.extractAll(dataDir.absolutePath)
                                zipFileObj.absolutePath
                            } else {
                                throw ZipException("zip file is invalid.")
                            }
                        } catch (e: ZipException) {
                            zipFileObj.absolutePath
                            e.message
                        }
                    }
                    // These paths are assigned after the extraction block whether it ran,
                    // succeeded or failed.
                    StringsModel.path = stringsDir.absolutePath
                    StringsModel.defaultPath = defaultStrings.absolutePath
                    drawablePath = drawablesDir.absolutePath
                    soundPath = soundsDir.absolutePath
                } else {
                    // With in-place assets, strings use the ResMachine path directly and media use
                    // android_asset URLs. defaultPath is left as it was.
                    StringsModel.path = ResMachine.getStringsPath(context)
                    drawablePath = "file:///android_asset/minglive/drawable"
                    soundPath = "file:///android_asset/minglive/sound"
                }

                // Runs only after the strings paths are set, so initialization reads the paths
                // chosen above.
                StringsHelper.init()
                DrawableMachine.baseDir = drawablePath
                // Obtains the SoundManager instance before its static paths are assigned.
                SoundManager.getInstance()
                SoundManager.basePath = soundPath
                // Derived from the base just set. For example, a base ending in /sound gives
                // /sound/gift.mp3.
                SoundManager.giftSoundPath = SoundManager.basePath + "/gift.mp3"
                // The callback is wrapped in a TagDispatchRunnable with mode 23 and posted to the
                // main thread, only after every path is in place.
                AndroidSchedulers.mainThread().scheduleDirect(TagDispatchRunnable(callback, 23))
            }
            23 -> {
                val cacheKey = primary as String
                val data = secondary as ByteArray
                // The cache key chooses the target file through SVGACache.
                val cacheFile = SVGACache.buildSvgaFile(cacheKey)
                try {
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile()
                    }
                    // use closes the stream even when the write throws, and the catch deletes the
                    // file so no partial cache entry is kept.
                    FileOutputStream(cacheFile).use { it.write(data) }
                } catch (e: Exception) {
                    cacheFile.delete()
                }
            }
            4 -> {
                val manager = primary as AccessTokenManager
                val callback = secondary as AccessToken.AccessTokenRefreshCallback
                // Starts a refresh of the current token and reports the result through the given
                // callback.
                manager.refreshCurrentAccessToken(callback)
            }
            1 -> {
                val callback = primary as ResourcesCompat.FontCallback
                val typeface = secondary as Typeface
                // Hands the retrieved typeface straight to the font callback.
                callback.onFontRetrieved(typeface)
            }
            else -> {
                // Every mode not matched above ends here. body.data must be non-null, because !!
                // throws otherwise.
                val cb = primary as ResultCallback<Any?>
                val body = secondary as BaseResponse<*>
                cb.onResult(body.data!!)
            }
        }
    }
}
