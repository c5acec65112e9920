/*
 * Builds the pages of a banner that previews aristocrat privileges, one page per
 * AristocratEquityUI. getItemViewType turns each equity's decorator type into a view type.
 * onCreateHolder maps that view type to a holder whose layout sits inside a shared wrapper.
 * onBindView fills the holder from the equity and from the signed-in account in AccountModel, and
 * onViewAttachedToWindow starts the animated previews once a page is on screen. Late image loads
 * are kept on the holder as Glide targets and cleared on the next bind, so a recycled page does
 * not get the previous page's image.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.aristocrat.AristocratEquityUI
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.components.spans.SpanObserveTextView
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.loadUserAvatar
import com.youth.banner.adapter.BannerAdapter

class AristocratPrivilegePreviewAdapter(data: List<AristocratEquityUI>) :
    BannerAdapter<AristocratEquityUI, AristocratPrivilegePreviewAdapter.VH>(data) {

    /**
     * Kept so getItemViewType can index the equities, and so the comment preview can gather every
     * type 7 decorator from the whole list.
     */
    val items: List<AristocratEquityUI> = data

    /**
     * getRealPosition turns the banner's adapter position into an index of items.
     */
    override fun getItemViewType(position: Int): Int {
        val realPosition = getRealPosition(position)
        val decorator = items[realPosition].equity.decoratorConfig?.decorator
        // Decorator types 1 to 10 are returned unchanged. A missing config, decorator or type
        // gives -1000, which onCreateHolder turns into the image page. Any other type, for example
        // 12, gives -1001 and falls to the blank page.
        return when (decorator?.decoratorType) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            else -> if (decorator?.decoratorType == null) -1000 else -1001
        }
    }

    /**
     * Every holder gets the intro text first; the when then fills only the views of the matching
     * subclass, so a plain VH shows just the intro.
     */
    override fun onBindView(holder: VH, data: AristocratEquityUI, position: Int, size: Int) {
        val decoratorItem = data.equity.decoratorConfig?.decorator
        holder.introText.text = data.equity.intro
        when (holder) {
            is ImageVH -> {
                holder.imageView.let { imageView ->
                    GlideApp.with(imageView).load(data.equity.image).into(imageView)
                }
            }

            is AvatarVH -> {
                holder.avatarView.loadUserAvatar(AccountModel.accountInfo?.userInfo)
                // The animation is only loaded here; it is started later, in
                // onViewAttachedToWindow.
                holder.svgaView.loadSvgaOrFallback(decoratorItem?.sourceUrl, decoratorItem?.thumbnailUrl)
            }

            is InfoDialogVH -> {
                holder.avatarView.loadUserAvatar(AccountModel.accountInfo?.userInfo)
                holder.svgaView.loadSvgaOrFallback(decoratorItem?.sourceUrl, decoratorItem?.thumbnailUrl)
            }

            is EnterVH -> {
                // Entry types 3, 4 and 5 share this holder, and all of them show only the
                // thumbnail URL.
                holder.enterView.loadUrlIntoImageView(decoratorItem?.thumbnailUrl)
            }

            is CommentVH -> {
                holder.commentView.apply {
                    setVisibleOrGone(true)
                    // The bubble background is not returned; it is applied to the comment view
                    // inside the callback, whenever the loader delivers it.
                    NineDrawableTool.loadNineDrawable(
                        context,
                        decoratorItem?.sourceUrl,
                        NinePathSupport.TYPE.COMMENT_BUBBLE
                    ) {
                        background = it
                    }
                    // The hello string is formatted with the current user id as its only argument,
                    // so a format placeholder beyond the first would make String.format throw.
                    val helloText = StringsHelper.get("decorator_common_hello_text")
                    textSpan = LiveRoomSpannableParser(context).apply {
                        append(String.format(helloText, AccountModel.userId()))
                        // 处理@的用户
                        setLinkUserDelegate(object : LiveRoomSpannableParser.LinkUserDelegate {
                            /**
                             * 查询图片
                             */
                            override fun loadUserImage(url: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) = Unit

                            // userId is ignored. Any mentioned user resolves to the signed-in
                            // account, or to null when no account info is loaded, and that user
                            // gets as labels the decorators of all type 7 items.
                            override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
                                return AccountModel.accountInfo?.userInfo?.run {
                                    LiveRoomMsgLinkDataUser(this).apply {
                                        labels = items.filter {
                                            it.equity.decoratorConfig?.decorator?.decoratorType == 7
                                        }.map {
                                            // This !! cannot throw, because the filter above keeps
                                            // only items whose decorator exists with type 7.
                                            it.equity.decoratorConfig!!.decorator!!
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }

            is MedalVH -> {
                holder.medalView.loadUrlIntoImageView(decoratorItem?.sourceUrl)
            }

            is LabelVH -> {
                holder.apply {
                    // Reset to the default background with both label images hidden, so a recycled
                    // holder shows nothing of its old label. A failed or null URL load leaves the
                    // page in this state.
                    rootView.setBackgroundResource(R.drawable.metulive_ic_aristocrat_privilege_preview_default_bg)
                    labelView.setVisibleOrGone(false)
                    labelBubbleView.setVisibleOrGone(false)
                }
                // Clearing the earlier target cancels a load still running for this holder, so its
                // onResourceReady cannot later fire with the previous page's label.
                holder.labelTarget?.let { GlideApp.with(holder.labelView).clear(it) }
                holder.labelTarget = GlideApp.with(holder.labelView)
                    .load(decoratorItem?.sourceUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        // The same drawable goes into the plain and the bubble label views, and
                        // only then does the page switch to the label background.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            holder.apply {
                                labelView.setImageDrawable(resource)
                                labelBubbleView.setImageDrawable(resource)
                                labelView.setVisibleOrGone(true)
                                labelBubbleView.setVisibleOrGone(true)
                                rootView.setBackgroundResource(R.drawable.metulive_ic_aristocrat_privilege_preview_label_bg)
                            }
                        }
                    })
            }

            is HostLessVH -> {
                // Starts hidden and is shown only when account info is loaded and the decorator's
                // source URL is non-empty.
                holder.hostlessView.setVisibleOrGone(false)
                AccountModel.accountInfo?.userInfo?.let {
                    val id = decoratorItem?.sourceUrl
                    if (id.isNullOrEmpty()) {
                        // This return leaves onBindView itself, not just the let block; nothing
                        // else in the method runs after this branch.
                        return
                    }
                    holder.hostlessView.apply {
                        setVisibleOrGone(true)
                        // The source URL is passed to bind as an id, together with the account's
                        // user info.
                        bind(it, id)
                    }
                }
            }

            is GoldIDVH -> {
                // Same reset as the label page: default background and both gold ID layers hidden
                // until the image arrives.
                holder.apply {
                    rootView.setBackgroundResource(R.drawable.metulive_ic_aristocrat_privilege_preview_default_bg)
                    idLayer.setVisibleOrGone(false)
                    idBubbleLayer.setVisibleOrGone(false)
                }
                // Color.parseColor throws on a null or malformed fontColor. The exception is
                // logged and the texts go back to the colors they were inflated with.
                try {
                    val color = Color.parseColor(decoratorItem?.fontColor)
                    holder.idText.setTextColor(color)
                    holder.idBubbleText.setTextColor(color)
                } catch (ex: Exception) {
                    // Without this, a recycled holder would keep the font color set by an earlier
                    // page.
                    holder.idText.setTextColor(holder.idTextColors)
                    holder.idBubbleText.setTextColor(holder.idBubbleTextColors)
                    ex.printStackTrace()
                }
                // As on the label page, the previous load is cleared so it cannot set a stale
                // background after this bind.
                holder.idTarget?.let { GlideApp.with(holder.idText).clear(it) }
                holder.idTarget = GlideApp.with(holder.idText)
                    .load(decoratorItem?.sourceUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            holder.apply {
                                // The downloaded drawable becomes the background of both ID texts,
                                // and the two layers appear only now.
                                rootView.setBackgroundResource(R.drawable.metulive_ic_aristocrat_privilege_preview_gold_id_bg)
                                idText.background = resource
                                idLayer.setVisibleOrGone(true)
                                idBubbleText.background = resource
                                idBubbleLayer.setVisibleOrGone(true)
                            }
                        }
                    })
            }
        }
    }

    // 轮播布局外使用相同的背景
    fun wrapItemView(view: View, parent: ViewGroup): View {
        // The wrapper is inflated against parent for its layout params but not attached, since the
        // returned view is the holder's item view. The page view is then placed into
        // fl_placeholder.
        return (LayoutInflater.from(parent.context).inflate(
            R.layout.metulive_item_aristocrat_privilege_preview_wrapper,
            parent,
            false
        ) as ViewGroup).apply {
            findViewById<ViewGroup>(R.id.fl_placeholder).addView(view)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // Each case matches a value from getItemViewType. Anything not listed, in practice -1001,
        // gets the blank page.
        return when (viewType) {
            1 -> { // 头像框
                AvatarVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_avatar, parent, false), parent))
            }

            7 -> { // 贵族标
                LabelVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_label, parent, false), parent))
            }

            6 -> { // 精致勋章
                MedalVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_medal, parent, false), parent))
            }

            3, 4, 5 -> {
                EnterVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_enter, parent, false), parent))
            }

            2 -> { // 神秘气泡
                CommentVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_comment, parent, false), parent))
            }

            10 -> { // 耀眼ID
                GoldIDVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_gold_id, parent, false), parent))
            }

            8 -> {
                InfoDialogVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_info_dialog, parent, false), parent))
            }

            9 -> {
                HostLessVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_hostless, parent, false), parent))
            }

            -1000 -> { // 默认图片
                ImageVH(wrapItemView(inflater.inflate(R.layout.metulive_item_aristocrat_privilege_preview_img, parent, false), parent))
            }

            else -> {
                // The blank View fills the placeholder. introText is still looked up on the whole
                // wrapped item, so for this case the intro can only come from a tv_introduce in
                // the wrapper layout.
                VH(
                    wrapItemView(
                        view = View(parent.context).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        },
                        parent = parent
                    )
                )
            }
        }
    }

    /**
     * Animations start on attach, after onBindView has given the views their sources; other holder
     * types have nothing to start.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is AvatarVH -> {
                holder.svgaView.startAnimation()
            }

            is InfoDialogVH -> {
                holder.svgaView.startAnimation()
            }

            is HostLessVH -> {
                holder.hostlessView.startAnimation()
            }
        }
    }

    /**
     * Base holder for every page. The intro TextView is searched in the whole item, wrapper
     * included.
     */
    open class VH(view: View) : RecyclerView.ViewHolder(view) {
        val introText: TextView = itemView.findViewById(R.id.tv_introduce)
    }

    class ImageVH(view: View) : VH(view) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_img)
    }

    class AvatarVH(view: View) : VH(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
        val svgaView: SVGAImageView = itemView.findViewById(R.id.svga_avatar)
    }

    class CommentVH(view: View) : VH(view) {
        val commentView: SpanObserveTextView = itemView.findViewById(R.id.tv_comment)
    }

    class EnterVH(view: View) : VH(view) {
        val enterView: ImageView = itemView.findViewById(R.id.iv_enter)
    }

    class MedalVH(view: View) : VH(view) {
        val medalView: ImageView = itemView.findViewById(R.id.iv_medal)
    }

    class LabelVH(view: View) : VH(view) {
        val rootView: View = itemView.findViewById(R.id.root)
        val labelView: ImageView = itemView.findViewById(R.id.iv_label)
        val labelBubbleView: ImageView = itemView.findViewById(R.id.iv_label_bubble)
        /**
         * Glide target of this holder's last label load, cleared at the start of the next bind.
         */
        var labelTarget: CustomTarget<Drawable>? = null
    }

    class InfoDialogVH(view: View) : VH(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
        val svgaView: SVGAImageView = itemView.findViewById(R.id.svga_info_dialog)
    }

    class HostLessVH(view: View) : VH(view) {
        val hostlessView: HostlessEnterView = itemView.findViewById(R.id.hev_svga)
    }

    class GoldIDVH(view: View) : VH(view) {
        val rootView: View = itemView.findViewById(R.id.root)
        val idText: TextView = itemView.findViewById(R.id.tv_gold_id)
        val idLayer: View = itemView.findViewById(R.id.layer_gold_id)
        val idBubbleText: TextView = itemView.findViewById(R.id.tv_gold_id_bubble)
        val idBubbleLayer: View = itemView.findViewById(R.id.layer_gold_id_bubble)
        /**
         * Read once at construction, before any bind changes them. They hold the inflated text
         * colors used when fontColor does not parse.
         */
        val idTextColors: ColorStateList = idText.textColors
        val idBubbleTextColors: ColorStateList = idBubbleText.textColors
        /**
         * Glide target of this holder's last gold ID load, cleared at the start of the next bind.
         */
        var idTarget: CustomTarget<Drawable>? = null
    }

}
