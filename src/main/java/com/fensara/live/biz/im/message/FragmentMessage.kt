package com.fensara.live.biz.im.message

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.im.IMGroupManager
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.databinding.FragmentMessageBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.LiveConversationListFragment
import io.rong.imkit.fragment.StrangerFoldConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The "message" tab of the home screen (and, with the "isDialog" argument, the list inside the
 * party room's conversation dialog): the system, recharge and service rows above the chat list,
 * with strangers folded into one row. FilterUnreadDialog picks which chats the list shows.
 */
class FragmentMessage : BaseFragment() {

    lateinit var binding: FragmentMessageBinding

    private val isDialog by lazy { arguments?.getBoolean("isDialog", false) ?: false }

    // All private and group chats
    val defaultListFragment: LiveConversationListFragment by lazy {
        StrangerFoldConversationListFragment().apply { uri = listUri() }
    }

    var currentListFragment: LiveConversationListFragment? = null

    // The FilterUnreadDialog item the list follows
    var selection = FilterUnreadDialog.Companion.ItemID.ITEM_ALL_MESSAGE

    val unreadCountFlow = MutableStateFlow(RCManager.getInstance().unreadCount)

    private var unreadDisposable: Disposable? = null

    override fun getActivityPageName() = "FragmentMessage"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout._fragment_message, container, false)
        if (isDialog) {
            binding.tvMessageTitle.visibility = View.GONE
            binding.llSystem.visibility = View.GONE
            binding.llRecharge.visibility = View.GONE
            binding.llServer.visibility = View.GONE
        }
        binding.llSystem.setOnClickListener {
            RongIM.getInstance().startPrivateChat(it.context, LiveStrategyModel.primaryOfficialAccountId, StringsHelper.get("system_message"))
        }
        binding.llRecharge.setOnClickListener {
            RongIM.getInstance().startPrivateChat(it.context, LiveStrategyModel.secondaryOfficialAccountId, StringsHelper.get("recharge_service"))
        }
        binding.llServer.setOnClickListener { ARouter.getInstance().build("/user/cs").navigation() }
        unreadDisposable = EventCenter.unreadMsgCountChanged.observeOn(AndroidSchedulers.mainThread()).subscribe { count ->
            unreadCountFlow.value = count
        }
        showList(defaultListFragment)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unreadDisposable?.dispose()
    }

    // Applies a FilterUnreadDialog choice: clearing marks every chat read and keeps the list shown
    fun updateUnread(selection: Int) {
        if (selection == FilterUnreadDialog.Companion.ItemID.ITEM_CLEAR_UNREAD) {
            RCManager.getInstance().clearAllUnread()
            return
        }
        this.selection = selection
        if (selection == FilterUnreadDialog.Companion.ItemID.ITEM_ALL_MESSAGE) {
            showList(defaultListFragment)
        } else {
            showList(FilteredConversationListFragment().apply {
                this.selection = selection
                uri = listUri()
            })
        }
    }

    fun getUnreadText(): String = when (selection) {
        FilterUnreadDialog.Companion.ItemID.ITEM_ONLY_UNREAD_MESSAGE -> "${StringsHelper.get("unread")}(${unreadCountFlow.value})"
        FilterUnreadDialog.Companion.ItemID.ITEM_ONGOING_GROUPS -> StringsHelper.get("ongoing_groups")
        FilterUnreadDialog.Companion.ItemID.ITEM_EXPIRED_GROUPS -> StringsHelper.get("expired_groups")
        else -> StringsHelper.get("all")
    }

    private fun showList(fragment: LiveConversationListFragment) {
        currentListFragment = fragment
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun listUri(): Uri = Uri.parse("rong://${requireContext().packageName}").buildUpon()
        .appendPath("conversationlist")
        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
        .build()

    /**
     * The chat list narrowed to the chats a FilterUnreadDialog choice names: those with unread
     * messages, or the groups still open or already closed.
     */
    class FilteredConversationListFragment : LiveConversationListFragment() {
        var selection = FilterUnreadDialog.Companion.ItemID.ITEM_ONLY_UNREAD_MESSAGE

        override fun onResolveAdapter(context: Context): ConversationListAdapter = object : ConversationListAdapter(context) {
            override fun add(item: UIConversation) {
                if (accepts(item)) super.add(item)
            }

            override fun add(item: UIConversation, position: Int) {
                if (accepts(item)) super.add(item, position)
            }
        }

        private fun accepts(conversation: UIConversation): Boolean = when (selection) {
            FilterUnreadDialog.Companion.ItemID.ITEM_ONLY_UNREAD_MESSAGE -> conversation.unReadMessageCount > 0
            FilterUnreadDialog.Companion.ItemID.ITEM_ONGOING_GROUPS -> conversation.conversationType == Conversation.ConversationType.GROUP &&
                    !IMGroupManager.isGroupClosed(conversation.conversationTargetId)
            FilterUnreadDialog.Companion.ItemID.ITEM_EXPIRED_GROUPS -> conversation.conversationType == Conversation.ConversationType.GROUP &&
                    IMGroupManager.isGroupClosed(conversation.conversationTargetId)
            else -> true
        }
    }
}
