/*
 * Shows a bottom-anchored dialog whose single container switches between a message list
 * (FragmentMessage) and one chat (CusConversationFragment). onCreateView registers a click
 * listener on the shared RCManager, so tapping a list row opens that chat inside the dialog; the
 * back button, or a close event from ConversationVM, brings the list back. Each time a chat opens,
 * two helper methods decide whether to show a diamond-reseller transfer button and a guild
 * charm-transfer button. showConversation and both helpers touch binding, so they may only run
 * after onCreateView, and the listener is cleared in onDestroyView.
 */
package com.fensara.live.biz.live.party.popup.conversation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.mingu.live.R
import com.chad.library.adapter.base.ClickDispatchListener
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.im.IMDisableManager
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.ConversationVM
import com.fensara.live.biz.im.conversation.CusConversationFragment
import com.fensara.live.biz.im.conversation.GroupConversationVM
import com.fensara.live.biz.im.message.FilterUnreadDialog
import com.fensara.live.biz.im.message.FragmentMessage
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.DialogConversationListBinding
import com.fensara.live.dialogs.AnchorMoreDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.LiveConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig

class ConversationDialog : DialogFragment() {
    lateinit var binding: DialogConversationListBinding
    var conversationFragment: CusConversationFragment? = null
    /**
     * Built once and re-added on every return to the list, so unreadCountFlow, currentListFragment
     * and the unread filter always belong to the same instance.
     */
    private val fragmentMessage by lazy { FragmentMessage().apply {
        arguments = Bundle().apply { putBoolean("isDialog", true) }
    } }
    /**
     * Both view models are scoped to the activity, so their state outlives this dialog and is
     * shared with other screens of the same activity.
     */
    val groupConversationVM by lazy { ViewModelProvider(requireActivity()).get(GroupConversationVM::class.java) }
    val conversationVM by lazy { ViewModelProvider(requireActivity()).get(ConversationVM::class.java) }
    /**
     * Maps a chat targetId to the uid from fetchUserUid; it is filled asynchronously and never
     * cleared while the dialog lives.
     */
    val uidCache = HashMap<String, String?>()

    /**
     * Set by showConversation and not reset by the back button, so it keeps the last opened chat.
     */
    var currentTargetId: String? = null

    /**
     * A new CusConversationFragment is built on every call; for group chats groupConversationVM is
     * pointed at the group and loads its info first.
     */
    fun showConversation(conversation: UIConversation?) {
        if (conversation?.conversationType == Conversation.ConversationType.GROUP) {
            groupConversationVM.groupId = conversation.targetId
            groupConversationVM.getGroupInfo()
        }

        binding.messageText.visibility = View.GONE
        binding.clTitle.visibility = View.VISIBLE
        binding.nameText.text = conversation?.uiConversationTitle
        currentTargetId = conversation?.targetId
        conversationFragment = CusConversationFragment().apply {
            setUri(Uri.parse("rong://${App.appContext?.packageName}")
                .buildUpon()
                .appendPath("conversation")
                .appendPath(conversation?.conversationType?.name)
                .appendQueryParameter("targetId", currentTargetId)
                .appendQueryParameter("title", conversation?.uiConversationTitle).build())
        }
        // commit() is asynchronous, so the new fragment is attached on a later frame.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_container, conversationFragment as Fragment)
            commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_conversation_list, container, false)
        // The window spans the full width, wraps its height, sits at the bottom and has its decor
        // padding removed.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        // The width comes from AutoSizeConfig's screen width, so the content fills the screen
        // horizontally; the root is inflated without a parent, so it gets its layout params here.
        binding.containerLayout.layoutParams = ViewGroup.LayoutParams(AutoSizeConfig.getInstance().screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // This replaces any listener already set on the RCManager singleton. Returning true from
        // onConversationClick consumes the tap, so the library's own chat screen is not opened.
        RCManager.instance.conversationListBehaviorListener = object : RongIM.ConversationListBehaviorListener {
            override fun onConversationClick( context: Context?, view: View?, conversation: UIConversation?, ): Boolean {
                // A target found in the latest list of blockListFlow gets only the toast:
                // no chat is opened and the tap is still consumed.
                if (IMDisableManager.blockListFlow.replayCache[0].contains(conversation?.targetId)) {
                    // Toast telling that the user is blocked
                    ToastUtils.show(StringsHelper.getString("im_prohibit_reason_block_user"))
                    return true
                }
                // Both entrance buttons are re-evaluated for the tapped chat before the chat
                // fragment replaces the list.
                toggleDiamondSellerEntrance(conversation?.targetId, conversation?.conversationType)
                updateGuildEntrance(conversation?.targetId, conversation?.conversationType)
                showConversation(conversation)
                return true
            }

            // Returning false leaves portrait taps and long presses to the library's default
            // handling.
            override fun onConversationPortraitClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                targetId: String?,
            ): Boolean { return false }

            override fun onConversationPortraitLongClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                targetId: String?,
            ): Boolean { return false }

            override fun onConversationLongClick( context: Context?, view: View?, conversation: UIConversation?, ): Boolean { return false }
        }

        // Passing nulls to both helpers always fails their checks, so both entrance buttons are
        // hidden before the list is restored.
        binding.ivBack.setDebouncedClickListener {
            binding.messageText.visibility = View.VISIBLE
            binding.clTitle.visibility = View.GONE
            toggleDiamondSellerEntrance(null, null)
            updateGuildEntrance(null, null)
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, fragmentMessage)
                commit()
            }
        }

        binding.ivMore.setDebouncedClickListener {
            // Does nothing until a chat has been opened or while the dialog is detached from an
            // activity.
            currentTargetId?.let { targetId ->
                activity?.let {
                    AnchorMoreDialog(requireActivity(), targetId, true).show()
                }
            }
        }

        binding.filterText.text = StringsHelper.getString("all")
        binding.filterText.setDebouncedClickListener {
            // isDefault is true only when the list on screen is the default list fragment; it is
            // false when no list exists yet.
            val currentList: LiveConversationListFragment? = fragmentMessage.currentListFragment
            val isDefault = currentList != null && currentList == fragmentMessage.defaultListFragment
            FilterUnreadDialog(it.context, isDefault).apply {
                // The selection is collected in the filter dialog's own lifecycleScope, so
                // collection stops when that dialog goes away. Each choice re-filters the list and
                // relabels filterText.
                this.lifecycleScope.launch {
                    selectionFlow.collectLatest { selection ->
                        fragmentMessage.updateUnread(selection)
                        binding.filterText.text = fragmentMessage.getUnreadText()
                    }
                }
            }.show()
        }

        // The list is the initial content of the container.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_container, fragmentMessage)
            commit()
        }

        lifecycleScope.launch {
            conversationVM.closeEventFlow.collectLatest {
                // Acts only while a chat header is visible, i.e. a chat is open; it reuses the
                // back button's logic. While the list is shown, close events are ignored.
                if (binding.clTitle.visibility == View.VISIBLE) {
                    binding.ivBack.performClick()
                }
            }
        }

        lifecycleScope.launch {
            // Every new unread count refreshes the filter label.
            fragmentMessage.unreadCountFlow.collectLatest {
                binding.filterText.text = fragmentMessage.getUnreadText()
            }
        }
        return binding.root
    }

    fun toggleDiamondSellerEntrance(targetId: String?, conversationType: Conversation.ConversationType?) {
        val userExtraInfo = LiveUserExtraInfoModel.userExtraInfo
        // The button shows only for a private chat with a non-empty target, known extra info, a
        // target not restricted by LiveStrategyModel, and diamondReseller exactly true (null
        // counts as not a reseller).
        if (targetId.isNullOrEmpty()
            || userExtraInfo == null
            || LiveStrategyModel.isTargetRestricted
            || userExtraInfo.diamondReseller != true
            || conversationType != Conversation.ConversationType.PRIVATE) {
            binding.btnDiamondSellerTransfer.setViewVisible(false)
            return
        }

        val uid = uidCache.get(targetId)
        // On a cache miss the fetch starts, but the button is shown at once without waiting for
        // the reply.
        if (uid.isNullOrEmpty()) {
            // Resolve and cache the target's uid for the transfer page
            LiveApiService.fetchUserUid(targetId, object : Callback<Any>() {
                override fun onSuccess(res: Any?) {
                    val response = res as BaseResponse<UserInfoExtra>?
                    if (response.isSuccessful()) {
                        // The uid is preferred and the sid is the fallback. An unsuccessful reply
                        // leaves the cache empty, so the next call fetches again.
                        uidCache[targetId] = response?.data?.uid ?: response?.data?.sid
                    }
                }
            })
        }
        binding.btnDiamondSellerTransfer.setViewVisible(true)
        binding.btnDiamondSellerTransfer.setDebouncedClickListener {
            // The cache is read at click time, so a uid that arrived after the button appeared is
            // still used.
            HtmlWebViewAtyHolder.openWebView(requireActivity(), "", H5UrlManager.getSellDiamondUrl(uidCache.get(targetId)))
        }
    }

    fun updateGuildEntrance(targetId: String?, conversationType: Conversation.ConversationType?) {
        // Shows only if the user is bound to a guild, the target equals the user's broadcaster guild user
        // id, and the chat is private. When the extra info is null, the id is null, which differs
        // from any real target, so the button is hidden.
        if (LiveUserExtraInfoModel.userExtraInfo?.bindGuild != true
            || LiveUserExtraInfoModel.userExtraInfo?.broadcasterGuildInfoResp?.guildUserId != targetId
            || conversationType != Conversation.ConversationType.PRIVATE) {
            binding.transferCharmButton.visibility = View.GONE
            return
        }
        binding.transferCharmButton.visibility = View.VISIBLE
        // A new click listener is set on each call, so the button always acts on the latest
        // target.
        binding.transferCharmButton.setOnClickListener(ClickDispatchListener(this, targetId!!, 19))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the global listener stops list taps from reaching this dialog's binding after
        // its view is gone.
        RCManager.instance.conversationListBehaviorListener = null
    }

    override fun onResume() {
        super.onResume()
    }
}
