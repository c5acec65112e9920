/*
 * Lists party seats as gift recipients and keeps the users chosen to receive a gift. Tapping a row
 * toggles its user in selectedUsers, refreshes only that row, and then tells the owner through
 * onSelectionChanged whether every seat is now covered. A selected row shows a check tag;
 * otherwise it shows an owner or admin badge or the 1-based seat number. selectedUsersOrOwner
 * yields the recipients and falls back to the owner or the first seat when nothing is chosen.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.utils.loadAvatar

class GiftUserAdapter(ctx: Context, private val onSelectionChanged: (all: Boolean) -> Unit) :
    BaseAdapter<PartySeatInfo, BaseViewHolder>(ctx, null) {
    /**
     * May hold the same user more than once. Rows are matched against it with equals, while
     * toggling matches by userId.
     */
    private val selectedUsers: ArrayList<UserInfo> = ArrayList<UserInfo>()
    override fun getItemLayoutRes(viewType: Int): Int {
        return com.mingu.live.R.layout.minglive_list_gift_user_item
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        var holder = holder
        holder = holder as ViewHolder
        val userInfo = getItem(position) as PartySeatInfo?
        if (userInfo == null) return
        bindSeatInfo(holder, userInfo)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int,
        payloads: MutableList<Any?>
    ) {
        // A PartySeatInfo as the first payload rebinds the row from that object alone.
        // notifyItemChanged without a payload, as used in this class, sends an empty list and
        // takes the full bind path.
        val notified: PartySeatInfo? = payloads.firstOrNull() as? PartySeatInfo
        if (notified != null) {
            bindSeatInfo(holder as ViewHolder, notified)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun bindSeatInfo(holder: ViewHolder, info: PartySeatInfo) {
        val isSelected: Boolean = selectedUsers.any { it == info.userInfo }
        if (isSelected) {
            holder.selectTagView.setVisible(true)
            holder.roleImage.setVisible(false)
            holder.seatNoText.setVisible(false)
        } else {
            holder.selectTagView.setVisible(false)

            val iconRes = when {
                info.isPartyOwner() -> R.drawable.ic_party_seat_usertype_owner
                info.isPartyAdmin() -> R.drawable.ic_party_seat_usertype_admin
                else -> 0
            }

            // The owner badge takes precedence over the admin badge. With neither, the seat number
            // is sequence + 1, so sequence 0 shows "1".
            if (iconRes == 0) {
                holder.seatNoText.setVisible(true)
                holder.roleImage.setVisible(false)
                holder.seatNoText.text = (info.sequence + 1).toString()
            } else {
                holder.roleImage.setImageResource(iconRes)
                holder.roleImage.setVisible(true)
                holder.seatNoText.setVisible(false)
            }
        }
        holder.userAvatar.loadAvatar(info.userInfo)
    }

    public override fun onCreateItemViewHolder(content: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(content)
    }

    /**
     * 是否全选：每个座位上的用户都已选中，或者是当前用户自己
     *
     * @return 是否全选
     */
    val isAllSelected: Boolean
        get() = items
            .all { seat: PartySeatInfo ->
                selectedUsers
                    .any { it == seat.userInfo } || seat.userInfo?.userId == AccountModel.userId
            }
    val selectedUsersOrOwner: List<UserInfo>
        /**
         * 获取选中的用户, 如果没有选择的用户默认使用房主, 没有房主则使用第一个座位的用户
         */
        get() {
            // Returns the backing list itself rather than a copy, so callers see later toggles.
            if (selectedUsers.isNotEmpty()) {
                return selectedUsers
            } else {
                val result: MutableList<UserInfo> = ArrayList<UserInfo>()
                val ownerSeat = items
                    .firstOrNull { it.isPartyOwner() && it.userInfo != null }
                // The owner search already required a user, so the !! below holds. Without an
                // owner, item 0's user is used; an empty result means there are no seats or the
                // first seat has no user.
                if (ownerSeat == null) {
                    val firstSeat = getItem(0) as PartySeatInfo?
                    val firstUser = if (firstSeat == null) null else firstSeat.userInfo

                    if (firstUser == null) return result
                    result.add(firstUser)
                } else {
                    result.add(ownerSeat.userInfo!!)
                }
                return result
            }
        }

    /**
     * Adds the user without a duplicate check, so a repeat call stores the user again. A uid that
     * matches no seat holding a user leaves everything unchanged.
     */
    fun selectUser(uid: String?) {
        val info = items
            .firstOrNull { it.userInfo?.userId == uid }
            ?: return
        val user = info.userInfo ?: return

        selectedUsers.add(user)
        val index: Int = items
            .indexOfFirst { it.userInfo?.userId == uid }

        // indexOfFirst yields either -1 or a valid index, so the refresh is skipped only when
        // nothing matched.
        if (index >= 0 && index < items.size) {
            notifyItemChanged(index)
        }
    }

    private fun handleSelectItem(seat: PartySeatInfo?) {
        val uid = seat?.userInfo?.userId
        val isSelected: Boolean = selectedUsers
            .any { it.userId == uid }
        // Deselecting removes every entry with this uid, which also clears any duplicates left by
        // selectUser.
        if (isSelected) {
            if (uid == null) return
            val index: Int = items
                .indexOfFirst { it.userInfo?.userId == uid }
            if (index < 0) return

            selectedUsers.removeAll { it.userId == uid }
            notifyItemChanged(index)
        } else {
            selectUser(uid)
        }
    }

    private fun handleItemClick(holder: ViewHolder) {
        // The position is read at click time, so a recycled holder toggles the row it currently
        // shows. isAllSelected reports true for an empty seat list, because all() holds when there
        // are no seats.
        val position = holder.layoutPosition
        handleSelectItem(getItem(position) as PartySeatInfo?)
        onSelectionChanged.invoke(this.isAllSelected)
    }

    /**
     * Inner so that its click listener, set once per holder, can reach handleItemClick.
     */
    internal inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val seatNoText: TextView = itemView.findViewById(com.mingu.live.R.id.tv_seat_no)
        val userAvatar: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_user)
        val selectTagView: View =
            itemView.findViewById(com.mingu.live.R.id.iv_select_tag)
        val roleImage: ImageView = itemView.findViewById(com.mingu.live.R.id.iv_user_role)

        init {
            itemView.setOnClickListener { handleItemClick(this) }
        }
    }
}
