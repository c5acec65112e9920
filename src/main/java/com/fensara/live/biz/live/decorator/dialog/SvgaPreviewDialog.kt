/*
 * Shows a preview of one decorator in a dialog. onCreate inflates the layout, styles the close
 * button and the player panel, fills in the name and hours, then branches on decoratorType to
 * reveal and load only the views that type uses: avatar frame, comment bubble, entrance player,
 * medal, label, hostless entrance or gold id bitmap. Every view is looked up lazily, so none may
 * be read before setContentView runs. For the entrance types the lazily built SVGAPreviewPlayer
 * reports back through onEnterStart and onEnterFailed, which hide svgaLoading again.
 */
package com.fensara.live.biz.live.decorator.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.fensara.live.biz.live.utils.SVGAPreviewPlayer
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadSvgaAsset
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.loadUserAvatar
import com.fensara.live.widget.RoundRectDrawable

/**
 * Previews one decorator, chosen by decoratorItem.decoratorType, inside a dialog. For types 3, 4,
 * 5 and 8 it also acts as the preview player's callback so it can hide the loading animation when
 * playback starts or fails.
 */
class SvgaPreviewDialog(activity: Activity, val decoratorItem: DecoratorItem) : Dialog(activity, R.style.RBDS),
        SVGAPreviewPlayer.Callback {

    /**
     * Dialog.findViewById only finds these views once the layout is set, so the first access to
     * any of these lazy properties must come after setContentView in onCreate.
     */
    private val svgaPreview: SVGAImageView by lazy {
        findViewById(R.id.svga_preview)
    }

    val svgaLoading: SVGAImageView by lazy {
        findViewById(R.id.svga_loading)
    }
    private val bgLiveRoom: View by lazy {
        findViewById(R.id.bg_live_room)
    }
    private val groupPlayer: ViewGroup by lazy {
        findViewById(R.id.group_svga_player)
    }
    private val groupAvatar: View by lazy {
        findViewById(R.id.group_avatar)
    }
    private val ivAvatar: ImageView by lazy {
        findViewById(R.id.iv_avatar)
    }
    private val svgaAvatar: SVGAImageView by lazy {
        findViewById(R.id.svga_avatar)
    }
    private val groupEnter: View by lazy {
        findViewById(R.id.group_enter)
    }
    val tvComment: TextView by lazy {
        findViewById(R.id.tv_comment)
    }
    private val ivMedals: ImageView by lazy {
        findViewById(R.id.iv_medals)
    }
    private val ivLabels: ImageView by lazy {
        findViewById(R.id.iv_labels)
    }
    private val hevSvga: HostlessEnterView by lazy {
        findViewById(R.id.hev_svga)
    }
    val tvGoldId: TextView by lazy {
        findViewById(R.id.tv_gold_id)
    }

    private val tvName: TextView by lazy {
        findViewById(R.id.tv_decorator_name)
    }
    private val tvHour: TextView by lazy {
        findViewById(R.id.tv_time)
    }

    /**
     * Only the branch for types 3, 4, 5 and 8 triggers this, so other types never build a player.
     * Binding passes the dialog as the callback, which is how playback events reach onEnterStart
     * and onEnterFailed.
     */
    private val svgaPreviewPlayer: SVGAPreviewPlayer by lazy {
        SVGAPreviewPlayer().apply {
            loadEnterIcon(activity)
            bindViews(
                    svgaPreview, null,
                    null,
                    this@SvgaPreviewDialog
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before any lazy view property above is first read.
        setContentView(R.layout.metulive_dialog_svga_preview)

        // The button's only action is to close the dialog.
        findViewById<View>(R.id.btn_get).apply {
            background = RoundRectDrawable.createGradientRoundRect(
                    Color.parseColor("#FFFF823A"),
                    Color.parseColor("#FFFDE23E"),
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    100.dpToPixels()
            )
            setOnClickListener { dismiss() }
        }
        groupPlayer.background = RoundRectDrawable.createRoundRect(
                Color.parseColor("#7fffffff"),
                14.dpToPixels()
        )
        tvName.text = decoratorItem.name
        tvName.toString()
        decoratorItem.name
        tvHour.text = decoratorItem.hours
        tvHour.toString()
        decoratorItem.name
        // Only the branch matching decoratorType makes its own group visible. Any other value
        // leaves just the name, the hours and the styled panel on screen.
        when (decoratorItem.decoratorType) {
            1 -> {
                // The decorator animation goes into svgaAvatar, and the current user's avatar
                // fills ivAvatar beneath it.
                svgaAvatar.loadSvgaOrFallback(decoratorItem.sourceUrl, decoratorItem.thumbnailUrl)
                ivAvatar.loadUserAvatar(AccountModel.currentAccount?.userInfo)
                groupAvatar.setVisibleOrGone(true)
            }
            2 -> {
                tvComment.setVisibleOrGone(true)
                // The bubble arrives through a callback as a nine-patch drawable and becomes
                // tvComment's background. This can happen after the text below has already been
                // set.
                NineDrawableTool.loadNineDrawable(context, decoratorItem.sourceUrl,
                        NinePathSupport.TYPE.COMMENT_BUBBLE) {
                    tvComment.background = it
                }
                // helloText is a format string whose placeholder receives the signed-in user's
                // display name.
                val helloText = StringsHelper.get("decorator_common_hello_text")

                tvComment.text = LiveRoomSpannableParser(context).apply {
                    append(helloText.format(AccountModel.instance.displayName()))
                    userDelegate = object : LiveRoomSpannableParser.LinkUserDelegate {
                        // userId is ignored. Any link in the text resolves to the signed-in user,
                        // or to null when there is no account or no user info.
                        override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
                            AccountModel.currentAccount?.userInfo?.let {
                                return LiveRoomMsgLinkDataUser(it)
                            }
                            return null
                        }

                        override fun loadUserImage(imageUrl: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
                        }
                    }
                }.build()
            }
            3, 4, 5, 8 -> {
                // Type 8 gives groupEnter 20dp side margins and hides the live room background. If
                // the layout params are not MarginLayoutParams, the margins stay as they are.
                if (decoratorItem.decoratorType == 8) {
                    (groupEnter.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = 20.dpToPixels().toInt()
                        it.rightMargin = 20.dpToPixels().toInt()
                    }
                    bgLiveRoom.setVisibleOrGone(false)
                }
                groupEnter.setVisibleOrGone(true)
                // The loading animation stays up until playback resolves. onEnterStart or
                // onEnterFailed hides it again for these same types.
                svgaLoading.setVisibleOrGone(true)
                svgaLoading.loadSvgaAsset("ming_live_list_loading.svga")
                // With no signed-in user, an empty LiveRoomMsgLinkDataUser is passed so that the
                // preview still plays.
                svgaPreviewPlayer.playDecorator(decoratorItem, AccountModel.currentAccount?.userInfo?.let {
                    LiveRoomMsgLinkDataUser(it)
                } ?: LiveRoomMsgLinkDataUser())
            }
            6 -> {
                ivMedals.setVisibleOrGone(true)
                ivMedals.loadUrlIntoImageView(decoratorItem.sourceUrl)
            }
            7 -> {
                ivLabels.setVisibleOrGone(true)
                ivLabels.loadUrlIntoImageView(decoratorItem.sourceUrl)
            }
            9 -> {
                // A missing account, missing user info or empty sourceUrl shows nothing. The
                // returns leave onCreate, and since this is the last step nothing else is skipped.
                AccountModel.currentAccount?.let {
                    (it.userInfo ?: return)?.let {
                        val sourceUrl = decoratorItem.sourceUrl
                        if (sourceUrl.isNullOrEmpty()) {
                            return
                        }
                        hevSvga.setVisibleOrGone(true)
                        hevSvga.playEnter(it, sourceUrl)
                    }
                }
            }
            10 -> {
                // Load the decorator image as a bitmap and hand it to the gold id view
                val sourceUrl = decoratorItem.sourceUrl
                // An empty URL leaves the gold id view hidden and returns from onCreate early.
                if (sourceUrl.isNullOrEmpty()) {
                    return
                }
                // submit() loads into no view. The bitmap reaches only the listener below, which
                // hands it on to tvGoldId.
                Glide.with(context).asBitmap().load(sourceUrl).listener(
                        object : RequestListener<Bitmap> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>,
                                                      isFirstResource: Boolean): Boolean {
                                // Returning true marks the failure as handled, so Glide runs no
                                // error handling on the target and the gold id view stays
                                // unchanged.
                                return true
                            }

                            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?,
                                                         dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // post queues the ActionRunnable on tvGoldId's message queue, so
                                // it runs after this callback has returned, on the thread that
                                // owns the view.
                                tvGoldId.post(ActionRunnable(this@SvgaPreviewDialog, resource as Bitmap, 2))
                                return true
                            }
                        }
                ).submit()
            }
        }
    }

    /**
     * Finish needs no action. The loading view is hidden on start or on failure.
     */
    override fun onEnterStart() {
        // Only the entrance types showed svgaLoading, so the callback does nothing for any other
        // type. The animation is stopped before the view is hidden so it does not keep running out
        // of sight.
        when (decoratorItem.decoratorType) {
            3, 4, 5, 8 -> {
                svgaLoading.stopAnimation()
                svgaLoading.setVisibleOrGone(false)
            }
        }
    }

    override fun onEnterFinished() {

    }

    override fun onEnterFailed() {
        // Failure gets the same cleanup as a start, so the loading animation never outlasts a
        // playback that could not begin.
        when (decoratorItem.decoratorType) {
            3, 4, 5, 8 -> {
                svgaLoading.stopAnimation()
                svgaLoading.setVisibleOrGone(false)
            }
        }
    }
}
