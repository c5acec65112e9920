/*
 * Shows one LiveContributeRankData entry from a rank list: the value with an icon, medal label
 * icons, the avatar and the nickname. The constructor inflates view_rich_rank into this layout and
 * reads the avatar size. onFinishInflate then finds the child views, sizes the avatar widget and
 * binds any user stored earlier. bindUser writes only to views already found, so a user assigned
 * before then appears on that rebind. setDiamondValue is read only during a bind, so call it
 * before assigning user.
 */
package com.fensara.live.biz.live.rank.rich

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.use

import com.mingu.live.R
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.loadUrlIntoImageView

class RichRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
    }

    /**
     * A null assignment skips bindUser, so the last bound user stays on screen; only a non-null
     * value rebinds.
     */
    var user: LiveContributeRankData? = null
        set(value) {
            field = value
            if (value != null) bindUser(value)
            invalidate()
        }

    private var nicknameView: TextView? = null
    private var valueView: TextView? = null
    private var valueLayer: View? = null
    private var medalsGroup: ViewGroup? = null
    private var avatarSize = 0f
    var ivAvatar: MutilAvaterWidget? = null

    private var diamondValue = false

    /**
     * true shows the value with the diamond icon instead of the charm icon.
     */
    fun setDiamondValue(diamond: Boolean) {
        diamondValue = diamond
    }

    fun bindUser(user: LiveContributeRankData) {
        // Each bind builds a new horizontal gradient behind the value: transparent white at both
        // edges and partly opaque white in the middle.
        val drawble = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0x00FFFFFF, 0x54FFFFFF, 0x00FFFFFF)
        )
        valueLayer?.background = drawble
        // A null value shows "0". Otherwise the compact-formatted number gets a leading icon at
        // 0.8 scale with 3dp padding, chosen by diamondValue.
        this.valueView?.let { tv ->
            val span = LiveRoomSpannableParser(context)
                .append((user.value?.formatCompactNumber()) ?: "0")
                .addLeadingSpan(
                    DrawableSpan(
                        drawable = ContextCompat.getDrawable(
                            context,
                            if (diamondValue) R.drawable.ic_live_diamonds else R.drawable.ic_live_charming_value
                        ),
                        scale = 0.8f,
                        padding = 3.dpToPixels().toInt()
                    )
                )
                .build()
            tv.text = span
        }
        // The aristocratic label comes first when present, then the extra labels in list order;
        // missing lists add no icons.
        this.medalsGroup?.let { group ->
            val labelIcons =
                listOfNotNull(user.userDecoratorLabels?.aristocraticLabel) + (user.userDecoratorLabels?.extraDecoratorLabel?.map {
                    it
                } ?: listOf())
            // Clearing first keeps icons from piling up when the same view is bound again.
            group.removeAllViews()
            for (icon in labelIcons) {
                val iv = ImageView(context)
                iv.loadUrlIntoImageView(icon.sourceUrl)
                // Layout params exist only after addView, so the 16dp height and 2dp top margin
                // are set afterwards; params that are not margin params are left unchanged.
                group.addView(iv)
                (iv.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.height = 16.dpToPixels().toInt()
                    it.topMargin = 2.dpToPixels().toInt()
                }
            }
        }
        this.ivAvatar?.apply {
            this.avatarUrl = user.avatar
            this.userId = user.userId
        }

        // Rank 1 (sort == 1) gets live_rank_1_text_color; any other sort, e.g. 2 or 0, gets white.
        this.nicknameView?.let { view ->
            view.text = user.nickname
            view.setTextColor(
                resources.getColor(
                    when (user.sort) {
                        1 -> R.color.live_rank_1_text_color
                        else -> R.color.white
                    }, null
                )
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        valueLayer = findViewById(R.id.layer_value)
        valueView = findViewById(R.id.tv_value)
        val countryView = findViewById<ImageView>(R.id.iv_country)
        medalsGroup = findViewById(R.id.group_medals_labels)
        val levelView = findViewById<ImageView>(R.id.iv_level)
        // The avatar is a square of avatarSize, and the svImageView frame is 1.38 times that
        // width: 240px gives 331px after truncation.
        ivAvatar = findViewById<MutilAvaterWidget>(R.id.iv_avatar).also {
            it.avaterWidth = avatarSize
            it.avaterHeight = avatarSize

            it.binding.avatar.layoutParams.width = it.avaterWidth.toInt()
            it.binding.avatar.layoutParams.height = it.avaterHeight.toInt()

            it.binding.svImageView.layoutParams.width = (it.avaterWidth * 1.38).toInt()
            it.binding.svImageView.layoutParams.height = (it.avaterWidth * 1.38).toInt()
        }

        nicknameView = findViewById(R.id.tv_nickname)

        // Rebinds a user assigned before the child views were found, such as the edit-mode sample
        // from init.
        val user = this.user
        if (user != null) bindUser(user)
    }

    /**
     * This block must stay below the property declarations. Initializers run in source order, so a
     * later avatarSize = 0f would overwrite the size read here.
     */
    init {
        // In the layout editor a sample user is set before inflation, while the views are still
        // null, so it only shows after onFinishInflate rebinds it.
        if (this@RichRankView.isInEditMode) {
            this.user = LiveContributeRankData().apply {
                avatar =
                    "https://image.baidu.com/search/detail?ct=503316480&z=undefined&tn=baiduimagedetail&ipn=d&word=fff&step_word=&ie=utf-8&in=&cl=2&lm=-1&st=undefined&hd=undefined&latest=undefined&copyright=undefined&cs=354299347,261671334&os=230865535,2043982845&simid=354299347,261671334&pn=4&rn=1&di=7214885350303334401&ln=1636&fr=&fmq=1686818327576_R&fm=&ic=undefined&s=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&is=0,0&istype=0&ist=&jit=&bdtype=0&spn=0&pi=0&gsm=1e&objurl=https%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2F5f36cf7aea1c668b1a71fdf9e2fc9e5d5d53d37f.jpg&rpstart=0&rpnum=0&adpicid=0&nojc=undefined&dyTabStr=MCw0LDYsMywxLDUsMiw3LDgsOQ%3D%3D"
                nickname = "nickname"
                sort = 1
                gender = 1
                value = 114514
                level = 4
                country = "China"
            }
        }
        inflate(context, R.layout.view_rich_rank, this)
        // Reads the first RichRankView styleable entry, which defaults to 80dp in pixels; use
        // recycles the TypedArray.
        context.obtainStyledAttributes(attrs, com.fensara.live.R.styleable.RichRankView).use {
            avatarSize = it.getDimension(0, ScreenUtil.dpToPx(context, 80f).toFloat())
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
