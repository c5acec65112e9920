/*
 * Shows a full-screen party-room background, choosing one of four renderers from the effect image
 * and its format: an SVGA player, a VAP animation layered over a placeholder image, a Coil GIF, or
 * a Glide static image. The VAP path keeps two tags. The container's tag holds a cancel Runnable
 * for the pending download, and the AnimView's tag holds the current url. Each update first runs
 * the previous cancel, then registers a new download, so only the latest background can start
 * playing.
 */
package com.fensara.live.biz.live.party.bg

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.utils.DownloadCallback
import com.fensara.live.biz.live.utils.ResourceDownloadManager
import com.fensara.live.biz.live.vapplayer.AnimView
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.utils.loadSvga
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * Generated once and shared by every PartyBg; each lookup uses findViewById on its own
 * FrameLayout, so the same ids across instances don't collide.
 */
val vapViewId = ViewCompat.generateViewId()
val placeholderViewId = ViewCompat.generateViewId()

@Composable
fun PartyBg(
    bgStatic: String?,
    format: String?,
    bgEffectImg: String? = null
) {
    var effectUrl = bgEffectImg
    // ソースを選択
    val (bg, bgFormat) = if (!effectUrl.isNullOrEmpty()) {
        effectUrl to format
    } else {
        bgStatic to ""
    }

    // Each update shows the default drawable first, so it stays visible until the SVGA load
    // replaces it.
    if (bgFormat == "svga") {
        AndroidView(
            factory = { ctx ->
                SVGAImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = Modifier.fillMaxSize(),
            onReset = {},
            update = { view ->
                view.tag = bg
                view.setImageResource(R.drawable.ic_party_room_bg_default)
                view.loadSvga(bg, SVGACallback(view, bg ?: ""))
            },
            onRelease = { view ->
                view.tag = null
            }
        )
    } else if (bgFormat == "vap") {
        // The placeholder is added before the AnimView, so it sits underneath and is what shows
        // while the AnimView is GONE.
        AndroidView(
            factory = { ctx ->
                FrameLayout(ctx).apply {
                    val placeholderView = ImageView(ctx).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setImageResource(R.drawable.ic_party_room_bg_default)
                        id = placeholderViewId
                    }
                    addView(placeholderView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    val vapView = AnimView(ctx).apply {
                        setScaleType(ScaleType.CENTER_CROP)
                        // Int.MAX_VALUE loops make the animation effectively play forever.
                        setLoop(Int.MAX_VALUE)
                        id = vapViewId
                    }
                    addView(vapView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
            onReset = {},
            update = { view ->
                val cancel = view.tag as? Runnable
                cancel?.run()
                val placeholderView = view.findViewById<View>(placeholderViewId)
                val vapView = view.findViewById<AnimView>(vapViewId)
                placeholderView.visibility = View.VISIBLE // 每次重新配置时，先显示占位背景
                val player = vapView.player
                player.decoder?.released = true
                player.audioPlayer?.released = true
                vapView.tag = bg
                vapView.visibility = View.GONE
                val downloadCallback = object : DownloadCallback {
                    override fun onSuccess(
                        itemId: String?,
                        path: String?,
                        file: File
                    ) {
                        // The result is posted to the main thread before any views are touched.
                        AndroidSchedulers.mainThread()
                            .scheduleDirect {
                                // Only the current url is played; a download for an earlier bg
                                // that finishes late is dropped.
                                if (vapView.tag as? String != itemId) return@scheduleDirect
                                placeholderView.visibility = View.GONE
                                vapView.visibility = View.VISIBLE
                                vapView.play(file)
                            }
                    }

                    // Nothing changes on failure, so the placeholder stays visible and the
                    // AnimView stays hidden.
                    override fun onFailed(
                        itemId: String?,
                        path: String?,
                        errorMsg: String?
                    ) {
                    }
                }
                val workId = ResourceDownloadManager.download(
                    bg,
                    null,
                    null,
                    downloadCallback
                )
                view.tag= Runnable {
                    if(workId!= null)
                        ResourceDownloadManager.removeCallback(
                        workId,
                        downloadCallback
                    )
                }
            },
            onRelease = { view ->
                val cancel = view.tag as? Runnable
                cancel?.run()
            }
        )
    } else if (bgFormat == "gif") {
        // Read during composition because the decoder choice and the request depend on it.
        val context = LocalContext.current
        // Decoder is picked by API level: above P uses ImageDecoderDecoder, and P itself (API 28)
        // takes GifDecoder because the test is strictly greater.
        val imageRequest = ImageRequest.Builder(context)
            .data(bg)
            .decoderFactory(
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) ImageDecoderDecoder.Factory()
                else GifDecoder.Factory()
            )
            .placeholder(R.drawable.ic_party_room_bg_default)
            .error(R.drawable.ic_party_room_bg_default)
            .build()
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    } else {
        // Covers a null or empty bgEffectImg, where the format is forced to "", and any unrecognised
        // format. Glide reloads bg with the default drawable as placeholder and error image on
        // every update.
        AndroidView(
            factory = { ctx ->
                ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                GlideApp.with(view.context)
                    .load(bg)
                    .placeholder(R.drawable.ic_party_room_bg_default)
                    .error(R.drawable.ic_party_room_bg_default)
                    .into(view)
            }
        )
    }
}
