/*
 * Shows a full-screen, cancelable preview of one decoration item for the current user. onCreate
 * inflates the layout and binds the views. It then picks one rendering branch by
 * decoration.decoratorType, covering SVGA entrance effects, a comment bubble, an avatar frame,
 * medal or emoji icons, labels and a gold ID background. After that it sets the name and shows or
 * hides the expiry, time, condition and lock views according to the From value. show() stretches
 * the window to fill the screen.
 */
package com.fensara.live.biz.live.decorator.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.fensara.live.biz.live.utils.SVGAPreviewPlayer
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadImage
import com.fensara.live.utils.loadSvgaOrImage
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * decoration supplies what is rendered, userInfo supplies the user data passed to the effect
 * players and avatar views, and from selects the button colors and which status rows appear.
 */
class DecoratorPreviewDialog(
    context: Context,
    val decoration: DecoratorItem,
    private val userInfo: LiveRoomMsgLinkDataUser,
    val from: From
) : Dialog(context, R.style.RBDS) {

    private lateinit var rootView: View
    private lateinit var svgaEnter: SVGAImageView
    private lateinit var enterItemView: EnterItemView
    private lateinit var svgaAvatar: SVGAImageView
    private lateinit var groupComment: ViewGroup
    private lateinit var tvComment: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvCondition: TextView
    private lateinit var tvExpired: TextView
    private lateinit var tvTime: TextView
    private lateinit var hostlessEnterView: HostlessEnterView

    /**
     * These lazy lookups run findViewById on first access, so they must not be read before
     * setContentView in onCreate, or the lookup would be cached before the layout exists.
     */
    private val ivEmoji by lazy { findViewById<ImageView>(R.id.iv_emoji) }
    private val ivMedals by lazy { findViewById<ImageView>(R.id.iv_medals) }
    private val ivLabels by lazy { findViewById<ImageView>(R.id.iv_labels) }
    private val groupLabels by lazy { findViewById<View>(R.id.group_labels) }
    val tvGoldId by lazy { findViewById<TextView>(R.id.tv_gold_id) }
    val groupGoldId by lazy { findViewById<View>(R.id.group_gold_id) }
    private val groupLock by lazy { findViewById<Group>(R.id.group_lock) }
    private val tvLevel by lazy { findViewById<TextView>(R.id.tv_level) }

    /**
     * Besides back and outside touches, a click on the root view also dismisses, so almost any tap
     * closes the preview.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_decorator_preview)
        rootView = findViewById<View>(R.id.root).apply {
            setOnClickListener { dismiss() }
        }
        svgaEnter = findViewById(R.id.svga_enter)
        enterItemView = findViewById(R.id.enter_item_view)
        svgaAvatar = findViewById(R.id.svga_avatar)
        groupComment = findViewById(R.id.group_comment)
        tvComment = findViewById(R.id.tv_comment)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvName = findViewById(R.id.tv_decorator_name)
        tvCondition = findViewById<TextView>(R.id.tv_condition).apply {
            text = decoration.decoratorSource?.text
        }
        hostlessEnterView = findViewById(R.id.host_less_enter_view)
        // The eight cornerRadii values are x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so this badge is rounded on every corner except bottom-left.
        tvExpired = findViewById<TextView>(R.id.tv_expired).apply {
            background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                setStroke(1.dp.toInt(), 0xFFAAAAAA.toInt())
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(
                    8.dp,
                    8.dp,
                    8.dp,
                    8.dp,
                    8.dp,
                    8.dp,
                    0f,
                    0f
                )
            }
            text = StringsHelper.getString("decorator_in_expired")
        }
        tvTime = findViewById(R.id.tv_time)
        // This button only dismisses. It is shown for H5 and LEVEL, and otherwise only when both
        // pageType and pageUrl are non-empty; for example, NORMAL with a pageUrl but a null
        // pageType hides it.
        findViewById<TextView>(io.rong.sight.R.id.tv_ok).run {
            background = GradientDrawable().apply {
                // LEVEL previews get a three-stop blue-to-pink gradient, and all other sources get
                // a two-stop yellow-to-orange one.
                if (from == From.LEVEL) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(
                        0xFF576EFF.toInt(),
                        0xFF584FFF.toInt(),
                        0xFFE884FF.toInt()
                    )

                } else {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(
                        0xFFFFE367.toInt(),
                        0xFFF08544.toInt()
                    )
                }
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 25.dp
            }

            val pageType = decoration.decoratorSource?.pageType
            val pageUrl = decoration.decoratorSource?.pageUrl
            setOnClickListener { dismiss() }
            setVisible(
                from == From.H5 || from == From.LEVEL ||
                    (!pageType.isNullOrEmpty() && !pageUrl.isNullOrEmpty())
            )
        }
        // A decoratorType with no branch here renders no preview, and only the name and the
        // From-specific rows below are filled in.
        when (decoration.decoratorType) {
            // Types 3 and 5 play the entrance animation on svgaEnter alone, while type 4 also
            // binds enterItemView so the player can drive the entrance bar as well.
            3, 5 -> {
                svgaEnter.loops = -1
                svgaEnter.setVisible(true)
                val player = SVGAPreviewPlayer()
                player.loadEnterIcon(context)
                player.bindViews(svgaEnter, null, null, null)
                player.playDecorator(decoration, userInfo)
            }
            4 -> {
                svgaEnter.loops = -1
                svgaEnter.setVisible(true)
                enterItemView.setVisible(true)
                val player = SVGAPreviewPlayer()
                player.loadEnterIcon(context)
                player.bindViews(svgaEnter, enterItemView, null, null)
                player.playDecorator(decoration, userInfo)
            }
            // The greeting uses the logged-in account's nickname. Its parser delegate resolves
            // every linked user to that same account, and the nine-patch bubble is applied to
            // tvComment when the asynchronous load delivers it.
            2 -> {
                groupComment.setVisible(true)
                tvComment.text = LiveRoomSpannableParser(context).also {
                    it.append(
                        String.format(
                            StringsHelper.getString("decorator_common_hello_text"),
                            AccountModel.getNickname()
                        )
                    )
                    it.userDelegate = DecoratorPreviewDialogUserDelegate()
                }.build()
                NineDrawableTool.loadNineDrawable(
                    context,
                    decoration.sourceUrl,
                    NinePathSupport.TYPE.COMMENT_BUBBLE
                ) { drawable ->
                    tvComment.background = drawable
                }
            }
            // Type 1 layers the frame animation or image, given both sourceUrl and thumbnailUrl,
            // over the user's circle-cropped avatar.
            1 -> {
                svgaAvatar.apply {
                    setVisible(true)
                }.run {
                    loadSvgaOrImage(decoration.sourceUrl, decoration.thumbnailUrl)
                }
                ivAvatar.apply {
                    setVisible(true)
                }.run {
                    GlideApp.with(this).load(userInfo.avatarThumbUrl)
                        .circleCrop()
                        .into(this)
                }
            }
            8 -> {
                // The layout params are changed in place before the dialog is first laid out, so
                // the 200x120 dp size applies without an explicit requestLayout.
                svgaAvatar.apply {
                    setVisible(true)
                    layoutParams.width = 200.dp.toInt()
                    layoutParams.height = 120.dp.toInt()
                }.run {
                    loadSvgaOrImage(decoration.sourceUrl, null)
                }
            }
            // Type 9 reuses the comment group but hides its text, and it binds hostlessEnterView
            // only when both sourceUrl and toUserInfo() are non-null; otherwise the view stays
            // visible but unbound.
            9 -> {
                groupComment.setVisible(true)
                tvComment.isGone = true
                hostlessEnterView.setVisible(true)
                decoration.sourceUrl?.let { url ->
                    userInfo.toUserInfo()?.let { info ->
                        hostlessEnterView.bind(info, url)
                    }
                }
            }
            6 -> {
                (if (from == From.LEVEL) ivEmoji else ivMedals).apply {
                    setVisible(true)
                    loadImage(decoration.sourceUrl)
                }
            }
            7 -> {
                groupLabels.setVisible(true)
                ivLabels.loadImage(decoration.sourceUrl)
            }
            10 -> run<Unit> {
                val sourceUrl = decoration.sourceUrl
                if (sourceUrl.isNullOrEmpty()) {
                    // This return leaves only this branch, so tvName and the From-specific setup
                    // below still run for a type 10 item with no URL.
                    return@run
                }
                // The bitmap is fetched through submit() rather than into a view. Both listener
                // methods return true, so the target itself is never notified. On failure
                // groupGoldId stays hidden.
                Glide.with(context).asBitmap().load(sourceUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Posting to tvGoldId moves the view updates onto the main thread,
                            // because a submitted request's listener is not guaranteed to run
                            // there.
                            tvGoldId.post {
                                groupGoldId.setVisible(true)
                                tvGoldId.background = BitmapDrawable(context.resources, resource)
                            }
                            return true
                        }
                    }).submit()
            }
        }
        tvName.text = decoration.name.toString()

        when (from) {
            From.NORMAL -> {
                // A null isExpired counts as not expired. A null receiveTime leaves tvTime with
                // null text, and otherwise it is formatted as yyyy/MM/dd in the default locale.
                tvExpired.setVisible(decoration.isExpired ?: false)
                tvTime.text = decoration.receiveTime?.let {
                    val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    val expired = format.format(it)
                    if (expired != null) "Reward in $expired" else null
                }
            }
            From.H5 -> {
                tvExpired.isVisible = false
                tvTime.isVisible = false
            }

            From.LEVEL -> {
                tvExpired.isVisible = false
                tvTime.isVisible = false
                tvCondition.isVisible = false
                // The lock group and the level label appear only when from.level is non-null; for
                // example, level 5 shows "LV5".
                from.level?.let {
                    groupLock.isVisible = true
                    tvLevel.text = "LV$it"
                }
            }
        }
    }

    /**
     * super.show() runs only when a window exists. After it, the width and height are set to
     * MATCH_PARENT and the decor padding is cleared so the root covers the whole screen.
     * Reassigning attributes is what applies the changed params.
     */
    override fun show() {
        window?.run {
            super.show()
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = layoutParams
        }
    }
}
