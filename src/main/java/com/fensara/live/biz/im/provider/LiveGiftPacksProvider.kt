/*
 * Renders a gift-pack chat message as a rounded card with an icon, a title, a help button, a
 * fixed-height list of pack contents and a "go collect" button. `newView` inflates the layout and
 * builds a `VH` once per view, sets up the inner `RecyclerView` and stores the holder in the
 * view's tag. `bindView` later reads that tag and fills the views from the message, so every view
 * it receives must come from `newView`. All inner lists share one `RecycledViewPool`, so content
 * row views can move between message cards.
 */
package com.fensara.live.biz.im.provider

import android.content.Context
import android.content.Intent
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galderen.base.annotation.KeepNotProguard
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.message.LiveGiftPacksMsg
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskActivity
import com.fensara.live.biz.live.GiftPackContent
import com.fensara.live.biz.live.gift_packs.GiftPacksHelpDialog
import com.fensara.live.biz.live.logger.ImGiftEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.activity
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadImage
import com.fensara.live.utils.showSafely
import com.fensara.live.widget.DividerItemDecoration
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@KeepNotProguard
@ProviderTag(messageContent = LiveGiftPacksMsg::class)
class LiveGiftPacksProvider : IContainerItemProvider.MessageProvider<LiveGiftPacksMsg>() {
    /**
     * Holds the views found once in `newView`; `bindView` gets it back through the item view's tag
     * instead of looking the views up again. The title id comes from the imkit `R`, not the app's
     * `R`.
     */
    class VH(val itemView: View) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(io.rong.imkit.R.id.tv_title)
        val ivHelp: ImageView = itemView.findViewById(R.id.iv_help)
        val rvContent: RecyclerView = itemView.findViewById(R.id.rv_content)
        val tvGoCollect: TextView = itemView.findViewById(R.id.tv_go_collect)
    }

    private val bgShaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            // `resize` receives the drawable's bounds, and the gradient is centred on the top-left
            // corner. For example, width 300 gives radius 200. Width 0 gives radius 1, because the
            // radius is never allowed below 1 and `RadialGradient` rejects a radius of 0 or less.
            val radius = (width * 2f / 3f).coerceAtLeast(1f)
            return RadialGradient(
                0f, 0f,
                radius,
                0xFFE2F7FE.toInt(), 0xFFF1E0FF.toInt(),
                Shader.TileMode.CLAMP
            )

        }

    }

    /**
     * Created on the first `newView`. It is then shared by the inner lists of every message card,
     * so their row views can be reused across cards.
     */
    private val rvViewPool by lazy {
        RecyclerView.RecycledViewPool().apply {
            clear()
        }
    }

    override fun bindView(
        view: View,
        position: Int,
        msg: LiveGiftPacksMsg,
        data: UIMessage?
    ) {
        val viewHolder = view.tag as VH
        val itemView = viewHolder.itemView
        // Built on every bind because the corner shape depends on the message direction.
        itemView.background = ShapeDrawable().apply {
            shaderFactory = bgShaderFactory
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Sent messages get a square top-right corner and received ones a
            // square top-left corner. A null `data` counts as received.
            shape = RoundRectShape(
                if (data?.messageDirection == Message.MessageDirection.SEND) {
                    floatArrayOf(
                        10.dp, 10.dp,
                        0f, 0f,
                        10.dp, 10.dp,
                        10.dp, 10.dp,
                    )
                } else {
                    floatArrayOf(
                        0f, 0f,
                        10.dp, 10.dp,
                        10.dp, 10.dp,
                        10.dp, 10.dp,
                    )
                }, null, null
            )
        }

        viewHolder.ivIcon.loadImage(msg.icon, R.drawable.ic_gift_packs_icon_default)
        viewHolder.tvTitle.text = msg.title

        // Walks the view's context up to its activity. The help dialog opens only when that
        // activity is a `FragmentActivity`; otherwise the click does nothing. The message
        // description is passed to the dialog as HTML.
        viewHolder.ivHelp.setDebouncedOnClickListener {
            (it.context.activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                GiftPacksHelpDialog().also {
                    it.title = StringsHelper.getString("rule")
                    it.descriptionHtml = msg.description
                    it.subtitle = StringsHelper.getString("button_ok")
                }.showSafely(fm, "gift_packs_help")
            }
        }

        // The cast relies on `newView` having set an `Adapter`. The message's content list is
        // handed over through `setList`.
        val adapter = viewHolder.rvContent.adapter as Adapter
        adapter.setList(msg.contentList)

        viewHolder.tvGoCollect.apply {
            // Shown only for received messages whose action is "user_task". A null `data` or any
            // other action hides it. The click listener is still set, but a hidden view cannot be
            // clicked.
            visibility = if (data?.messageDirection == Message.MessageDirection.RECEIVE && msg.action == "user_task") {
                View.VISIBLE
            } else {
                View.GONE
            }

            setDebouncedOnClickListener {
                // Records the current user id, the click time, and the message's sent time, which
                // is 0 when `data` is null.
                LiveLogHelper.getInstance().log(
                    LiveLogType.ClickNewHostGiftIm, ImGiftEventData(
                        AccountModel.instance.userId.toString(),
                        System.currentTimeMillis(),
                        data?.sentTime ?: 0
                    )
                )
                it.context.startActivity(Intent(it.context, UserTaskActivity::class.java))
            }
        }

    }

    /**
     * Left empty because clicks are handled by the listeners on the help icon and the collect
     * button.
     */
    override fun onItemClick(
        view: View?,
        position: Int,
        msg: LiveGiftPacksMsg?,
        message: UIMessage?
    ) {

    }

    override fun newView(
        context: Context,
        parent: ViewGroup?
    ): View {
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout._view_live_gift_packs_msg, parent, false)
        val viewHolder = VH(itemView)
        viewHolder.rvContent.also {
            // Scrolling is turned off in both directions, so the inner list lays out every row
            // inside the card and does not scroll inside the chat list.
            it.layoutManager = object : LinearLayoutManager(itemView.context) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.adapter = Adapter()
            it.addItemDecoration(DividerItemDecoration(10.dp.toInt()))
            it.setRecycledViewPool(rvViewPool)
        }

        // Set only once here because the label does not depend on the message.
        viewHolder.tvGoCollect.text = StringsHelper.getString("gift_packs_go_collect")
        itemView.tag = viewHolder
        return itemView
    }

    override fun getContentSummary(data: LiveGiftPacksMsg?): Spannable {
        // Gives the same summary for every message, including a null one.
        return SpannableString("[Gift Package]")
    }

    /**
     * Shows one row per `GiftPackContent`, with its icon, name and amount text.
     */
    class Adapter :
        BaseQuickAdapter<GiftPackContent, BaseViewHolder>(R.layout.item_msg_gift_packs_content, ArrayList()) {
        override fun convert(
            holder: BaseViewHolder,
            item: GiftPackContent
        ) {
            holder.getView<ImageView>(R.id.iv_content_icon).also {
                GlideApp.with(it.context)
                    .load(item.icon).into(it)
            }

            holder.getView<TextView>(R.id.tv_content_name).text = item.name
            holder.getView<TextView>(R.id.tv_content_count).text = item.amountText

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val onCreateViewHolder = super.onCreateViewHolder(parent, viewType)
            onCreateViewHolder.getView<ImageView>(R.id.iv_content_icon).also {
                // The icon background is built once per row holder, not on every `convert`, since
                // it is the same for all items.
                it.background = DrawableMachine.createRoundedDrawable(it.context, 0xFFFFF9DC.toInt(), 12)
            }

            return onCreateViewHolder
        }
    }

}
