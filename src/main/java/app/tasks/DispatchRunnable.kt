/*
 * Holds four untyped arguments and a kind code, and run() casts them by kind to perform one
 * deferred action: SVGA asset decoding, a socket task, binding or playing SVGA enter effects,
 * hardware media decoding with failure cleanup, or emitting a WebView file-choose event. The
 * socket constructor fixes kind 3 and stores the handler in fourth. Any kind outside the handled
 * set makes run() do nothing.
 */
package app.tasks

import android.media.MediaCodec
import android.media.MediaExtractor
import android.webkit.WebView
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
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.network.socket.SocketTaskHandler
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class DispatchRunnable : Runnable {
    // Selects which deferred action run() performs.
    val kind: Int

    /**
     * Each slot must hold the type its kind's branch casts it to; a mismatch on a checked cast
     * throws ClassCastException only when run() executes.
     */
    val fourth: Any?

    val second: Any?

    val first: Any?

    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(handler: SocketTaskHandler?, name: String?, data: JSONObject?, extra: String?) {
        kind = 3
        fourth = handler
        second = name
        first = data
        third = extra
    }

    override fun run() {
        when (kind) {
            2 -> {
                val parser = first as SVGAParser
                val name = second as String
                val parseCompletion = third as SVGAParser.ParseCompletion?
                val playCallback = fourth as SVGAParser.PlayCallback?
                parser.decodeFromAssets(name, parseCompletion, playCallback)
            }
            3 -> (fourth as SocketTaskHandler).run()
            // A null fourth is replaced by a new SVGADynamicEntity, and the second argument to
            // bindEnterContent is always null.
            4 -> SvgPlayQueueManager.bindEnterContent(first as SvgPlayQueueManager, null, second as SVGAImageView?, third as SVGAVideoEntity?, (fourth as SVGADynamicEntity?) ?: SVGADynamicEntity())
            5 -> {
                val decoder = first as HardDecoder
                val extractorRef = second as Ref.ObjectRef<MediaExtractor>
                val mediaCodec = third as MediaCodec
                val codecRef = fourth as Ref.ObjectRef<MediaCodec>
                try {
                    decoder.decode(extractorRef.element, mediaCodec)
                } catch (e: Throwable) {
                    decoder.notifyFailure(10002, "0x2 MediaCodec exception e=$e")
                    decoder.release(codecRef.element, extractorRef.element)
                }
            }
            6 -> HostlessEnterView.playEnterEffect(first as HostlessEnterView?, second as LiveRoomMsgLinkDataUser?, third, fourth as SVGADynamicEntity?)
            10 -> {
                val webView = first as WebView
                val eventName = second as String?
                val request = third as NetworkJSApiHandler
                val requestFile = fourth as NetworkJSApiHandler.NetRequestFile
                // The response carries the request file's id with a null second field, serialized
                // by GsonHolder's Gson before being emitted under eventName.
                CommonWebviewService.emitEvent(webView, eventName, GsonHolder.gson.toJson(request.FileChooseResponse(requestFile.id, null)))
            }
        }
    }
}
