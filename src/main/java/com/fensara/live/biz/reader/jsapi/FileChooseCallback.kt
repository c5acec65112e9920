/*
 * Takes the path the file picker returned and wraps that file as an application/octet-stream body.
 * It posts the body with the handler's sendPostRequest, together with requestData, the callback
 * and reqItem's id. When a JS request is present, it then schedules a DispatchRunnable on the
 * Android main thread. That runnable gets the webview, the onFileChoosen event, the handler,
 * reqItem and code 10.
 */
package com.fensara.live.biz.reader.jsapi

import android.webkit.ValueCallback
import com.fensara.live.biz.reader.jsbridge.JSRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.tasks.DispatchRunnable

/** Uploads the file picked for [reqItem] and tells the page which file was chosen. */
class FileChooseCallback(private val reqItem: NetworkJSApiHandler.NetRequestFile,
                         private val fileRef: Ref.ObjectRef<File>,
                         private val handler: NetworkJSApiHandler,
                         private val requestData: NetworkJSApiHandler.NetRequest,
                         private val callback: Callback,
                         private val jsRequest: JSRequest?) : ValueCallback<String> {
    override fun onReceiveValue(path: String) {
        val cachePath = File(path)
        val file = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), cachePath)
        // The part name sent is fileRef.element's name, not a name taken from path.
        handler.sendPostRequest(requestData, callback, NetworkJSApiHandler.FileBody(reqItem.id, fileRef.element.name, file))
        jsRequest?.run {
            // events is read with ?., so a request without events passes null as the event name.
            AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(webview, requestData.events?.onFileChoosen, handler, reqItem, 10))
        }
    }

}
