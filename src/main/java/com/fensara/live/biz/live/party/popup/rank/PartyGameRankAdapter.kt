/*
 * Binds a ranked list of RoomUserInfo entries to rows, and supplies an image and text colour for
 * the empty state. Each bind fills the avatar, an optional rank badge, an optional frame, a
 * rebuilt row of icons, and either a game-info layer or a credit layer. The public flags and
 * useDiamondIcon choose which of these appear. ViewHolder looks up its child views once, so each
 * bind only sets content and visibility.
 */
package com.fensara.live.biz.live.party.popup.rank

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.biz.live.widget.icon.IconViewGroup
import com.fensara.live.biz.live.widget.icon.manager.GameRankIconLayoutManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.loadImage

class PartyGameRankAdapter(
    context: Context,
    private val useDiamondIcon: Boolean,
    listener: BaseAdapter.ItemClickListener
) : BaseEmptyAdapter<RoomUserInfo, BaseViewHolder>(context, listener) {

    /**
     * These flags are read on every bind, so a change reaches only rows that are bound after it is
     * made.
     */
    var showWon = false
    var showGameInfo = false
    var showRankNumber = false
    var showDecorator = false

    override fun getItemLayoutRes(viewType: Int): Int {
        return com.mingu.live.R.layout.item_party_game_rank
    }

    override val emptyIconRes: Int
        get() = R.drawable.ic_party_task_empty

    override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        // The cast assumes every holder reaching this method came from onCreateItemViewHolder.
        val h = holder as ViewHolder

        // A missing item returns before any view is touched.
        val item = getItem(position) ?: return

        h.ivAvatar.setAvatarUrl(item.avatarThumbUrl ?: item.avatar)
        h.ivAvatar.setUserId(item.userId)
        if (showRankNumber) {
            // Only the first three positions get a badge image. Any other position shows its
            // number one-based, so position 4 shows "5".
            val rankDrawable = when (position) {
                0 -> R.drawable.party_game_rank_1
                1 -> R.drawable.party_game_rank_2
                2 -> R.drawable.party_game_rank_3
                else -> null
            }

            if (rankDrawable != null) {
                h.ivRankNo.setVisible(true)
                h.tvRankNo.setVisible(false)
                h.ivRankNo.setImageResource(rankDrawable)
            } else {
                h.ivRankNo.setVisible(false)
                h.tvRankNo.setVisible(true)
                h.tvRankNo.text = (position + 1).toString()
            }
        } else {
            h.ivRankNo.setVisible(false)
            h.tvRankNo.setVisible(false)
        }

        //贵族头像框
        val aristocratic = item.userLabelInfoResp?.liveAristocratLabelResp?.bgImg
        // The group is shown only when bgImg is non-null and non-empty, and hidden otherwise so a
        // reused row does not keep an old frame.
        if (!aristocratic.isNullOrEmpty()) {
            h.groupAristocratic.setVisible(true)
            h.ivAristocratic.loadImage(aristocratic)
        } else {
            h.groupAristocratic.setVisible(false)
        }

        h.groupIcon.apply {
            val labelInfo = item.userLabelInfoResp
            val data = item.nickname
            // The icons are cleared first because the holder may be reused for another row.
            // Without this, the icons from the previous user would stay alongside the new ones.
            removeAllViews()

            //用户昵称
            this.updateIcons(3, data)

            //贵族
            if (!labelInfo?.localAristocratInfoList.isNullOrEmpty()) {
                this.updateIcons(0, labelInfo?.localAristocratInfoList)
            }

            //官方客服
            if (labelInfo?.userTagRespList?.any { it.isOfficialAdmin() } == true) {
                this.updateIcons(22, null)
            }

            //房间身份
            val role = labelInfo?.partyRole
            // A user flagged as both admin and owner triggers both calls, with the owner call
            // last.
            if (role?.isPartyRoomAdmin() == true) {
                updateIcons(100, false)
            }
            if (role?.isPartyRoomOwner() == true) {
                updateIcons(100, true)
            }

            //所在国家
            val country = labelInfo?.countryInfo?.country
            this.updateIcons(10, country)

            //等级
            val level = labelInfo?.levelInfo?.level ?: 0
            // A missing level defaults to 0, so no level icon is added.
            if (level > 0) {
                this.updateIcons(21, level)
            }

            val resellerInfo = labelInfo?.diamondResellerInfo
            // Both reseller flags must be true. The medal icon also needs a non-empty URL, and the
            // second call only passes whether the reseller level equals 1.
            if (resellerInfo?.diamondReseller == true) {
                if (resellerInfo.diamondResellerTag == true) {
                    val logo = resellerInfo.diamondResellerMedalIcon
                    if (!logo.isNullOrEmpty()) {
                        updateIcons(61, logo)
                    }
                    this.updateIcons(60, resellerInfo.diamondResellerLevel == 1)
                }
            }

            // Decorator icons need showDecorator, a non-null label object and a non-null rank
            // list.
            if (showDecorator) {
                if (labelInfo != null) {
                    labelInfo.localRankInfoList?.let {
                        updateIcons(70, it)
                    }
                }
            }
        }


        if (showGameInfo) {
            //游戏显示游戏信息
            h.layerCharm.setVisible(false)
            h.layerGameInfo.setVisible(true)
            if (showWon) {
                h.groupGameWon.setVisible(true)
                // A null acquireDiamond is shown as a formatted 0.
                h.tvGameValue.text = (item.acquireDiamond ?: 0L).formatNumber()
            }else{
                h.groupGameWon.setVisible(false)
            }
            //游戏信息
            h.ivGameFirst.setImageDrawable(null)
            h.ivGameSecond.setImageDrawable(null)
            h.ivGameThird.setImageDrawable(null)
            h.ivGameFirst.loadImage(item.gameInfos?.firstOrNull()?.gameIcon)
            h.ivGameSecond.loadImage(item.gameInfos?.getOrNull(1)?.gameIcon)
            h.ivGameThird.loadImage(item.gameInfos?.getOrNull(2)?.gameIcon)
        } else {
            h.layerCharm.setVisible(true)
            h.layerGameInfo.setVisible(false)
            // The credit text is hidden when credit is null or not above zero.
            h.tvCharmingValue.setVisible((item.credit ?: 0L) > 0L)
            if (useDiamondIcon) {
                val context = h.tvCharmingValue.context
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                // setCompoundDrawables draws using the drawable's bounds, so a 14dp square is set
                // before it is attached.
                icon?.setBounds(0, 0, 14.dp.toInt(), 14.dp.toInt())
                h.tvCharmingValue.setCompoundDrawables(icon, null, null, null)

                h.tvCharmingValue.setTextColor(
                    ContextCompat.getColor(
                        context, com.mingu.live.R.color.color_FFFFB327
                    )
                )
            }
            // The leading space sets the number apart from the drawable placed before it.
            h.tvCharmingValue.text = " ${(item.credit ?: 0L).formatNumber()}"
        }
    }

    /**
     * Each holder finds its views once. The won label and the icon layout manager are set up here
     * rather than on every bind.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        val groupAristocratic: ViewGroup = itemView.findViewById(com.mingu.live.R.id.group_aristocratic)
        val ivAristocratic: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_aristocratic)

        val ivRankNo: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_rank_no)
        val tvRankNo: TextView = itemView.findViewById(com.mingu.live.R.id.tv_rank_no)
        val ivAvatar: MutilAvaterWidget = itemView.findViewById(com.mingu.live.R.id.iv_avatar)
        val groupIcon: IconViewGroup = itemView.findViewById(com.mingu.live.R.id.group_icon)

        //魅力值
        val layerCharm: View = itemView.findViewById(com.mingu.live.R.id.layer_charm)
        val tvCharmingValue: TextView = itemView.findViewById(com.mingu.live.R.id.tv_charming_value)

        //游戏
        val layerGameInfo: View = itemView.findViewById(com.mingu.live.R.id.layer_game_info)
        val ivGameFirst: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_game_first)
        val ivGameSecond: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_game_second)
        val ivGameThird: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_game_third)
        val tvGameValue: TextView = itemView.findViewById(com.mingu.live.R.id.tv_game_value)
        val groupGameWon: View = itemView.findViewById(com.mingu.live.R.id.group_game_won)

        init {
            itemView.findViewById<TextView>(com.mingu.live.R.id.tv_won_label).text = StringsHelper.getString("won")

            groupIcon.apply {
                layoutManager = GameRankIconLayoutManager()
            }
        }
    }

    override fun createEmptyViewHolder(
        container: View,
        parent: View
    ): BaseViewHolder {
        // The base empty holder is reused and only its text colour is changed. emptyText is
        // nullable, so the colour is applied only when it exists.
        val holder = super.createEmptyViewHolder(container, parent) as BaseEmptyAdapter<*, *>.EmptyViewHolder
        holder.emptyText?.setTextColor(Color.parseColor("#FF999999"))
        return holder
    }

}
