/*
 * Answers web-page requests arriving through the JS bridge by matching the lowercased method name
 * and calling device services: process exit, dynamic config and setting flags, network type,
 * clipboard, a loading dialog, key-value storage, image loading and a channel id. Each call builds
 * one JSResponse that starts as failed; every recognised method except exitapp sets it to
 * successful, in most branches even when the arguments are missing, and an unknown name leaves it
 * failed. Storage items go either to the handler's in-memory session map or, under a fixed prefix,
 * to SettingFlags, depending on the item's type. Image loading answers at once and sends the image
 * result later through WebviewReplyTask on the main thread. State kept across calls is the session
 * map and the currently shown loading dialog.
 */
package com.fensara.live.biz.reader.jsapi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.dynamicconfig.DynamicConfig
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.galderen.base.setting.SettingFlags
import com.fensara.live.biz.image.ImageFailed
import com.fensara.live.biz.image.ImageManager
import com.fensara.live.biz.image.ImageRequestCallback
import com.fensara.live.biz.image.ImageResponse
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.reader.jsemitter.NetworkStateChangeReceiver
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.utils.logger.LogServer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import kotlin.system.exitProcess

class DeviceJSApiHandler : AbstractJSApiHandler() {

    // In-memory values of storage items whose type is "session"
    val sessionStorage = HashMap<String, String>()

    /**
     * Dialog opened by showloadingcover, or null when none is shown; keeping it lets
     * hideloadingcover close the same one.
     */
    var loadingDialog: LoadingDialog? = null

    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request).also { it.success = false }
        // Lowercasing makes matching case-insensitive, so "Storage.SetItem" and "storage.setitem"
        // take the same branch.
        when (request.method.lowercase()) {
            "exitapp" -> {
                // Ends the process, so no response is ever returned for this method.
                exitProcess(0)
            }
            "keepalive" -> {
                response.success = true

            }
            "settings.getitems" -> {
                response.success = true
                // keyNameList is a JSON array of names; if it is absent the reply is an empty
                // object and still marked successful.
                val names = request.args["keyNameList"]
                val map = HashMap<String, String>()
                names?.let {
                    val jsonObj =
                        GsonHolder.gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)
                    jsonObj?.forEach { name ->
                        //读取对应 name 的配置
                        try {
                            // A name that fails to read maps to "", so every requested name
                            // appears in the reply; duplicate names collapse into one key, e.g.
                            // ["a","a","b"] gives two entries.
                            map[name] = DynamicConfig.getString(name, "")
                        } catch (th: Throwable) {
                            map[name] = ""
                        }
                    }
                }
                response.data = GsonHolder.gson.toJsonTree(map)
            }
            "settings.setitems" -> {
                response.success = true
                val keyValuePairs = request.args["keyValuePair"]
                keyValuePairs?.let {
                    val jsonObj: HashMap<String, String>? = GsonHolder.gson.fromJson<HashMap<String, String>>(
                        it,
                        object : TypeToken<HashMap<String, String>>() {}.type
                    )
                    // Each pair is saved on its own and failures are ignored, so one bad key does
                    // not stop the rest; these keys get no prefix, unlike storage.setitem.
                    jsonObj?.entries?.let { kvs ->
                        kvs.forEach { entry ->
                            try {
                                SettingFlags.saveString(entry.key, entry.value)
                            } catch (ignore: Throwable) {

                            }
                        }
                    }
                }
            }
            "getnetworktype" -> {
                val cm = request.webview.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // This is null when no network is active, and it is passed on to fromNetworkInfo
                // as it is.
                val info = cm.activeNetworkInfo
                val data = NetworkStateChangeReceiver.fromNetworkInfo(info)
                response.data = GsonHolder.gson.toJsonTree(data)
                response.success = true
            }
            "clipboard.put" -> {
                response.success = true
                val text = request.args["value"]
                text?.let {
                    val clipboard = request.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // value must be a JSON primitive for asString; when value is absent nothing is
                    // copied but the call still succeeds.
                    val clip = ClipData.newPlainText("Label", it.asString)
                    clipboard.setPrimaryClip(clip)
                }
            }
            "clipboard.get" -> {
                response.success = true
                val clipboard = request.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                val text: CharSequence? = if (clip != null) {
                    // Only the first clip item is read; an empty clipboard or an item without text
                    // gives an empty string.
                    val item = clip.getItemAt(0)
                    item?.text
                } else {
                    null
                }
                val data = ClipboardResult(text?.toString() ?: "")
                val resultEl = GsonHolder.gson.toJsonTree(data)
                response.data = resultEl
            }
            "showloadingcover" -> {
                response.success = true
                val activity = request.activity
                // Closing any earlier dialog first keeps at most one loading dialog open and
                // referenced.
                loadingDialog?.dismissDialog()
                LoadingDialog(activity).also { loadingDialog = it }.showDialog()
            }
            "hideloadingcover" -> {
                response.success = true
                loadingDialog?.let {
                    it.dismissDialog()
                    // Clearing the field makes a second hide call do nothing.
                    loadingDialog = null
                }
            }
            "storage.setitem" -> {
                response.success = true
                val obj = GsonHolder.gson.fromJson(request.args, StorageEvent::class.java)
                // An item is stored only when both name and value are present; otherwise nothing
                // changes but success is still reported.
                if (obj != null && obj.name != null && obj.value != null) {
                    when {
                        // The type comparison ignores case, so "SESSION" also selects the
                        // in-memory map; any other type, or none, stores the item persistently.
                        !obj.type.isNullOrEmpty() && obj.type.equals("session", true) -> {
                            sessionStorage[obj.name!!] = obj.value!!
                        }
                        else -> {
                            SettingFlags.saveString(obj.SETTING_PREFIX + obj.name!!, obj.value!!)
                        }
                    }
                }
            }
            "storage.getitem" -> {
                response.success = true
                val obj = GsonHolder.gson.fromJson(request.args, StorageEvent::class.java)
                when {
                    !obj.type.isNullOrEmpty() && "session".equals(obj.type!!, true) -> {
                        // A name never set returns "", the same value as an item set to "".
                        val data = StorageResult(sessionStorage[obj.name] ?: "")
                        response.data = GsonHolder.gson.toJsonTree(data)
                    }
                    else -> {
                        // Persistent reads use the same prefix plus name as storage.setitem, with
                        // "" when nothing is stored.
                        val data = StorageResult(SettingFlags.getString(obj.SETTING_PREFIX + obj.name!!, ""))
                        response.data = GsonHolder.gson.toJsonTree(data)
                    }
                }
            }
            "storage.removeitem" -> {
                response.success = true
                val obj = GsonHolder.gson.fromJson(request.args, StorageEvent::class.java)
                if (obj != null && obj.name != null) {
                    when {
                        !obj.type.isNullOrEmpty() && "session".equals(obj.type!!, true) -> {
                            sessionStorage.remove(obj.name!!)
                        }
                        else -> {
                            // Persistent items are overwritten with "" instead of deleted, so a
                            // later getitem returns "" just as for an item never set.
                            SettingFlags.saveString(obj.SETTING_PREFIX + obj.name!!, "")
                        }
                    }
                }
            }
            "getimage" -> {
                // Success is reported before the image loads; the image result reaches the page
                // later through WebviewReplyTask.
                response.success = true
                val imageRequest = GsonHolder.gsonCompat.fromJson(request.args, ImageRequest::class.java)
                // Only imageUrl is sent to ImageManager, with both size values 0; the whole parsed
                // request goes to the reply task.
                ImageManager.getImage(request.webview.context,
                    com.fensara.live.biz.image.ImageRequest(imageRequest.imageUrl, 0, 0),
                    object : ImageRequestCallback {
                        override fun onResponse(imageResponse: ImageResponse) {
                            // scheduleDirect makes the reply task run on the main thread whatever
                            // thread the callback comes on; success and failure pass different
                            // final arguments, 2 and 1.
                            AndroidSchedulers.mainThread().scheduleDirect(WebviewReplyTask(request, imageRequest, imageResponse, 2))
                        }

                        override fun onFailure(failed: ImageFailed) {
                            AndroidSchedulers.mainThread().scheduleDirect(WebviewReplyTask(request, imageRequest, failed, 1))
                        }
                    })
            }
            "setaccountid" -> {
                val obj = GsonHolder.gson.fromJson(request.args, DataNumRequest::class.java)
                obj?.let {
                    it.data?.let { accountId ->
                        accountId.toLong()
                    }
                }
                response.success = true
            }
            "setmobile" -> {
                val obj = GsonHolder.gson.fromJson(request.args, DataStrRequest::class.java)
                obj?.let {
                    it.data?.let {
                    }
                }
                response.success = true
            }
            "setchannelid" -> {
                val obj = GsonHolder.gson.fromJson(request.args, DataStrRequest::class.java)
                obj?.let {
                    it.data?.let { channelId ->
                        LogServer.channelId = channelId
                    }
                }
                response.success = true
            }
            else -> {
                response.success = false
            }
        }
        return response
    }

    /**
     * Argument shape for getimage, read with gsonCompat rather than gson.
     */
    @KeepNotProguard
    class ImageRequest(
        var imageUrl: String,
        var events: ImageRequestEvent
    )

    @KeepNotProguard
    class ImageRequestEvent(var onImageLoaded: String)

    @KeepNotProguard
    inner class StorageEvent {
        // Prefix of the setting keys for persistent storage items; not read from the JSON
        @Transient
        internal val SETTING_PREFIX = "5F63BBCA314E0AD79FAD033E5EB17D34"
        internal var name: String? = null
        internal var value: String? = null
        internal var type: String? = null
    }

    @KeepNotProguard
    inner class StorageResult(internal var value: String)

    @KeepNotProguard
    inner class ClipboardResult(internal var value: String)

    @KeepNotProguard
    inner class LoginLog {
        /**
         * Set to the current time in epoch milliseconds when the object is created.
         */
        internal var tm = System.currentTimeMillis()
    }

    @KeepNotProguard
    inner class DataNumRequest {
        /**
         * Numeric data argument read by setaccountid.
         */
        internal var data: Long? = 0
    }

    @KeepNotProguard
    inner class DataStrRequest {
        /**
         * String data argument read by setmobile and setchannelid.
         */
        internal var data: String? = null
    }
}
