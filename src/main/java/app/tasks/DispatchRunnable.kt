package app.tasks

import android.media.MediaCodec
import android.media.MediaExtractor
import android.webkit.WebView
import com.google.gson.JsonElement
import com.pelmebex.tools.gson.GsonHolder
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.vapplayer.HardDecoder
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsapi.GlobalModelFetchModelCallback
import com.fensara.live.biz.reader.jsapi.GlobalModelJSApiHandler
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.network.socket.SocketTaskHandler
import com.fensara.live.network.upload.OssFileUploader
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Holds up to four untyped arguments and one case selector, so one Runnable class can carry many
 * deferred calls. Each case casts the slots back to its own types, so a constructor and its case
 * must agree on which slot holds what.
 */
class DispatchRunnable : Runnable {
    // Selects which deferred action run() performs.
    val uid: Int

    val fourth: Any?

    val second: Any?

    val first: Any?

    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, uid: Int) {
        this.uid = uid
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Same slots as the generic constructor, but third and fourth are passed in swapped order;
     * callers must match this parameter order.
     */
    constructor(first: Any?, second: String?, fourth: Any?, third: String?, uid: Int) {
        this.uid = uid
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * Fixes the selector to case 3, which only uses the handler in fourth.
     */
    constructor(handler: SocketTaskHandler?, name: String?, data: JSONObject?, extra: String?) {
        uid = 3
        fourth = handler
        second = name
        first = data
        third = extra
    }

    /**
     * Selector 11 has no case of its own and falls through to the else branch, which expects this
     * exact slot layout.
     */
    constructor(path: String?, uploader: OssFileUploader?, requestFile: NetworkJSApiHandler.NetRequestFile?, fileRef: Ref.ObjectRef<File>?) {
        uid = 11
        second = path
        first = uploader
        third = requestFile
        fourth = fileRef
    }

    override fun run() {
        when (uid) {
            // Cases 8 and 9 read fourth and third in swapped positions compared with their
            // neighbours; keep this in step with the constructors.
            2 -> {
                val parser = first as SVGAParser
                val name = second as String
                val parseCompletion = third as SVGAParser.ParseCompletion?
                val playCallback = fourth as SVGAParser.PlayCallback?
                parser.decodeFromAssets(name, parseCompletion, playCallback)
            }
            3 -> (fourth as SocketTaskHandler).run()
            // A missing dynamic entity is replaced by an empty one, so bindEnterContent always
            // gets a non-null value.
            4 -> SvgPlayQueueManager.bindEnterContent(first as SvgPlayQueueManager, null, second as SVGAImageView?, third as SVGAVideoEntity?, (fourth as SVGADynamicEntity?) ?: SVGADynamicEntity())
            5 -> {
                val decoder = first as HardDecoder
                val ref = second as Ref.ObjectRef<MediaExtractor>
                val mediaCodec = third as MediaCodec
                val ref2 = fourth as Ref.ObjectRef<MediaCodec>
                try {
                    decoder.decode(ref.element, mediaCodec)
                } catch (e: Throwable) {
                    // Any throwable from decode, errors included, is reported with code 10002
                    // before both the codec and the extractor are released.
                    decoder.notifyFailure(10002, "0x2 MediaCodec exception e=$e")
                    decoder.release(ref2.element, ref.element)
                }
            }
            6 -> HostlessEnterView.playEnterEffect(first as HostlessEnterView?, second as LiveRoomMsgLinkDataUser?, third, fourth as SVGADynamicEntity?)
            7 -> GlobalModelJSApiHandler.deliverModelChange(first as GlobalModelJSApiHandler?, second as String?, third as String?, fourth as JsonElement?)
            8 -> GlobalModelFetchModelCallback.deliverFetchFailure(first as GlobalModelJSApiHandler?, second as String?, third as NetworkJSApiHandler.NetRequest?, fourth as IOException?)
            9 -> GlobalModelFetchModelCallback.deliverFetchResult(first as GlobalModelJSApiHandler?, second as String?, fourth as NetworkJSApiHandler.NetRequest?, third as String?)
            10 -> {
                val cursor = first as WebView
                val eventName = second as String?
                val request = third as NetworkJSApiHandler
                val requestFile = fourth as NetworkJSApiHandler.NetRequestFile
                // Reports the file choice with a null second value, keyed by the request file id.
                CommonWebviewService.emitEvent(cursor, eventName, GsonHolder.gson.toJson(request.FileChooseResponse(requestFile.id, null)))
            }
            else -> {
                val path = second as String?
                val ossFileUploader = first as OssFileUploader
                val netRequestFile = third as NetworkJSApiHandler.NetRequestFile
                val ref3 = fourth as Ref.ObjectRef<File>
                val imageCallback = ossFileUploader.uploadCallback
                // The callback sees the path before the file is opened or uploaded.
                imageCallback?.onSelected(path)
                val file = File(path)
                // exists and length are called here, but their results are not used.
                file.exists()
                file.length()
                // The body streams the file as generic binary data.
                val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
                // The name and upload path come from fileRef, not from path. A null element throws
                // here before the upload starts.
                val fileBody = NetworkJSApiHandler.FileBody(netRequestFile.id, ref3.element!!.getName(), requestBody)
                ossFileUploader.upload(ref3.element!!.getAbsolutePath(), fileBody)
            }
        }
    }
}
