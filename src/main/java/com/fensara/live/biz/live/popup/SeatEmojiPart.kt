/*
 * Renders a bottom panel of live-room seat emojis. SeatEmojiPart collects three flows and shows an
 * SVGA spinner while loading. Once loaded, it shows a title row and then either an empty-state
 * view or a five-column grid of EmojiItem cells. Each EmojiItem hosts one SVGAImageView through
 * AndroidView and picks a player by the emoji's mediaType: Glide for images, whose GIF or animated
 * drawables it starts, or SVGA playback. Both paths report the end of playback through
 * onAnimatorEnd, and taps go to onClick. PreviewContentView feeds fixed flows for the design-time
 * preview.
 */
package com.fensara.live.biz.live.popup

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.live.LiveEmoji
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadSvgaUrl
import com.fensara.live.utils.playSvgaAsset
import com.fensara.live.widget.compose_ui.NoMoreData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * loopCount is passed to AnimatedImageDrawable.repeatCount (less one when positive),
 * GifDrawable.setLoopCount and SVGAImageView.loops, so one value drives all three players. Its
 * default of -1 is the repeat-forever value for the first two.
 */
@Composable
fun EmojiItem(
    emoji: LiveEmoji,
    modifier: Modifier = Modifier,
    onClick: ((emoji: LiveEmoji) -> Unit)? = null,
    loopCount: Int = -1,
    // Called when the animation ends
    onAnimatorEnd: ((emoji: LiveEmoji) -> Unit)? = null
) {
    // remember has no keys, so this callback object is built once at this call site and keeps the
    // emoji and onAnimatorEnd it captured then. Holding one instance lets the same object be
    // unregistered and re-registered on every Glide delivery.
    val animationCallback = remember {
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) { // Callback triggered when the animation ends
                super.onAnimationEnd(drawable)
                onAnimatorEnd?.invoke(emoji)
            }
        }
    }
    // This is the platform-type twin of the callback above, needed because AnimatedImageDrawable
    // (API 28+) takes android.graphics.drawable.Animatable2 callbacks while GifDrawable takes the
    // compat type.
    val animateCallbackAfterP = remember {
        object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                onAnimatorEnd?.invoke(emoji)
            }
        }
    }

    // composed gives the clickable its own remembered MutableInteractionSource, and indication =
    // null means taps show no ripple or pressed effect.
    Box(
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick?.invoke(emoji)
            }
        }
    ) {
        // The factory builds a single SVGAImageView that serves both media types. update chooses
        // the player from emoji.mediaType, and any value other than "image" or "svga" leaves the
        // view as it is.
        AndroidView(
            factory = { context ->
                SVGAImageView(context)
            },
            modifier = Modifier.padding(8.dp).fillMaxSize(),
            update = { imageView ->
                when (emoji.mediaType) {
                    "image" -> {
                        (Glide.with(imageView) as GlideRequests).let { requestBuilder ->
                            requestBuilder.load(emoji.url)
                                .into(object : CustomViewTarget<SVGAImageView, Drawable>(imageView) {
                                    // Glide delivers the decoded drawable here. The SDK_INT check
                                    // comes first because AnimatedImageDrawable only exists from
                                    // API 28.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        when {
                                            Build.VERSION.SDK_INT >= 28 && resource is AnimatedImageDrawable -> {
                                                // Unregistering before registering keeps at most one
                                                // copy of the callback on the drawable if it is
                                                // delivered again, so onAnimatorEnd fires once per
                                                // end rather than once per delivery.
                                                resource.unregisterAnimationCallback(animateCallbackAfterP)
                                                resource.registerAnimationCallback(animateCallbackAfterP)
                                                resource.repeatCount = if (loopCount > 0) loopCount - 1 else loopCount
                                                imageView.setImageDrawable(resource)
                                                // The drawable is started only after it is set on
                                                // the view. repeatCount counts repeats after the
                                                // first play, so a value of 2 plays three times
                                                // before onAnimationEnd.
                                                resource.start()
                                            }
                                            resource is GifDrawable -> {
                                                resource.unregisterAnimationCallback(animationCallback)
                                                resource.registerAnimationCallback(animationCallback)
                                                // setLoopCount takes the total number of loops, and
                                                // -1 means loop forever, so onAnimationEnd is then
                                                // never reached.
                                                resource.setLoopCount(loopCount)
                                                imageView.setImageDrawable(resource)
                                                resource.start()
                                            }
                                            else -> {
                                                // Static images need no callback, so for them
                                                // onAnimatorEnd is never called.
                                                imageView.setImageDrawable(resource)
                                            }
                                        }
                                    }

                                    // Glide calls this when it clears the request. The callback is
                                    // removed from whichever animated drawable is still shown
                                    // before the placeholder replaces it, so a cleared drawable
                                    // can no longer call onAnimatorEnd.
                                    override fun onResourceCleared(placeholder: Drawable?) {
                                        if (Build.VERSION.SDK_INT >= 28 && imageView.drawable is AnimatedImageDrawable) {
                                            (imageView.drawable as AnimatedImageDrawable)
                                                .unregisterAnimationCallback(animateCallbackAfterP)
                                        } else if (imageView.drawable is GifDrawable) {
                                            (imageView.drawable as GifDrawable)
                                                .unregisterAnimationCallback(animationCallback)
                                        }
                                        imageView.setImageDrawable(placeholder)
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        // The error drawable may be null, which blanks the view,
                                        // and no end callback is sent on failure.
                                        imageView.setImageDrawable(errorDrawable)
                                    }
                                })
                        }
                    }

                    "svga" -> {
                        // Of the three SVGACallback methods, only onFinished forwards to onAnimatorEnd;
                        // onPause and onRepeat are left empty.
                        imageView.callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                                onAnimatorEnd?.invoke(emoji)
                            }

                            override fun onRepeat() {
                            }
                        }
                        // loops is assigned before loadSvgaUrl is called, so it is already set
                        // when loading begins. The null second argument is passed to loadSvgaUrl
                        // as is.
                        imageView.loops = loopCount
                        imageView.loadSvgaUrl(emoji.url, null)
                    }
                }
            }
        )
    }
}

/**
 * Holds no state of its own beyond the three collected flows. Callers own the loading and list
 * state, and a tap on an emoji goes straight to onClickEmoji.
 */
@Composable
fun SeatEmojiPart(
    emojiListFlow: Flow<List<LiveEmoji>>,
    isLoadingFlow: Flow<Boolean>,
    enableAutoEmojiFlow: Flow<Boolean>,
    onClickEmoji: ((emoji: LiveEmoji) -> Unit)? = null,
    onClickHelp: (() -> Unit)? = null,
    onClickAutoEmoji: (() -> Unit)? = null,
) {
    // Until the flows emit, the panel starts in the loading state with an empty list and
    // enableAutoEmoji set to true.
    val emojiList by emojiListFlow.collectAsState(initial = listOf())
    val isLoading by isLoadingFlow.collectAsState(initial = true)
    val enableAutoEmoji by enableAutoEmojiFlow.collectAsState(initial = true)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(302.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
    ) {
        // While loading, only the centered spinner is shown. The header and the list appear once
        // isLoading turns false.
        if (isLoading) {
            // Loading state
            AndroidView(
                factory = { ctx ->
                    SVGAImageView(ctx).apply {
                        // Playback starts once in the factory with -1 loops, and update is empty,
                        // so recomposition never restarts it.
                        playSvgaAsset(
                            "metulive_live_list_loading.svga",
                            -1
                        )
                    }
                },
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center),
                update = { }
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The title is looked up by key through StringsHelper on each composition
                    // rather than through an Android string resource.
                    Text(
                        text = StringsHelper.getString("party_seat_emoji_title"),
                        modifier = Modifier.padding(start = 16.dp),
                        color = colorResource(id = R.color.color_ff333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // A loaded but empty list shows NoMoreData filling the area under the 48dp header
                // instead of a grid.
                if (emojiList.isEmpty()) {
                    NoMoreData(
                        modifier = Modifier.fillMaxSize(),
                        loadMorePadding = PaddingValues()
                    )
                } else {
                    // Fixed(5) gives each cell one fifth of the width left after the 16dp side
                    // padding and the four 16dp gaps. aspectRatio(1f) then makes each cell square.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // One extra row of empty square cells after the emojis
                        items((emojiList.size + 5)) { index ->
                            emojiList.getOrNull(index)?.let {
                                // onAnimatorEnd is null here, so grid cells play with the default
                                // loopCount and report nothing when playback ends.
                                EmojiItem(
                                    emoji = it,
                                    modifier = Modifier.aspectRatio(1f), // 1:1 ratio for square items
                                    onClick = onClickEmoji,
                                    onAnimatorEnd = null
                                )
                            } ?: run {
                                // This branch is reached for the five trailing indices, where
                                // getOrNull returns null. With 22 emojis there are 27 items:
                                // indices 22–24 finish the fifth row and 25–26 start a sixth.
                                Box(Modifier.aspectRatio(1f))
                            }
                        }
                    }
                }

            }
        }
    }
}

/**
 * The preview shows the loaded layout, since isLoadingFlow emits false, with 22 emojis that differ
 * only in nothing.
 */
@Preview
@Composable
fun PreviewContentView() {
    // Each sample LiveEmoji sets only code and url by name and passes null for the three
    // positional arguments between them.
    SeatEmojiPart(
        emojiListFlow = MutableStateFlow((1..22).map {
            LiveEmoji(
                code = "code",
                null,
                null,
                null,
                url = "https://img2.baidu.com/it/u=3784505759,2864855382&fm=253&fmt=auto&app=138&f=JPEG?w=349&h=436"
            )
        }),
        isLoadingFlow = MutableStateFlow(false),
        enableAutoEmojiFlow = MutableStateFlow(false)
    )
}
