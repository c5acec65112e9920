/*
 * Keeps named JSON models shared between WebViews, optionally saved as one file per model id under
 * MODEL_DIR. Bridge calls arrive through handleRequest: they create, update or drop models and
 * register each calling WebView as an observer. Fetch calls hand the model's stored request to
 * networkHandler, and FetchModelCallback feeds the result back into the same maps. Observers sit
 * in a two-level map behind weak WebView references. They receive notifyChanged events on the main
 * thread, and dead ones are pruned during notification.
 */
package com.fensara.live.biz.reader.jsapi

import android.webkit.WebView

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler.NetRequest
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler.NetRequestEvents
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.uc.common.util.io.FileUtil
import com.uc.common.util.os.ApplicationContext
import com.uc.common.util.text.StringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class GlobalModelJSApiHandler(@JvmField var networkHandler: NetworkJSApiHandler) : AbstractJSApiHandler() {
    companion object {
        private const val MODULE = "Global model"

        /**
         * Set from the app's files directory when this class is initialized, so ApplicationContext
         * must already hold a context by then.
         */
        @JvmField
        val MODEL_DIR = ApplicationContext.getContext().filesDir.toString() + File.separator + "globalmodel"

        private fun notifyObserversInternal(
            handler: GlobalModelJSApiHandler,
            id: String,
            data: JsonElement?,
            originWebViewId: String?,
        ) {
            // notify observers
            if (handler.observers.containsKey(id)) {
                // Dead observers are removed after the loop, because removing keys from the map
                // while iterating it would throw ConcurrentModificationException.
                val removeKeys = ArrayList<String>()
                for (observerId in handler.observers[id]!!.keys) {
                    // Skips the WebView that made the change. For update this is the caller's
                    // observerId, and a null origin skips no one.
                    if (observerId == originWebViewId) {
                        continue
                    }
                    val observer = handler.observers[id]!![observerId]!!
                    val view = observer.view.get()
                    if (view != null) {
                        CommonWebviewService.emitEvent(
                            view, observer.events.notifyChanged,
                            data?.toString()
                        )
                    } else {
                        removeKeys.add(observerId)
                    }
                }
                for (removeKey in removeKeys) {
                    handler.observers[id]!!.remove(removeKey)
                    FLog.d(MODULE, "remove observer $removeKey of $id")
                }
            }
        }
    }

    @JvmField
    val models = HashMap<String, GlobalModelItem>()
    /**
     * Maps model id to observer id to observer. After unregister, an id can remain here with an
     * empty inner map.
     */
    @JvmField
    val observers = HashMap<String, HashMap<String, GlobalModelObserver>>()

    fun init() = loadModelsFromDisk()

    /**
     * Lists MODEL_DIR on a background scheduler, then on the main thread keys each file by its
     * name, which is the id that saveModel writes under. A missing or empty directory gives an
     * empty stream instead of failing on null.
     */
    fun loadModelsFromDisk() {
        Observable.just(MODEL_DIR)
            .observeOn(Schedulers.computation())
            .flatMap { dir: String ->
                val files = File(dir).listFiles()
                if (files != null && files.isNotEmpty()) {
                    Observable.fromIterable(files.asList())
                } else {
                    Observable.empty<File>()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file: File ->
                val content = StringUtil.decode(FileUtil.readBytes(file))
                val item = GsonHolder.gson.fromJson(content, GlobalModelItem::class.java)
                // A file loaded here makes a later register for the same id take the
                // existing-model branch, which returns the saved data instead of defaultData.
                models[file.name] = item
            }
    }

    /**
     * Canonicalizes both paths and returns null unless the result lies strictly inside MODEL_DIR.
     * For example, "a" gives MODEL_DIR/a, while "../a" resolves outside and "." resolves to the
     * directory itself, so both yield null. An IOException during canonicalizing also yields null.
     */
    private fun modelFile(id: String): File? {
        return try {
            val base = File(MODEL_DIR).canonicalFile
            val file = File(base, id).canonicalFile
            if (file.path.startsWith(base.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Writes the whole item (data, persistent flag and request) as Gson JSON in place of any
     * earlier file. Does nothing for an unknown id or an id that modelFile rejects.
     */
    fun saveModel(id: String) {
        models[id]?.let {
            val target = modelFile(id) ?: return
            val file = FileUtil.recreateFile(target.path)
            val bytes = GsonHolder.gson.toJson(it).toString()
                .toByteArray()
            FileUtil.tryWriteBytes(
                file, bytes, bytes.size
            )
        }
    }

    override fun handleRequest(req: JSRequest): JSResponse {
        val res = JSResponse(req)
        res.success = false

        // Method names are lowercased first, so "Register" and "register" reach the same branch.
        when (req.method.lowercase()) {
            "register" -> {
                val wrap: GlobalModelWrap
                try {
                    wrap =
                        GsonHolder.gson.fromJson(
                            req.args,
                            GlobalModelWrap::class.java
                        )

                    // An already loaded model answers with its current data and takes the new
                    // request, while its data and persistence flag stay unchanged.
                    if (models.containsKey(wrap.id)) {
                        val item = models[wrap.id]!!
                        res.data = GsonHolder.gson.toJsonTree(item.data)
                        item.request = wrap.request
                        if (wrap.pushRequest != null) {
                            // push requests are not handled here
                        }
                    } else {
                        // registerModel returns null when no saved JSON object exists, so the
                        // reply falls back to defaultData.
                        res.data =
                            registerModel(wrap.id, wrap.isPresistence, wrap.defaultData, wrap.request, wrap.pushRequest)
                                ?: wrap.defaultData
                    }

                    FLog.d(MODULE, "register ${wrap.id} by ${wrap.observerId}, data ${res.data}")
                    // Runs for both new and existing models. A repeated observerId replaces the
                    // earlier entry.
                    addObserver(wrap.id, wrap.observerId, wrap.events, req.webview)
                    res.success = true
                } catch (e: Throwable) {
                    res.success = false
                    res.errorMessage = "Parse args failed."
                    return res
                }
            }

            "unregister" -> {
                res.success = true
                val id = req.args.get("id")
                val observerId = req.args.get("observerId")
                val key = id.asString // model id
                val key2 = observerId.asString // observer id
                if (!observers.containsKey(key)) {
                    observers[key] = HashMap()
                }
                observers[key]!!.remove(key2)
                // When the last observer leaves, the model is dropped from memory but its file
                // stays, so a later register reloads it from disk.
                if (observers[key]!!.isEmpty()) {
                    models.remove(key)
                }
            }

            "update" -> {
                val wrap: GlobalModelUpdateWrap
                try {
                    wrap =
                        GsonHolder.gson.fromJson(
                            req.args,
                            GlobalModelUpdateWrap::class.java
                        )
                    FLog.d(MODULE, "update ${wrap.id}, data ${wrap.updateData}")

                    if (models.containsKey(wrap.id)) {
                        val model = models[wrap.id]!!
                        // Replaces the data as a whole rather than merging into it.
                        model.data = wrap.updateData
                        res.success = true
                        if (models[wrap.id]!!.persistent) {
                            saveModel(wrap.id)
                        }
                        // The sender's observerId is passed as the origin, so the sender is not
                        // sent its own change.
                        notifyObservers(wrap.id, wrap.updateData, wrap.observerId)
                    } else {
                        res.success = false
                        res.errorMessage = "Global Model ${wrap.id} not registered"
                        return res
                    }
                } catch (e: Throwable) {
                    res.success = false
                    res.errorMessage = "Parse args failed."
                    return res
                }
            }

            "remove" -> {
                res.success = true
                val id = req.args.get("id")
                // A missing id leaves success true and changes nothing.
                if (id != null) {
                    FLog.d(MODULE, "remove $id")
                    val modelName = id.asString
                    FLog.d(MODULE, "remove model $modelName")
                    models.remove(modelName)
                    val file = modelFile(modelName)
                    if (file != null) {
                        // The file is deleted whether or not the model was persistent. Observers
                        // stay registered and get notifyChanged with null data.
                        FileUtil.deleteRecursively(file)
                    }
                    notifyObservers(modelName, null, null)
                }
            }

            "fetch" -> {
                res.success = true
                val fetchArgs = GsonHolder.gson.fromJson(req.args, GlobalModelPushArgs::class.java)
                // Success is reported even when the id, model or request is missing. A result
                // reaches the page only through the callback's events.
                if (fetchArgs.id == null) return res
                val model = models[fetchArgs.id]
                if (model == null) return res

                FLog.d(MODULE, "fetch ${fetchArgs.id} request at ${model.request?.host}")
                model.request?.let {
                    // Uses the request stored on the model, not one from the args. The callback
                    // also reads its onResponse event name from that request.
                    networkHandler.requestGet(it, FetchModelCallback(it, this, fetchArgs.id))
                }
            }

            else -> {
                res.success = false
                res.errorMessage = "Method not found."
                return res
            }
        }

        return res
    }

    fun registerModel(
        id: String,
        persistent: Boolean,
        defaultData: JsonObject?,
        request: NetRequest?,
        pushRequest: NetRequest?,
    ): JsonObject? {
        val dataFile = modelFile(id)
        // The saved file is read even when persistent is false. A rejected id passes null to
        // StringUtil.decode.
        val json = StringUtil.decode(if (dataFile == null) null else FileUtil.readBytes(dataFile))
        var data: JsonObject? = null
        // Saved data takes precedence over defaultData. Only saved data is returned, and it is
        // null when the saved value is not a JSON object.
        if (json.length > 0) {
            data = GsonHolder.gson.fromJson(json, GlobalModelItem::class.java).data as? JsonObject
            models[id] = GlobalModelItem(data, persistent, request)
        } else {
            models[id] = GlobalModelItem(defaultData, persistent, request)
        }
        return data
    }

    fun notifyObservers(id: String, data: JsonElement?, originViewId: String?) {
        FLog.d(MODULE, "notify $id -> $data")

        // Posts even when already on the main thread, so observers hear of the change only after
        // the current task finishes.
        AndroidSchedulers.mainThread().scheduleDirect {
            notifyObserversInternal(this, id, data, originViewId)
        }
    }

    fun addObserver(id: String, observerId: String, events: GlobalModelEvents, view: WebView) {
        if (!observers.containsKey(id)) {
            observers[id] = HashMap()
        }
        // Holds only a weak reference to the WebView, so a closed page can be collected and is
        // pruned at the next notification.
        observers[id]!![observerId] =
            GlobalModelObserver(events, WeakReference(view))
    }

    /**
     * Serialized whole by saveModel, and parsed back by loadModelsFromDisk and registerModel.
     */
    inner class GlobalModelItem(
        @JvmField var data: JsonElement?,
        @JvmField var persistent: Boolean,
        @JvmField var request: NetRequest?,
    )

    inner class GlobalModelObserver(
        @JvmField var events: GlobalModelEvents,
        @JvmField var view: WeakReference<WebView>,
    )

    @KeepNotProguard
    inner class GlobalModelEvents(
        internal var notifyChanged: String,
    )

    @KeepNotProguard
    internal inner class GlobalModelWrap(
        internal var id: String,
        internal var observerId: String,
        internal var isPresistence: Boolean,
        internal var request: NetRequest?,
        internal var pushRequest: NetRequest?,
        internal var defaultData: JsonObject?,
        internal var events: GlobalModelEvents,
    )

    @KeepNotProguard
    internal inner class GlobalModelUpdateWrap(
        internal var id: String,
        internal var updateData: JsonObject,
        internal var observerId: String?,
    )

    @KeepNotProguard
    inner class GlobalModelPushArgs(
        internal var id: String,
        internal var observerId: String,
        internal var events: NetRequestEvents?,
    )

    /**
     * Envelope of a fetch response. FetchModelCallback applies data only when code is 0.
     */
    @KeepNotProguard
    inner class NetResponse(
        internal var code: Int,
        internal var data: JsonElement?,
        internal var key: String,
        internal var msg: String,
    )
}
