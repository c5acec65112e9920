/*
 * Runs one deferred action picked by an integer type, with target and extra cast to the classes
 * that type expects, so every posting site must pair the right objects with its type. The actions
 * open feedback or an external URL, evaluate JavaScript in a web view, ask for media permissions
 * before a file upload, and start a speech recognition session. Other types forward to static
 * helpers of string, video capture and game service classes, or deliver HTTP and server-sent-event
 * results to callbacks. Nothing is kept between runs, and all state lives in the target objects.
 */
package com.fensara.live.biz.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Surface
import android.webkit.ValueCallback

import com.hjq.permissions.XXPermissions
import com.fensara.live.biz.liv.usercenter.feedback.FeedbackActivity
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.dialogs.AvatarUploadDialog
import com.fensara.live.network.upload.OssFileUploader
import com.fensara.live.network.upload.OssFileUploaderChooseFile
import com.fensara.live.network.upload.OssFileUploaderSelectImgOrVideo
import com.fensara.live.strings.StringsModel
import com.tencent.aai.AAIClient
import com.tencent.aai.auth.LocalCredentialProvider
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest

import sse.SseLineListener
import sse.SseRequestCallback

import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.consumers.IVideoConsumer
import io.agora.capture.framework.modules.producers.VideoProducer
import io.agora.capture.video.camera.CameraVideoChannel
import io.agora.capture.video.camera.VideoCapture
import io.agora.capture.video.camera.VideoCaptureFrame

import java.io.IOException

import org.json.JSONObject

import asr.AsrResultListener
import asr.AsrStateListener
import asr.PcmDataSource
import asr.TxRealSudASRImpl

import httpcall.ErrorCallback
import httpcall.HttpCallback

import neterror.ErrorCodeMapper

import tech.renlefen.logger.LogUtils
import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityService
import tech.renlefen.mgp.logger.SudLogger

import appcontext.ContextHolder

class RunnableDispatcher : Runnable {
    /**
     * Nullable because types 11 and above accept a null callback and then do nothing.
     */
    val target: Any?
    val extra: Any?
    val type: Int

    constructor(target: Any?, extra: Any?, type: Int) {
        this.target = target
        this.extra = extra
        this.type = type
    }

    /**
     * Shortcut for type 1, which opens url with an ACTION_VIEW intent started from activity.
     */
    constructor(url: String, activity: Activity) {
        this.target = activity
        this.extra = url
        this.type = 1
    }

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as Activity
                val params = extra as HtmlMethodHandler.FeedbackParams
                val intent = Intent(activity, FeedbackActivity::class.java)
                // The index extra is added only when a feedback type is given, while reportId is
                // always added, even when it is null.
                params.feedbackType?.let { intent.putExtra("index", it.toInt()) }
                intent.putExtra("reportId", params.reportUserId)
                activity.startActivity(intent)
            }

            1 -> {
                val url = extra as String
                val activity = target as Activity
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // NEW_TASK starts the viewer in its own task. Any failure, such as no app
                    // being able to handle the URI, is printed and swallowed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs extra as a script in the holder's web view and ignores its result.
            2 -> (target as HtmlWebViewAtyHolder).binding.webView.evaluateJavascript(extra as String, null)
            // Only request types 1 and 2 start picking. Other types skip the upload entirely and
            // never call onStart.
            3 -> (target as NetworkJSApiHandler.NetRequestFile).let { it ->
                (extra as OssFileUploader).let { us ->
                    if (it.type == 1 || it.type == 2) {
                        us.callback?.onStart()
                        // Below API 34 the full camera and media set is always requested. From API
                        // 34 on, the full set is requested again unless camera and partial visual
                        // access are both already granted. In that case the chooser dialog opens
                        // directly and no permission request is made.
                        val permArray = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            arrayOf(
                                "android.permission.CAMERA",
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                            )
                        } else {
                            if (!XXPermissions.isGranted(us.activity,
                                    "android.permission.CAMERA",
                                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                                )
                            ) {
                                arrayOf(
                                    "android.permission.CAMERA",
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO"
                                )
                            } else {
                                try {
                                    // Errors while showing the dialog are dropped silently, and
                                    // the return leaves run so no permission request follows.
                                    AvatarUploadDialog(us.activity, OssFileUploaderChooseFile(us)).show()
                                } catch (e: Exception) {
                                }
                                return
                            }
                        }

                        try {
                            val permissions = XXPermissions(us.activity)
                            permissions.permission(*permArray)
                            // The permission result goes to OssFileUploaderSelectImgOrVideo, which
                            // holds both the uploader and the request.
                            permissions.request(OssFileUploaderSelectImgOrVideo(us, it))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Types 4 to 7, 9 and 10 only hand target and extra to static helpers of the named
            // classes, so their behavior lives there.
            4 -> StringsModel.invokeCallback(
                target as StringsModel,
                extra as ValueCallback<String?>
            )

            5 -> VideoChannel.Iil(target as VideoChannel, extra as IVideoConsumer)
            6 -> VideoProducer.ATEcbd(
                target as VideoProducer,
                extra as VideoCaptureFrame
            )

            7 -> CameraVideoChannel.MGGa(
                target as CameraVideoChannel,
                extra as VideoCapture.VideoCaptureStateListener
            )

            8 -> (target as TxRealSudASRImpl).let {
                val sudFromScene = extra as String?
                var isInitCfg = true

                // A session starts only when the config exists and has both secret_id and
                // secret_key. Otherwise the reason is logged to both loggers and nothing else
                // changes.
                if (it.tccRtssCfg == null) {
                    isInitCfg = false
                    val msg = "mTccRtssCfg can not be empty"
                    SudLogger.d(it.tag, msg)
                    LogUtils.file("TxRealSudASRImpl", msg)
                } else if (TextUtils.isEmpty(it.tccRtssCfg!!.secret_id) || TextUtils.isEmpty(it.tccRtssCfg!!.secret_key)) {
                    isInitCfg = false
                    val msg = "secret_id and secret_key can not be empty"
                    SudLogger.d(it.tag, msg)
                    LogUtils.file("TxRealSudASRImpl", msg)
                }

                if (isInitCfg) {
                    // Any running recognition is cancelled, and a new client built from the
                    // config's app id and credentials replaces the old one.
                    it.aaiClient?.cancelAudioRecognize()

                    it.tccRtssCfg!!.apply {
                        it.aaiClient = AAIClient(
                            ContextHolder.getContext(),
                            app_id,
                            0,
                            secret_id,
                            LocalCredentialProvider(secret_key)
                        )
                    }

                    val audioBuilder = AudioRecognizeRequest.Builder()
                    // The hot word list and hot word id are passed on only when they are
                    // non-empty.
                    if (!TextUtils.isEmpty(it.tccRtssCfg!!.hotword_list)) {
                        audioBuilder.setApiParam("hotword_list", it.tccRtssCfg!!.hotword_list)
                    }
                    if (!TextUtils.isEmpty(it.tccRtssCfg!!.hotword_id)) {
                        audioBuilder.setHotWordId(it.tccRtssCfg!!.hotword_id)
                    }
                    //pcm
                    if (it.pcmSource != null) {
                        // The previous PCM source is stopped, given one byte on its queue and
                        // detached before a new one is attached, so only the new source feeds this
                        // request.
                        it.pcmSource!!.running = false
                        if (it.pcmSource!!.queue != null) {
                            it.pcmSource!!.queue!!.offer(0.toByte())
                            it.pcmSource!!.queue = null
                        }
                        it.pcmSource = null
                    }
                    val pcmSource = PcmDataSource()
                    it.pcmSource = pcmSource
                    val requestBuilder = audioBuilder.pcmAudioDataSource(pcmSource)

                    // 16k_zh is kept when sudFromScene is null, when the config has no
                    // engine_model_type map or no entry for that scene, or when the entry is
                    // empty. Only a non-empty entry for the scene replaces it.
                    var engineModelType = "16k_zh"
                    if (sudFromScene != null) {
                        val model = it.tccRtssCfg?.engine_model_type?.get(sudFromScene)
                        if (!TextUtils.isEmpty(model)) {
                            engineModelType = model!!
                        }
                    }
                    LogUtils.file("TxRealSudASRImpl", "engineModelType:$engineModelType")
                    SudLogger.d(it.tag, "engineModelType:$engineModelType")
                    // The dirty-word, modal and punctuation filters are all turned off, and voice
                    // activity detection is turned on.
                    val request = requestBuilder
                        .setEngineModelType(engineModelType)
                        .setFilterDirty(0)
                        .setFilterModal(0)
                        .setFilterPunc(0)
                        //                       是否将数字转化成阿拉伯数字
                        .setConvert_num_mode(1)
                        .setNeedvad(1)
                        .build()
                    val dataListener = AsrResultListener(it)
                    val configuration = AudioRecognizeConfiguration.Builder()
                        .setSilentDetectTimeOut(false) // 设置是否需要语音静音检测
                        .audioFlowSilenceTimeOut(5000) // 设置静音检测时长
                        .minVolumeCallbackTime(80) // 设置音量回调间隔
                        .build()
                    val callback = AsrStateListener()
                    it.aaiClient?.startAudioRecognize(request, dataListener, callback, configuration)
                    // Logged as soon as the start call returns, so it marks that the request was
                    // issued, not that any text was recognized.
                    LogUtils.file("TxRealSudASRImpl", "recognize success ")
                    SudLogger.d(it.tag, "recognize success ")
                }
            }

            9 -> SudUnityService.`if`.yvjmpB(
                target as SudUnityService.`if`,
                extra as String?
            )

            10 -> SudUnityService.`if`.SPe(
                target as SudUnityService.`if`,
                extra as Surface?
            )

            // A null callback drops the error. Otherwise the failure is reported with a code
            // mapped from the IOException and the message "request error:" followed by the
            // exception text.
            11 -> (target as HttpCallback?)?.let { cb ->
                (extra as IOException).also {
                    cb.onFailure(ErrorCodeMapper.codeOf(it),
                        StringBuilder("request error:").append(it.toString()).toString()
                    )
                }
            }

            // Uses the same error shape as type 11, but the ErrorCallback must be an
            // SseRequestCallback.
            12 -> (target as ErrorCallback?)?.let { ecb ->
                (extra as IOException).also {
                    (ecb as SseRequestCallback).onError(
                        ErrorCodeMapper.codeOf(it),
                        StringBuilder("request error:").append(it.toString()).toString()
                    )
                }
            }

            else -> (target as ErrorCallback?)?.let { cb ->
                val request = cb as SseRequestCallback
                // Any type not matched above delivers extra as one SSE data line. If the listener
                // reference no longer yields a listener, the line is dropped.
                val listener = request.listenerRef.get() as SseLineListener?
                if (listener != null) {
                    // The envelope always reports ret_code 0 and success, along with the request's
                    // id and event. A failing put is logged, and the partly filled object is still
                    // sent.
                    val op = JSONObject().apply {
                        try {
                            put("ret_code", 0)
                            put("ret_msg", "success")
                            put("request_id", request.requestId)
                            put("event", request.event)
                            put("data", extra as String?)
                        } catch (e: Exception) {
                            LogUtils.file("SudAiManager", LogUtils.getErrorInfo(e))
                        }
                    }

                    listener.onSseLine(op.toString())
                }
            }
        }
    }
}
