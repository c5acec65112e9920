/*
 * A single Runnable carries out one of many small deferred tasks, chosen by an integer id, on two
 * untyped arguments: chat bubble and preview backgrounds, notice exit animations, gift icon
 * loading, dialog emission, animation texture setup, audio and hardware video decoder startup, web
 * view calls and uploads. Callers build it with the two arguments and the id, then run or post it
 * on whatever thread that task needs. Each branch casts both arguments to the types it expects, so
 * a wrong pairing of id and arguments fails with a ClassCastException when run. Any id outside 0
 * to 17 falls to the last branch, which loads a strings model.
 */
package com.fensara.live.biz.live.chatpad

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.dialog.DecoratorPreviewDialog
import com.fensara.live.biz.live.decorator.dialog.SvgaPreviewDialog
import com.fensara.live.biz.live.game.views.BaseNoticeItemView
import com.fensara.live.biz.live.game.views.ShowExitAnimationListener
import com.fensara.live.biz.live.game.views.GameGlobalNoticeContainerView
import com.fensara.live.biz.live.luckygift.GameNoticeItemView
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.ChangeRoomDataManager
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.fensara.live.biz.live.popup.giftpanel.AvatarLoadedAdapter
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.reach.promotion.DialogDisposable
import com.fensara.live.biz.live.vapplayer.AnimView
import com.fensara.live.biz.live.vapplayer.AudioPlayer
import com.fensara.live.biz.live.vapplayer.HardDecoder
import com.fensara.live.biz.live.vapplayer.file.IFileContainer
import com.fensara.live.biz.live.vapplayer.mix.MixAnimPlugin
import com.fensara.live.biz.live.vapplayer.mix.Resource
import com.fensara.live.biz.live.vapplayer.textureview.InnerTextureView
import com.fensara.live.biz.live.vapplayer.util.MediaUtil
import com.fensara.live.biz.live.widget.CoverBlurView
import com.fensara.live.biz.live.widget.GlideImageTarget
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeViewPresenter
import com.fensara.live.biz.liv.recharge.DialogActionDismissListener
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.network.upload.OssFileUploader
import com.fensara.live.strings.StringsModel

import io.reactivex.ObservableEmitter

/**
 * Runs one of several deferred actions, selected by [actionId], on its two arguments.
 */
class ActionRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val actionId: Int,
) : Runnable {

    /**
     * Keeps no state beyond the three constructor values, so running the same instance again
     * repeats the same action on the same objects.
     */
    override fun run() {
        when (actionId) {
            // Sets the chat item's bubble background: the decorator's nine-patch is loaded
            // asynchronously and applied in the callback, while a null decorator gets the default
            // bubble at once.
            0 -> {
                // The nullable cast lets a null decorator through, which selects the default
                // background below.
                val decorator = firstArg as DecoratorItem?
                val holder = secondArg as CommonChatPadMessageItemHolder
                decorator?.let {
                    NineDrawableTool.loadNineDrawable(
                        holder.itemView.context,
                        it.sourceUrl, NinePathSupport.TYPE.COMMENT_BUBBLE
                    ) { drawable ->
                        holder.binding.chatBg.background = drawable
                    }
                } ?: run {
                    // Applied synchronously, so an item without a decorator gets the default
                    // bubble even if the holder previously showed a decorated one.
                    holder.binding.chatBg.background = (holder.itemView.context
                        .getDrawable(R.drawable.metu_room_chat_pop_bg_0))
                }
            }

            // Applies a loaded bitmap as the gold id badge in the decorator preview; if the dialog
            // is no longer showing, the bitmap is ignored.
            1 -> {
                val dialog = firstArg as DecoratorPreviewDialog
                val bitmap = secondArg as Bitmap
                if (dialog.isShowing) {
                    // An unparsable font colour is caught and logged, keeping the old text colour,
                    // and the background below is still applied.
                    try {
                        var color = Color.parseColor(dialog.decoration.fontColor)
                        dialog.tvGoldId.setTextColor(color)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    dialog.tvGoldId.background =
                        (BitmapDrawable(dialog.context.resources, bitmap))
                    // This branch reveals the whole gold id group, while the SVGA branch below
                    // reveals only the text view.
                    dialog.groupGoldId.setVisibleOrGone(true)
                }
            }

            // Same as the branch above, for the SVGA preview dialog, taking its colour from
            // decoratorItem.
            2 -> {
                val dialog = firstArg as SvgaPreviewDialog
                val bitmap = secondArg as Bitmap
                if (dialog.isShowing) {
                    try {
                        var color = Color.parseColor(dialog.decoratorItem.fontColor)
                        dialog.tvGoldId.setTextColor(color)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    dialog.tvGoldId.background =
                        (BitmapDrawable(dialog.context.resources, bitmap))
                    dialog.tvGoldId.setVisibleOrGone(true)
                }
            }

            // Slides a game notice off to the left: 0 to -2000 px over 1000 ms, speeding up as it
            // goes.
            3 -> {
                val viewContainView = firstArg as GameGlobalNoticeContainerView
                val view = secondArg as GameNoticeItemView
                // The animator's explicit start value of 0 replaces this offset as soon as the
                // animation starts.
                view.translationX = 50f
                val exitEffect: ObjectAnimator = ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f,
                    -2000f
                )
                exitEffect.duration = (1000)
                exitEffect.interpolator = (AccelerateInterpolator())
                // The listener gets both the item and its container, so whatever happens when the
                // exit ends is handled there.
                exitEffect.addListener(ShowExitAnimationListener(view, viewContainView))
                exitEffect.start()
            }

            // Same exit slide as the branch above, but it moves the notice's wrapped itemView and
            // uses the lucky gift package's own listener.
            4 -> {
                val viewContainView = firstArg as LuckGiftGlobalNoticeContainerView
                val view = secondArg as BaseNoticeItemView
                val itemView = view.itemView
                itemView.setTranslationX(50f)
                val exitEffect = ObjectAnimator.ofFloat(itemView, "translationX", 0f, -2000f)
                exitEffect.setDuration(1000L)
                exitEffect.setInterpolator(AccelerateInterpolator())
                exitEffect.addListener(com.fensara.live.biz.live.luckygift.ShowExitAnimationListener(view, viewContainView))
                exitEffect.start()

            }
            // Enlarges the container's playing tag text to 70, if there is a tag, before starting
            // the result animation; the event may be null.
            5 -> {
                val view = firstArg as LuckyResultSvgaView
                val luckGiftEvent = secondArg as LuckyGiftEvent?
                val player = view.targetContainView?.playingTag
                player?.let {
                    it.textSize = (70)
                }
                view.goStart(luckGiftEvent)

            }

            // Refreshes room status, then schedules the controller's automatic room change to run
            // 20,000 ms later on the blur view's message queue.
            6 -> {
                val view = firstArg as CoverBlurView
                val changeRoomController = secondArg as ChangeRoomController
                ChangeRoomDataManager.refreshLiveRoomStatus()
                    view.postDelayed(
                        changeRoomController.autoChangeRunnable,
                        20 * 1000L
                    )
            }

            // Loads a gift icon for inline text spans: only when the app instance, a gift entry
            // for the id and its icon URL all exist; in any other case the listener is never
            // called.
            7 -> {
                val giftId = firstArg as String
                val listener = secondArg as LiveRoomSpannableParser.OnImageLoadedListener
                App.instance?.let { app ->
                    val itembean = LiveGiftModel.giftItemMap.get(giftId)
                    itembean?.icon?.let { url ->
                        var giftImagetarget =
                            GlideImageTarget(AvatarLoadedAdapter(listener))
                        // Glide is bound to the application context, so the load is not tied to
                        // any activity's lifecycle.
                        Glide.with(app)
                            .load(url)
                            .into(giftImagetarget)
                    }
                }
            }

            // Places the view horizontally from a reference view's position and width by setting
            // its left margin, which only works with margin-type layout params.
            8 -> {
                val view = firstArg as View
                val firstFakeProductView = secondArg as View
                var marginLayoutParams: ViewGroup.MarginLayoutParams? = null
                val layoutParams = view.getLayoutParams()
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = layoutParams
                }
                if (marginLayoutParams != null) {
                    // Reference x plus half of the two widths combined: x=100, widths 60 and 40
                    // gives 100 + 50 = 150, so the view's left edge sits half its own width right
                    // of the reference's centre. The width sum is halved as an integer, and before
                    // layout both widths are 0, giving just x.
                    marginLayoutParams.leftMargin =
                        (firstFakeProductView.x + (firstFakeProductView.width + view.width) / 2).toInt()
                }
                // When the params are not MarginLayoutParams, the layout params are left as they are.
                marginLayoutParams?.let { view.setLayoutParams(it) }
            }

            // Shows the dialog and emits it to the subscriber, then links the dialog's dismissal
            // and the subscription's disposal to each other through the two helpers.
            9 -> {
                var dialog = firstArg as Dialog
                var it = secondArg as ObservableEmitter<Dialog>
                dialog.show()
                it.onNext(dialog)
                // Dismissal is reported back through the emitter by DialogActionDismissListener,
                // built with the emitter and the code 6.
                dialog.setOnDismissListener(
                    DialogActionDismissListener(
                        it,
                        6
                    )
                )
                // Disposing the subscription goes through DialogDisposable, which holds
                // the dialog.
                it.setDisposable(
                    DialogDisposable(
                        dialog
                    )
                )
            }

            // Rebuilds the animation view's content as one new transparent texture view, wired to
            // the view's player and surface listener and sized by the view's scale strategy.
            10 -> {
                val view = firstArg as AnimView
                val context = secondArg as Context
                // Removes any earlier texture view first, so only the one added below stays.
                view.removeAllViews()
                var innerTextureView = with(view) { InnerTextureView(context) }
                innerTextureView.player = view.getPlayer()
                // Not opaque, so transparent pixels in the animation let the content behind show
                // through.
                innerTextureView.isOpaque = false
                // The AnimView itself receives the surface callbacks, so it learns when the
                // texture's surface is ready.
                innerTextureView.surfaceTextureListener = view
                var scaleTypeInt = view.getScaleTypeUtil()
                var newLayoutParams: ViewGroup.LayoutParams? = innerTextureView.layoutParams
                var layoutParams: FrameLayout.LayoutParams? = null

                if (newLayoutParams != null && newLayoutParams is FrameLayout.LayoutParams) {
                    layoutParams = newLayoutParams
                }
                // Falls back to MATCH_PARENT in both directions when there are no frame
                // layout params.
                if (layoutParams == null) {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // The scale strategy is used only when all four sizes are positive; otherwise the
                // match-parent fallback stays, e.g. a videoWidth of 0 before the video size is
                // known.
                if (scaleTypeInt.layoutWidth > 0 && scaleTypeInt.layoutHeight > 0 && scaleTypeInt.videoWidth > 0 && scaleTypeInt.videoHeight > 0) {
                    layoutParams = scaleTypeInt.scaleStrategy.computeLayoutParams(
                        scaleTypeInt.layoutWidth,
                        scaleTypeInt.layoutHeight,
                        scaleTypeInt.videoWidth,
                        scaleTypeInt.videoHeight,
                        layoutParams
                    )
                } else {
                    val abc =                         StringBuilder("params error: ")
                        .append("layoutWidth=")
                        .append(scaleTypeInt.layoutWidth)
                        .append(", ")
                        .append("layoutHeight=")
                        .append(scaleTypeInt.layoutHeight)
                        .append(", ")
                        .append("videoWidth=")
                        .append(scaleTypeInt.videoWidth)
                        .append(", ")
                        .append("videoHeight=")
                        .append(scaleTypeInt.videoHeight)
                        .toString()
                }
                innerTextureView.layoutParams = layoutParams
                // Registered on the AnimView before being added as its child, so the view already
                // holds the texture view when it is attached.
                view.setTextureView( innerTextureView)
                view.addView(innerTextureView)
            }

            // Plays the audio from the file container; any Throwable during playback setup
            // releases the player, which is not retried.
            11 -> {
                val audioPlayer = firstArg as AudioPlayer
                val fileContainer = secondArg as IFileContainer
                try {
                    audioPlayer.playFile(fileContainer)
                } catch (e: Throwable) {
                    val stringBuilder = StringBuilder("Audio exception=")
                        .append(e)
                        .toString()
                    audioPlayer.release()
                }
            }



            // Starts hardware video decoding in two phases: extractor, format, render and
            // SurfaceTexture first, then codec creation and configuration. Each failure reports
            // its own code (10008, 10004, 10001, 10002) and releases whatever was created so far.
            12 -> {
                val decoder = firstArg as HardDecoder
                val fileContainer = secondArg as IFileContainer
                // Both are nullable and declared outside the try blocks, so each catch can release
                // whichever of them exists.
                var extractor: MediaExtractor? = null
                var codec: MediaCodec? = null
                // The second phase reads format; it is reached only when the first phase returned
                // normally, and that always assigns it.
                lateinit var format: MediaFormat
                try {
                    extractor = MediaExtractor()
                    fileContainer.setDataSource(extractor)
                    var trackIndex = MediaUtil.findVideoTrack(extractor)
                    // A negative index means there is no video track; the throw is caught by the
                    // outer handler and reported as 10001.
                    if (trackIndex < 0) {
                        throw RuntimeException("No video track found")
                    }
                    extractor.selectTrack(trackIndex)
                    format = extractor.getTrackFormat(trackIndex)
                        ?: throw RuntimeException("format is null")
                    // A missing mime becomes an empty string, which skips the HEVC check.
                    var mime = (format.getString("mime") ?: "")
                    if (mime.contains("hevc")) {
                        var sdkInt = Build.VERSION.SDK_INT
                        // HEVC content on a device without an HEVC decoder is reported as 10008
                        // and releases the decoder together with the extractor.
                        if (!MediaUtil.isMimeSupported("video/hevc")) {
                            val sb =
                                StringBuilder("0x8 hevc not support sdk:")
                                    .append(sdkInt)
                                    .append(",support hevc:")
                                    .append(MediaUtil.isMimeSupported("video/hevc"))
                                    .toString()
                            decoder.reportError(10008, sb)
                            // No codec exists yet at this point, so only the extractor is
                            // released.
                            decoder.releaseResources(null, extractor)
                            return
                        }
                    }
                    // getInteger throws if the format lacks a width or height key, which the outer
                    // handler reports as 10001.
                    decoder.videoWidth = format.getInteger("width")
                    decoder.videoHeight = format.getInteger("height")
                    val sb2 = StringBuilder("Video size is ")
                        .append(decoder.videoWidth)
                        .append(" x ")
                        .append(decoder.videoHeight)
                        .toString()
                    try {
                        // Turning a false result into an exception sends both failure kinds to the
                        // inner catch, so render failures report 10004 rather than 10001.
                        if (!decoder.createRender()) {
                            throw RuntimeException("render create fail")
                        }
                    } catch (e: Throwable) {
                        val sb = StringBuilder("0x4 render create fail e=")
                            .append(e)
                            .toString()
                        decoder.reportError(10004, sb)
                        decoder.releaseResources(null, extractor)
                        return
                    }
                    decoder.setRenderSize(
                        decoder.videoWidth,
                        decoder.videoHeight
                    )
                    // Without a render listener no SurfaceTexture is created here and
                    // onRenderReady is not called.
                    decoder.renderListener?.let { renderListener ->
                        var textureId = renderListener.getTextureId()
                        // Decoded frames go into the renderer's GL texture, and the decoder is
                        // notified whenever a frame arrives; the buffer size is set to the video
                        // dimensions.
                        var surfaceTexture = SurfaceTexture(textureId)
                        with(surfaceTexture) { setOnFrameAvailableListener(decoder) }
                        surfaceTexture.setDefaultBufferSize(
                            decoder.videoWidth,
                            decoder.videoHeight
                        )
                        decoder.surfaceTexture = surfaceTexture
                        // Called only after decoder.surfaceTexture is assigned, so the renderer
                        // can use it.
                        renderListener.onRenderReady()
                    }
                } catch (e: Throwable) {
                    var sb = StringBuilder("MediaExtractor exception e=")
                        .append(e)
                        .toString()
                    // codec is still null whenever this handler runs, so the release frees only
                    // the extractor.
                    decoder.reportError(10001, "0x1 MediaExtractor exception e=$e")
                    decoder.releaseResources(codec, extractor)
                    return
                }

                try {
                    val mime = format.getString("mime") ?: ""
                    val sb3 = StringBuilder("Video MIME is ")
                        .append(mime)
                        .toString()

                    // Throws if the device has no decoder for this mime, which is reported below
                    // as 10002.
                    val mediaCodec = MediaCodec.createDecoderByType(mime)
                    // codec is set as soon as it is created, so a later failure releases both the
                    // codec and the extractor.
                    codec = mediaCodec
                    decoder.surface = Surface(decoder.surfaceTexture)
                    // Decoder output goes to the Surface wrapping the SurfaceTexture, which feeds
                    // the renderer's texture; flags 0 configures a decoder, not an encoder.
                    mediaCodec.configure(format, decoder.surface, null, 0)
                    mediaCodec.start()
                    // Decoding itself runs on the decoder's worker thread
                    decoder.workerHolder.handler?.post {
                        // extractor was assigned at the start of the first phase, so the non-null
                        // assertion holds here; if the worker has no handler, decoding is never
                        // posted.
                        decoder.startDecode(extractor!!, mediaCodec)
                    }
                } catch (e: Throwable) {
                    val sb = StringBuilder("MediaCodec configure exception e=")
                        .append(e)
                        .toString()
                    decoder.reportError(10002, "0x2 MediaCodec exception e=$e")
                    decoder.releaseResources(codec, extractor)
                }
            }

            // Forwards a resource click to the plugin's click listener if one is set; nothing
            // happens otherwise.
            13 -> {
                val pluginInstance = firstArg as MixAnimPlugin
                val resourceAtIndex =secondArg as Resource
                val listener = pluginInstance.getResourceClickListener()
                listener?.let {
                    it.onResourceClick( )
                }
            }

            // Sends a JSON event string to the page through CommonWebviewService; the web view may
            // be null, and the third argument is passed as null.
            14 -> {
                val webView = firstArg as WebView?
                var json = secondArg as String
                CommonWebviewService.emitEvent(webView,json,null)
            }

            // Shows the sender tips for the given user through the presenter's static helper.
            15 -> {
               var linkRechargeViewPresenter = firstArg as LinkRechargeViewPresenter
               var descriptor = secondArg as UserInfo
                LinkRechargeViewPresenter.showSenderTips(linkRechargeViewPresenter, descriptor)
            }

            // Runs the script in the page, and the null callback discards its result; WebView
            // requires this call on its UI thread, so this runnable must run there.
            16 -> {
                val htmlWebViewAtyHolder = firstArg as HtmlWebViewAtyHolder
                val valueJsContent = secondArg as String
                htmlWebViewAtyHolder.webViewHolder.webView.evaluateJavascript(valueJsContent, null)
            }

            // Passes the web page's file request to the uploader, which selects the file and
            // uploads it.
            17 -> {
                var netRequestFile=firstArg as NetworkJSApiHandler.NetRequestFile
                var uploadController = secondArg as OssFileUploader
                uploadController.selectAndUpload(netRequestFile)
            }

            else -> {
                // Every id other than 0 to 17, negatives included, ends here; the callback may be
                // null.
                val model = firstArg as StringsModel
                val callback = secondArg as ValueCallback<String>?
                    StringsModel.loadFromFile(model, callback)
            }


        }
    }
}
