/*
 * Lets JavaScript in a WebView make native HTTP calls. handleRequest reads the call's args JSON
 * into a NetRequest and starts a GET, a POST or an OSS upload, then returns at once. Each request
 * gets the caller's headers plus device and account headers and is queued on an OkHttp client.
 * NetCallback later calls the page's onResponse or onError function on the main thread. A POST
 * that names files first asks for permissions and opens the host activity's picker, and uploadFile
 * sends the chosen file as multipart and returns a base64 preview through onFileChoosen; the OSS
 * path runs a signature GET and the picker side by side and joins them in a shared OssUploadTask.
 */
package com.fensara.live.biz.reader.jsapi

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.webkit.WebView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler
import com.fensara.live.biz.reader.jsbridge.JSRequest
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.network.DefaultOkHttpFactory
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.AFUtil
import com.fensara.live.utils.LanguageUtil
import com.fensara.live.utils.MediaUtil
import com.fensara.live.utils.VideoProcessorHelper
import com.fensara.live.utils.logger.LocalLog
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.NetworkLog
import com.fensara.live.widget.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uc.common.util.device.DeviceUtil
import com.uc.common.util.io.FileUtil
import com.uc.common.util.os.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * @desc 网络请求
 */
class NetworkJSApiHandler : AbstractJSApiHandler() {

    /**
     * {
     *      host: ...,
     *      headers: ...,
     *      body: ...,
     *      events: {
     *          onResponse: ...,
     *          onError: ...,
     *      },
     * }
     */
    @KeepNotProguard
    class NetRequest(
        internal var host: String,
        internal var headers: JsonObject? = null,
        internal var params: JsonObject? = null,
        internal var body: JsonObject? = null,
        internal var bodyType: String? = null,
        internal var files: List<NetRequestFile>? = null,
        internal var events: NetRequestEvents? = null,
    ) {
        /**
         * Passes each field along as is, so the new request shares the same headers, params, body,
         * files and events objects with the one it was built from.
         */
        constructor(request: NetRequest) : this(
            request.host,
            request.headers,
            request.params,
            request.body,
            request.bodyType,
            request.files,
            request.events
        )
    }

    /**
     * Describes a file the page wants picked and uploaded. requestPost and uploadFile read only
     * files[0]; a type of 0 is treated as 1 (image) when choosing the picker.
     */
    @KeepNotProguard
    class NetRequestFile {
        /**
         * 文件类型 1-图片 2-视频
         */
        var type: Int = 1

        /**
         * Becomes the multipart form field name of the uploaded file and is echoed back as the id
         * in the onFileChoosen payload.
         */
        var id: String = ""

        /**
         * Target height passed to Glide's override when the preview image for onFileChoosen is
         * loaded.
         */
        var height: Int = 0

        /**
         * Target width passed to Glide's override for the onFileChoosen preview, together with
         * height.
         */
        var width: Int = 0

        /** How many files may still be chosen. */
        var num: Int = 0

        /** Which screen asks for the file. */
        var source: Int = 0
    }

    /**
     * Names of global JavaScript functions to call with results; each one left null falls back to
     * a fixed default name.
     */
    @KeepNotProguard
    inner class NetRequestEvents {

        /**
         * Called with the raw response body of a 200 reply; defaults to JSBridge.onResponse.
         */
        var onResponse: String? = null

        /**
         * Called with a JSON string such as "http 404" or an exception message; defaults to
         * JSBridge.onError.
         */
        var onError: String? = null

        /**
         * Called with a FileChooseResponse JSON after a picked file's preview is encoded; defaults
         * to onFileChoosen.
         */
        var onFileChoosen: String? = null
    }

    @KeepNotProguard
    class FailedResponse(
        var errorMsg: String,
        var requestFailed: Boolean = true,
    )

    /**
     * Serialized by Gson as the argument to the onFileChoosen function: id comes from
     * NetRequestFile.id and img holds a JPEG data URL.
     */
    @KeepNotProguard
    inner class FileChooseResponse(
        internal var id: String? = null,
        internal var img: String? = null,
    )

    /**
     * OSS签名返回参数
     */
    @KeepNotProguard
    class OssSignatureResponse(
        var code: String?,
        var data: OssSignatureResponseBody?,
    )

    /**
     * Payload returned by the signature endpoint: host becomes the upload URL, and the other
     * fields become form fields of the upload in submitOssUpload.
     */
    @KeepNotProguard
    class OssSignatureResponseBody(
        var accessKeyId: String?,
        var callback: String?,
        var dir: String?,
        var expire: String?,
        var host: String?,
        var policy: String?,
        var signature: String?,
    ) {

        /**
         * True only when host, accessKeyId, signature, dir and policy are non-empty and callback
         * is non-null; an empty callback string still passes, and expire is not checked.
         */
        fun ready() = !host.isNullOrEmpty()
                && !accessKeyId.isNullOrEmpty()
                && !signature.isNullOrEmpty()
                && callback != null
                && !dir.isNullOrEmpty()
                && !policy.isNullOrEmpty()
    }

    /**
     * Meeting point of the two OSS branches: the picker sets filePath and the signature reply sets
     * ossSignature, each while holding the task's lock, and whichever arrives second finds both
     * set and starts the upload.
     */
    class OssUploadTask(
        var filePath: String? = null,
        var ossSignature: OssSignatureResponseBody? = null
    )

    /**
     * Thrown by requestGet and sendPostRequest when buildUrl fails; it is created with no message
     * or cause, and handleRequest maps it to a "Parse url error" reply.
     */
    class ParseException : Exception()

    /**
     * fileId becomes the multipart field name and fileName the filename sent for the part holding
     * fileBody.
     */
    @KeepNotProguard
    class FileBody(
        var fileId: String,
        var fileName: String,
        var fileBody: RequestBody,
    )

    /**
     * OkHttp callback tied to one JavaScript request. It runs on OkHttp's thread and posts every
     * WebView call to the main thread, since evaluateJavascript must run there. tag only labels
     * log lines.
     */
    class NetCallback(
        var requestData: NetRequest,
        var webView: WebView,
        var startTime: Long,
        var tag: String,
    ) : Callback {

        override fun onResponse(call: Call, response: Response) {
            // Elapsed time is counted from startTime, taken when handleRequest built this
            // callback, so it includes queue time.
            LogServer.loggerNts(
                LogType.Network,
                NetworkLog(requestData.host, response.code, System.currentTimeMillis() - startTime)
            )

            // Any status other than exactly 200, including other 2xx codes, goes to the error
            // function.
            if (response.code != 200) {
                FLog.info("xlog", "request error $tag ${requestData.host} http ${response.code}")
                val code = response.code
                // The code is saved and the response closed before posting, because the body is
                // never read on this path.
                response.close()
                AndroidSchedulers.mainThread().scheduleDirect {
                    val js = requestData.events?.onError ?: "JSBridge.onError"
                    // The message is JSON-encoded, so the page receives a quoted string, e.g.
                    // JSBridge.onError("http 500").
                    webView.evaluateJavascript(js.plus("(${GsonHolder.gson.toJson("http $code")})"), null)
                }
                return
            }

            // string() reads the whole body on the OkHttp thread, before the hop to the main
            // thread.
            val string = response.body?.string()
            FLog.info("xlog", "request response $tag ${requestData.host} $string")

            AndroidSchedulers.mainThread().scheduleDirect {
                val js = requestData.events?.onResponse ?: "JSBridge.onResponse"
                // The body is spliced into the call unquoted, so it must be a valid JavaScript
                // expression such as a JSON object; e.g. {"a":1} gives
                // JSBridge.onResponse({"a":1}), and a null or empty body gives undefined.
                webView.evaluateJavascript(js.plus("(${if (string.isNullOrEmpty()) "undefined" else string})"), null)
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            FLog.info("xlog", "request $tag ${requestData.host}  error ${e.localizedMessage}")
            // Failures are logged with status -1 so they can be told apart from HTTP codes.
            LogServer.loggerNts(
                LogType.Network,
                NetworkLog(requestData.host, -1, System.currentTimeMillis() - startTime)
            )
            AndroidSchedulers.mainThread().scheduleDirect {
                val js = requestData.events?.onError ?: "JSBridge.onError"
                // The exception message is JSON-encoded into a string literal; a null or empty
                // message is passed as undefined.
                webView.evaluateJavascript(js.plus("(${if (e.localizedMessage.isNullOrEmpty()) "undefined" else GsonHolder.gson.toJson(e.localizedMessage)})"), null)
            }
        }
    }

    /**
     * The method name is matched after lowercasing, so "Request.Get" matches too. success = true
     * only means the request was queued or the picker flow started; the HTTP result reaches the
     * page later through NetCallback.
     */
    override fun handleRequest(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        response.success = false

        when (request.method.lowercase(Locale.getDefault())) {
            "request.get" -> {
                val netRequest = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)
                return try {
                    // startTime is taken here, before URL building and enqueueing.
                    requestGet(netRequest, NetCallback(netRequest, request.webview, System.currentTimeMillis(), "get"))
                    response.success = true
                    response
                } catch (e: Throwable) {
                    when (e) {
                        is ParseException -> {
                            response.success = false
                            // ParseException carries no message of its own, so this prefix is what
                            // tells the page that URL building failed.
                            response.errorMessage = "Parse url error by ${e.message}"
                            response
                        }

                        else -> {
                            response.success = false
                            // Any other exception passes its message through unchanged.
                            response.errorMessage = e.message
                            response
                        }
                    }
                }
            }

            "request.post" -> {
                val netRequest = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)
                return try {
                    // When files are named, requestPost may only start a permission request and
                    // return, so success here does not mean a file was chosen.
                    requestPost(request, netRequest, NetCallback(netRequest, request.webview, System.currentTimeMillis(), "post"))
                    response.success = true
                    response
                } catch (e: Throwable) {
                    when (e) {
                        is ParseException -> {
                            response.success = false
                            response.errorMessage = "Parse url error by ${e.message}"
                            response
                        }

                        else -> {
                            response.success = false
                            response.errorMessage = e.message
                            response
                        }
                    }
                }
            }

            "request.uploadfile" -> {
                val netRequest = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)
                return try {
                    // The callback is tagged "oss", and both the signature step and the final
                    // upload report through it.
                    uploadOssFile(request, netRequest, NetCallback(netRequest, request.webview, System.currentTimeMillis(), "oss"))
                    response.success = true
                    response
                } catch (e: Throwable) {
                    when (e) {
                        is ParseException -> {
                            response.success = false
                            response.errorMessage = "Parse url error by ${e.message}"
                            response
                        }

                        else -> {
                            response.success = false
                            response.errorMessage = e.message
                            response
                        }
                    }
                }
            }

            else -> {}
        }

        // Reached only for unknown methods, because each matched branch returns above.
        response.success = false
        response.errorMessage = "Method not found."
        return response
    }

    fun requestGet(request: NetRequest, callback: Callback){
        // Any error from buildUrl becomes ParseException, which handleRequest turns into its
        // "Parse url error" text.
        val url = try {
            buildUrl(request.host, request.params)
        } catch (e: Throwable) {
            throw ParseException()
        }
        FLog.info("Global model", "request get $url header->${request.headers}")
        LocalLog.addLog("REQ get $url", "header->${request.headers}")

        val headerBuilder = Headers.Builder()
        // Caller headers are added first; Headers.Builder.add appends rather than replaces, so a
        // caller header with the same name as a fixed one below is sent twice.
        request.headers?.let {
            for (key in it.keySet()) {
                // asString is called on each header value, so values should be strings or numbers.
                headerBuilder.add(key, it[key].asString)
            }
        }

        val isSpecialUser = AppConfig.isSpecialUser()
        // A missing utm source is sent as an empty header value instead of being left out.
        val utmSource = (AFUtil.utmSourceRaw ?: "")
        // Fixed set of device, locale, attribution and account headers; this GET set is larger
        // than the one sendPostRequest adds.
        headerBuilder
            .add("android-id", DeviceUtil.getAndroidId())
            .add("chn-id", LogServer.channelId)
            .add("lan-id", LogServer.launchId)
            .add("lang", App.app!!.resources.getString(R.string.language))
            .add("pkg", "com.mingu.live")
            .add("utm-source", utmSource)
            .add("af_adgroup_id", AFUtil.getADGroupId())
            .add("af_adset", AFUtil.getADSet())
            .add("af_adset_id", AFUtil.getADSetId())
            .add("af_status", AFUtil.getAFStatus())
            .add("af_agency", AFUtil.getAFAgency())
            .add("af_channel", AFUtil.getAFChannel())
            .add("campaign", (AFUtil.campaign ?: ""))
            .add("campaign_id", (AFUtil.campaignId ?: ""))
            .add("model", Build.MODEL) // 手机型号
            .add("sys_lan", LanguageUtil.getLanguageCode()) // 系统语言
            .add("destiny", Utils.getTotalMemoryGb().toString()) // 手机容量（G）
            .add("is_anchor", isSpecialUser.toString()) // iSAnchor
            .add("ver", "1.1.2")
            .add("Authorization", AccountModel.getAuthorization())

        val requestBuilder = Request.Builder()
            .url(url)
            .headers(headerBuilder.build())
            .method("GET", null)

        // enqueue is asynchronous, so requestGet returns at once and the result comes only through
        // callback.
        DefaultOkHttpFactory.getShortTimeoutClient().newCall(requestBuilder.build()).enqueue(callback)
    }

    /**
     * 普通请求
     */
    @SuppressLint("CheckResult")
    fun requestPost(request: JSRequest, requestData: NetRequest, callback: Callback) {
        // Only the first file decides the media type; type 0 is mapped to 1 so that it picks
        // images.
        if (!requestData.files.isNullOrEmpty()) {
            var type = requestData.files!![0].type
            type = if (type == 0) 1 else type
            val context = request.activity
            // From Android 13 the granular media permissions replace the storage read permission;
            // the camera is requested in both cases.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // android_media_permission_image_video
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            }
            // Only ReaderActivity and HomeActivity hosts open a picker; with any other activity
            // nothing is sent and no JavaScript function is called.
            when (context) {
                is ReaderActivity -> {
                    // requestEachCombined emits one combined result that is granted only if every
                    // permission is granted; on denial the flow stops without calling back to the
                    // page.
                    RxPermissions(context).requestEachCombined(*permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe { t ->
                            if (t.granted) {
                                context.fileSubject(type)
                                    .onErrorReturn { null }
                                    .subscribeOn(Schedulers.io())
                                    .subscribe { list: List<String>? ->
                                        var notSupportContent = if (type == 1) {
                                            StringsHelper.getString("picture_not_support")
                                        } else {
                                            StringsHelper.getString("video_not_support")
                                        }
                                        if (!list.isNullOrEmpty()) {
                                            notSupportContent = null
                                            // Images are checked by file extension only, and only
                                            // list[0] is used.
                                            if (type == 1 && isImageFile(list[0])) {
                                                uploadFile(request, requestData, callback, list[0])
                                            } else if (type == 2 && isVideoSizeValid(list[0])) {
                                                uploadFile(request, requestData, callback, list[0])
                                            } else {
                                                notSupportContent = if (type == 1) {
                                                    StringsHelper.getString("picture_not_support")
                                                } else {
                                                    StringsHelper.getString("video_not_support")
                                                }
                                            }
                                        }
                                        if (notSupportContent != null) {
                                            // The toast is posted to the main thread because this
                                            // subscriber runs on an io thread.
                                            AndroidSchedulers.mainThread().scheduleDirect {
                                                Toast.makeText(request.activity, notSupportContent, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                            }
                        }
                }

                is HomeActivity -> {
                    // Same flow as the ReaderActivity branch, but the file is picked through
                    // startFileChooser.
                    RxPermissions(context).requestEachCombined(*permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe { t ->
                            if (t.granted) {
                                context.startFileChooser(type)
                                    .onErrorReturn { null }
                                    .subscribeOn(Schedulers.io())
                                    .subscribe { list: List<String>? ->
                                        var notSupportContent = if (type == 1) {
                                            StringsHelper.getString("picture_not_support")
                                        } else {
                                            StringsHelper.getString("video_not_support")
                                        }
                                        if (!list.isNullOrEmpty()) {
                                            notSupportContent = null
                                            if (type == 1 && isImageFile(list[0])) {
                                                uploadFile(request, requestData, callback, list[0])
                                            } else if (type == 2 && isVideoSizeValid(list[0])) {
                                                uploadFile(request, requestData, callback, list[0])
                                            } else {
                                                notSupportContent = if (type == 1) {
                                                    StringsHelper.getString("picture_not_support")
                                                } else {
                                                    StringsHelper.getString("video_not_support")
                                                }
                                            }
                                        }
                                        if (notSupportContent != null) {
                                            AndroidSchedulers.mainThread().scheduleDirect {
                                                Toast.makeText(request.activity, notSupportContent, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                            }
                        }
                }

                else -> {}
            }

            return
        }

        // Without files, the POST is sent straight away.
        sendPostRequest(requestData, callback, null)
    }

    /**
     * 作用：构造请求体并发送POST请求
     */
    fun sendPostRequest(requestData: NetRequest, callback: Callback, fileBody: FileBody?) {
        // Same URL rule as requestGet; any failure becomes ParseException.
        val url = try {
            buildUrl(requestData.host, requestData.params)
        } catch (e: Throwable) {
            throw ParseException()
        }

        val headerBuilder = Headers.Builder()
        requestData.headers?.let {
            for (key in it.keySet()) {
                headerBuilder.add(key, it[key].asString)
            }
        }
        // The utm source here comes from shared preferences, and a stored literal "null" is sent
        // as an empty value.
        val utmSource = SharedPreferenceUtil.getString3(
            App.app,
            "SUGAR_Setting",
            "utm_source",
            ""
        ).let {
            if ("null" == it) {
                ""
            } else {
                it
            }
        }
        val androidId = DeviceUtil.getAndroidId()

        // Smaller header set than requestGet's, with no attribution, memory or special-user
        // headers.
        headerBuilder.add("android-id", androidId)
        headerBuilder.add("chn-id", LogServer.channelId)
        headerBuilder.add("lan-id", LogServer.launchId)
        headerBuilder.add("lang", App.app!!.resources.getString(R.string.language))
        headerBuilder.add("pkg", "com.mingu.live")
        headerBuilder.add("ver", "1.1.2")
        headerBuilder.add("utm-source", utmSource)
        headerBuilder.add("model", Build.MODEL)
        headerBuilder.add("Authorization", AccountModel.getAuthorization()) // Authorization

        // Three body forms: multipart when a file is given, URL-encoded form when bodyType is
        // exactly "form/data", and JSON otherwise.
        var body: RequestBody
        var useLongTimeoutClient = false

        if (fileBody != null) { // 上传文件
            // Uploads switch to the long-timeout client.
            useLongTimeoutClient = true
            val bodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)

            // Body fields go in as text parts ahead of the file part; body may be null here, and
            // then only the file part is sent.
            requestData.body?.keySet()?.forEach { key ->
                requestData.body!!.get(key)?.let {
                    bodyBuilder.addFormDataPart(key, it.asString)
                }
            }
            // The file part's field name is NetRequestFile.id and its filename is the name of the
            // file on disk.
            bodyBuilder.addPart(MultipartBody.Part.createFormData(fileBody.fileId, fileBody.fileName, fileBody.fileBody))
            body = bodyBuilder.build()
        } else if ("form/data" == requestData.bodyType) { // 表单上传
            val formBody = FormBody.Builder()
            // The "form/data" form requires a non-null body.
            requestData.body!!.keySet().forEach { key ->
                requestData.body!!.get(key)?.let {
                    formBody.add(key, it.asString)
                }
            }
            body = formBody.build()
        } else {
            // Gson writes a missing body as the literal null, and toRequestBody(null) attaches no
            // media type, so any Content-Type must come from the caller's headers.
            val json = GsonHolder.gson.toJson(requestData.body)
            body = json.toRequestBody(null)
        }

        // For a file body, contentLength is the file's size in bytes.
        FLog.info("Global model", "request post $url header->${requestData.headers} bodyParam->${requestData.body} bodyFile->${fileBody?.fileBody?.contentLength()}")
        LocalLog.addLog("REQ post $url", "header->${requestData.headers} body->${requestData.body} bodyFile->${fileBody?.fileBody?.contentLength()}")

        val requestBuilder = Request.Builder()
            .url(url)
            .headers(headerBuilder.build())
            .method("POST", body)

        val client = if (useLongTimeoutClient) {
            DefaultOkHttpFactory.getLongTimeoutClient()
        } else {
            DefaultOkHttpFactory.getShortTimeoutClient()
        }
        client.newCall(requestBuilder.build()).enqueue(callback)
    }

    /**
     * Sends one picked file for requestData. A null path returns quietly, and files must be
     * non-empty because files[0] supplies the id and preview size.
     */
    fun uploadFile(
        request: JSRequest?,
        requestData: NetRequest,
        callback: Callback,
        uploadFilePath: String?,
    ) {
        if (uploadFilePath == null) {
            return
        }
        val fileData = requestData.files!![0]

        var file = File(uploadFilePath)
        // Videos go to VideoProcessorHelper with a FileChooseCallback and this method returns
        // here; the compression, preview and send below run only for other types.
        if (fileData.type == 2) { // 视频先压缩
            VideoProcessorHelper().compressVideo(request!!.activity, uploadFilePath,
                FileChooseCallback(fileData, Ref.ObjectRef<File>().apply { element = file }, this, requestData, callback, request))

            return
        }

        // 图片压缩
        if (file.length() > 2 * 1024 * 1024 && isImageFile(uploadFilePath)) {
            // submit(2400, 2400).get() blocks until Glide has decoded the image within a 2400×2400
            // bound, so this must run off the main thread.
            val bitmap = Glide.with(request!!.activity)
                .asBitmap()
                .load(uploadFilePath)
                .submit(2400, 2400).get()
            // The output is always named <millis>.jpg under uploadcache, even for a PNG source,
            // because it is re-encoded as JPEG.
            val targetFilePath = fileCacheDir + File.separator + System.currentTimeMillis() + ".jpg"
            val newFile = FileUtil.createFile(targetFilePath)
            val bos = ByteArrayOutputStream()
            // JPEG quality 85; e.g. a 5 MB photo is decoded within 2400×2400 and written again,
            // and the log line compares the two sizes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos)
            val imageBytes = bos.toByteArray()
            FileUtil.tryWriteBytes(newFile, imageBytes, imageBytes.size)
            FLog.info("Global model", "request upload file > 2M, origin size[${file.length()}], after compress[${imageBytes.size}]")
            // file now points to the compressed copy, so both the upload and the preview below use
            // it.
            file = File(targetFilePath)
        }

        val fileBody = FileBody(
            fileId = fileData.id,
            fileName = file.name,
            fileBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        )

        // 上传文件
        sendPostRequest(requestData, callback, fileBody)

        // 回调事件
        if (request != null) {
            // The preview is only sent when a JSRequest is present, since its WebView is needed.
            val webview = request.webview
            val onFileChoosen = requestData.events?.onFileChoosen
            // The preview is loaded at the width and height from files[0], not at the uploaded
            // size.
            Glide.with(webview)
                .load(file)
                .override(fileData.width, fileData.height)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Only BitmapDrawable results produce a callback; other drawable types
                        // send nothing to the page.
                        if (resource is BitmapDrawable) {
                            val byteArray = ByteArrayOutputStream().use {
                                val bitmap = resource.bitmap
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
                                it.toByteArray()
                            }
                            // Base64.DEFAULT breaks lines every 76 characters; Gson escapes them
                            // when building the JSON argument.
                            val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
                            val base64File = "data:image/jpeg;base64, ${base64}"

                            AndroidSchedulers.mainThread()
                                .scheduleDirect {
                                    val json = GsonHolder.gson.toJson(FileChooseResponse(fileData.id, base64File))
                                    // The fallback function is the global onFileChoosen, unlike
                                    // the JSBridge defaults used by NetCallback.
                                    webview.evaluateJavascript("${onFileChoosen ?: "onFileChoosen"}($json)", null)
                                }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        TODO("not implemented")
                    }
                })
        }

    }

    /**
     * Accepts a video by duration: true only when MediaUtil.getDuration returns more than 0 and
     * less than 20900, so 20899 passes and 0 or 20900 fail.
     */
    private fun isVideoSizeValid(file: String?): Boolean {
        val duration = MediaUtil.getDuration(file)
        return duration > 0 && duration < 20900
    }

    fun isImageFile(filePath: String?): Boolean {
        // Matching is case-sensitive against six exact suffixes, so ".Jpg" or ".webp" are
        // rejected.
        return filePath != null && (filePath.endsWith(".jpg")
                || filePath.endsWith(".JPG")
                || filePath.endsWith(".jpeg")
                || filePath.endsWith(".JPEG")
                || filePath.endsWith(".png")
                || filePath.endsWith(".PNG"))
    }

    /**
     * 拼接请求地址和查询参数
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildUrl(host: String, params: JsonObject?): String {
        val url = if (!host.contains("?")) {
            StringBuilder(host).append(toQueryString(params).let {
                if (it.startsWith("&")) {
                    '?' + it.substring(1)
                } else {
                    it
                }
            })
        } else {
            StringBuilder(host).append(toQueryString(params))
        }
        return url.toString()
    }

    @Throws(UnsupportedEncodingException::class)
    fun toQueryString(params: JsonObject?): String {
        // Null params add nothing to the URL.
        if (params == null) {
            return ""
        }

        val sb = java.lang.StringBuilder()
        params.keySet().forEach {
            // Keys whose value is JSON null are left out of the query.
            if (params.get(it) != null && !params.get(it).isJsonNull) {
                sb.append("&").append(it).append("=")
                // Only the value is URL-encoded (spaces become "+"); the key is appended as given.
                val encodedKey = URLEncoder.encode(params.get(it).asString, "UTF-8")
                sb.append(encodedKey)
            }
        }

        return sb.toString()
    }

    /**
     * Starts two branches at once: a GET for an upload signature from requestData.host, and an
     * image pick. Each stores its result in requestOSDTask while holding its lock and then calls
     * submitOssUpload, which uploads only once both the signature and the path are present.
     */
    fun uploadOssFile(request: JSRequest, requestData: NetRequest, callback: Callback) {
        val requestOSDTask = OssUploadTask()
        val entryTime = System.currentTimeMillis()

        // The signature request takes only the host and caller headers; params and body are not
        // sent to it.
        val requestSignatureData = NetRequest(requestData.host)
        requestSignatureData.headers = requestData.headers
        val callbackInternal = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body is read before the status check, so it is consumed even on a non-200
                // reply.
                val string = response.body?.string()

                // 日志
                LogServer.loggerNts(
                    LogType.Network,
                    NetworkLog(requestSignatureData.host, response.code, System.currentTimeMillis() - entryTime)
                )

                val signatureResponse = try {
                    // A non-200 status or a body Gson cannot parse leaves signatureResponse null.
                    if (response.code == 200) GsonHolder.gson.fromJson(string, OssSignatureResponse::class.java) else null
                } catch (e: Exception) {
                    null
                }
                if (signatureResponse == null) {
                    // Signature failures go to the outer callback's onFailure, so the page's
                    // onError function receives this message.
                    callback.onFailure(call, IOException("signature request error, http ${response.code}"))
                    return
                }
                // The lock keeps this branch and the picker branch from both seeing the other's
                // field as still unset and neither starting the upload.
                synchronized(requestOSDTask) {
                    requestOSDTask.ossSignature = signatureResponse.data
                    submitOssUpload(requestOSDTask, request, requestData, callback)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                LogServer.loggerNts(
                    LogType.Network,
                    NetworkLog(requestSignatureData.host, -1, System.currentTimeMillis() - entryTime)
                )
                callback.onFailure(call, e)
            }
        }
        // The signature request is queued before the picker opens, so it runs while the user picks
        // a file.
        this.requestGet(requestSignatureData, callbackInternal)

        var permissionRead: String
        var permissionWrite: String
        // From Android 13 the two media read permissions are requested; before that, storage read
        // and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // android_media_permission_image_video
            permissionRead = Manifest.permission.READ_MEDIA_IMAGES
            permissionWrite = Manifest.permission.READ_MEDIA_VIDEO
        } else {
            permissionRead = Manifest.permission.READ_EXTERNAL_STORAGE
            permissionWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        val context = request.activity
        // Only a ReaderActivity host opens the picker; with any other host the signature is
        // fetched but no upload starts.
        when (context) {
            is ReaderActivity -> {
                RxPermissions(context).requestEachCombined(permissionRead, permissionWrite)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe { t ->
                        if (t.granted) {
                            // fileSubject(1) picks images.
                            context.fileSubject(1)
                                .onErrorReturn { null }
                                .subscribeOn(Schedulers.io())
                                .subscribe { data: List<String>? ->
                                    if (!data.isNullOrEmpty()) {
                                        synchronized(requestOSDTask) {
                                            // Only the first picked path is used.
                                            requestOSDTask.filePath = data[0]
                                            submitOssUpload(requestOSDTask, request, requestData, callback)
                                        }
                                    }
                                }
                        }
                    }
            }

            else -> {}
        }
    }

    private fun submitOssUpload(task: OssUploadTask, request: JSRequest, requestData: NetRequest, callback: Callback) {
        // Elvis binds tighter than &&, so this reads as (signature present and ready) and a
        // non-empty path; a missing signature counts as not ready.
        val ready = task.ossSignature?.ready() ?: false && !task.filePath.isNullOrEmpty()
        if (!ready) return

        val filePath = task.filePath!!
        // The suffix is kept only when the last dot comes after the first character of the file
        // name, e.g. "/sdcard/a/pic.png" gives ".png", while "/x/.hidden" and "/a.b/file" give "".
        val fileSuffix = filePath.lastIndexOf(".").let {
            when {
                it > filePath.lastIndexOf(File.separatorChar) + 1 -> filePath.substring(it)
                else -> ""
            }
        }

        // host is non-null here because ready() checked it.
        val uploadRequestData = NetRequest(task.ossSignature!!.host!!).apply {

            val bodyParams = JsonObject()
            bodyParams.addProperty("ossaccessKeyId", task.ossSignature!!.accessKeyId)
            bodyParams.addProperty("policy", task.ossSignature!!.policy)
            bodyParams.addProperty("signature", task.ossSignature!!.signature)
            // The object key joins dir, the Android id, the current millis and the suffix, e.g.
            // dir "img/" gives "img/<androidId>-<millis>.png".
            bodyParams.addProperty("key", task.ossSignature!!.dir + DeviceUtil.getAndroidId() + "-" + System.currentTimeMillis() + fileSuffix)
            bodyParams.addProperty("callback", task.ossSignature!!.callback)
            // Because files is set below, uploadFile sends these fields as multipart text parts
            // ahead of the file.
            this.body = bodyParams

            // files and events come from the page's request, so the file id, preview size and
            // JavaScript function names carry over; bodyType and headers do not.
            this.files = requestData.files
            this.events = requestData.events
        }

        // 上传文件
        uploadFile(request, uploadRequestData, callback, task.filePath)
    }

    companion object {
        /**
         * Holds filesDir/uploadcache, worked out when the companion object is first used, so
         * ApplicationContext must hold a context before then; JvmField exposes it to Java as a
         * plain static field.
         */
        @JvmField
        val fileCacheDir = ApplicationContext.getContext().filesDir.toString().plus(File.separator).plus("uploadcache")
    }
}
