/*
 * Extends the RongIM conversation screen with a custom bottom menu (photo, gift, emoji, gift pack,
 * group question), its own send button and an overlay that animates incoming gifts. onCreateView
 * binds the views, wires the keyboard, send and LiveData listeners, and fetches two
 * activity-scoped view models. initFragment then parses the conversation type, builds the menu and
 * reads views bound in onCreateView, so it must run after it. Every outgoing action (text, emoji,
 * gift, picked media) goes through conversationVm.ensureCanSendIMForJava with a handler object.
 * Shared state lives in those view models and in the companion-level ConversationVM.greetedTargets.
 */
package com.fensara.live.biz.im.conversation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.DataSetObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.live.util.adapter.BaseAdapter
import com.live.util.adapter.BaseViewHolder
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.IMDisableManager
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.popup.GreetingLimitDialog
import com.fensara.live.biz.im.message.LiveGift2Msg
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DiamondAccount
import com.fensara.live.biz.live.GroupDetail
import com.fensara.live.biz.live.GroupQuestion
import com.fensara.live.biz.live.InviteBDLinkVerifyResp
import com.fensara.live.biz.live.LiveEmoji
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.emoji.LiveEmojiDialog
import com.fensara.live.biz.live.gift_packs.SendGiftPacksActivity
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.framework.fragment.FragmentUserVisibleController
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.AnimatorQueue
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.playSvgaAsset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imkit.RongExtension
import io.rong.imkit.fragment.ConversationFragment
import io.rong.imkit.model.Event
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imkit.picture.engine.GlideKitImageEngine
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.message.ImageMessage
import java.io.File
import io.rong.imkit.plugin.ImagePlugin
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.util.Collections
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Implements UserVisibleCallback so that FragmentUserVisibleController, fed by the lifecycle
 * overrides below, can report real visibility changes back through onVisibleToUserChanged.
 */
class CusConversationFragment : ConversationFragment(), FragmentUserVisibleController.UserVisibleCallback {
    // 底部功能menu
    enum class ConversationMenuItem {
        // 照片
        PHOTO,

        // 礼物
        GIFT,

        // 表情
        EMOJi,

        // 礼物袋
        GIFT_PACK,

        // 提问
        QUESTION
    }

    /**
     * These lateinit views are assigned in onCreateView; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extRecycler: RecyclerView
    lateinit var menuAdapter: MenuAdapter
    lateinit var contentEdit: EditText
    lateinit var sendButton: View
    lateinit var inputGroup: ViewGroup
    /**
     * Created in onCreateView; onDestroy clears its layout listener.
     */
    var keyboardHelper: KeyboardHelper? = null
    lateinit var expiredTipGroup: ViewGroup
    lateinit var giftAnimView: ImageView
    lateinit var rootView: View
    /**
     * Built lazily on the first playGiftAnimation call and stopped in onDestroy.
     */
    var giftQueue: AnimatorQueue<String>? = null

    /**
     * Stays null until initFragment parses the URI, so every comparison with GROUP is false before
     * then.
     */
    @JvmField
    var conversationType: Conversation.ConversationType? = null

    /**
     * Serves only as the key for getPluginRequestCode, so the picker launch and onActivityResult
     * derive the same request code.
     */
    val imagePlugin: ImagePlugin = ImagePlugin()
    /**
     * Created on the first GIFT click and reused afterwards; the diamond LiveData observer keeps
     * its balance current.
     */
    var giftPanel: GiftPanelPopupDialog2? = null

    // 引入group會議信息
    lateinit var groupConversationVm: GroupConversationVM
    /**
     * Both view models come from requireActivity(), so they are shared with anything else in the
     * same activity.
     */
    lateinit var conversationVm: ConversationVM
    lateinit var extension: RongExtension

    /**
     * Kept so onDestroy can unregister the same observer instance from messageAdapter.
     */
    var messageObserver: DataSetObserver? = null

    val userVisibleController = FragmentUserVisibleController(this, this)

    /**
     * Runs the parent setup first, then derives the type from the URI's last path segment, so a
     * segment "private" becomes PRIVATE. Locale.US keeps uppercasing stable under locales such as
     * Turkish. A missing segment throws on !!, and an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    override fun initFragment(uri: Uri) {
        super.initFragment(uri)
        conversationType =
            Conversation.ConversationType.valueOf(uri.lastPathSegment!!.uppercase(Locale.US))
        // Hidden targets and all groups start with input and menu hidden; for groups, the
        // groupDetail observer shows them again once a matching, open group arrives.
        if (LiveStrategyModel.isHiddenTarget(targetId) || conversationType == Conversation.ConversationType.GROUP) {
            inputGroup.visibility = View.GONE
            extRecycler.visibility = View.GONE
        }
        // A group chat loads its detail (open or closed, members, questions) for the groupDetail observer.
        if (conversationType == Conversation.ConversationType.GROUP) groupConversationVm.apply { groupId = targetId }.getGroupInfo()

        // Menu order is PHOTO, then GIFT (left out while functions are disabled), then EMOJi;
        // GIFT_PACK may be added below and QUESTION later by the group observer.
        val items = arrayListOf<ConversationMenuItem>().apply {
            add(ConversationMenuItem.PHOTO)

            if (!StrategyManager.getInstance().isFunctionDisabled) {
                add(ConversationMenuItem.GIFT)
            }

            add(ConversationMenuItem.EMOJi)
        }

        menuAdapter = MenuAdapter(requireContext(), object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // getItem can return null for a stale position, in which case the click is
                // ignored.
                val menuItem = menuAdapter.getItem(position) ?: return
                when (menuItem) {
                    ConversationMenuItem.PHOTO -> {
                        // On Android 14 and later, partial media access already granted opens the
                        // picker at once; otherwise the three media permissions are requested.
                        // Older versions request only images and video.
                        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            if (XXPermissions.isGranted(requireContext(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                openImagePicker()
                                return
                            }
                            arrayOf(
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO",
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                            )
                        } else {
                            arrayOf(
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO",
                            )
                        }
                        XXPermissions(activity)
                            .permission(*storagePermission).request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                    openImagePicker()
                                }

                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    if (doNotAskAgain) {
                                        openImagePicker()
                                    }
                                }
                            })
                    }

                    ConversationMenuItem.GIFT -> {
                        // The ClickGift event is logged only when the panel is first built; later
                        // clicks just show the existing one.
                        if (giftPanel == null) {
                            LiveLogHelper.getInstance().logEvent(
                                LiveLogType.ClickGift,
                                FromUserIdEventData(AccountModel.instance.userId.toString(), targetId, null, null, null, null, null, null),
                            )
                            GiftPanelPopupDialog2(requireActivity(), false, null, Collections.singletonList(1), "im")
                                .also { dialog ->
                                    giftPanel = dialog
                                    dialog.setDiamond(DiamondsModel.defaultDiamond)
                                    dialog.targetId = targetId
                                    dialog.callback = object : GiftPanelPopupDialog2.GiftPanelCallback {
                                        // Accepts a gift only when it is a package gift of type 1
                                        // with a non-null giftCode, passing it on with tag 0 and
                                        // returning true; every other case returns false.
                                        override fun onGiftSelected(bean: GiftItemBean?): Boolean {
                                            return if (bean != null &&
                                                bean.packageGiftItemBean?.giftInfo?.giftCode != null &&
                                                bean.packageGiftItemBean?.type == 1
                                            ) {
                                                conversationVm.ensureCanSendIMForJava(
                                                    targetId,
                                                    conversationType == Conversation.ConversationType.GROUP,
                                                    DismissListener(this, bean, 0),
                                                )
                                                true
                                            } else {
                                                false
                                            }
                                        }

                                        override fun onSendGift() {
                                            val account = AccountModel.instance
                                            // Sending is refused with a toast when the user id is
                                            // unknown or equals the target; otherwise the selected
                                            // gift goes out with tag 1, and nothing happens when
                                            // no gift is selected.
                                            if (account.userId == null || account.userId == targetId) {
                                                ToastUtils.show(StringsHelper.get("gift_send_yourself_fail_toast"))
                                            } else {
                                                giftPanel?.selectedGift?.also { selectGift ->
                                                    conversationVm.ensureCanSendIMForJava(
                                                        targetId,
                                                        conversationType == Conversation.ConversationType.GROUP,
                                                        DismissListener(this, selectGift, 1),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                        // Runs on every GIFT click, including the one that created the panel.
                        giftPanel?.show()
                    }

                    ConversationMenuItem.EMOJi -> {
                        // Each chosen emoji goes to ConversationActionHandler with tag 0; the same
                        // handler receives picked media with tag 1 in onActivityResult.
                        LiveEmojiDialog(requireActivity(), EmojiPanelListener(this@CusConversationFragment)).show()
                    }

                    ConversationMenuItem.GIFT_PACK -> {
                        val context: Context = requireActivity()
                        // targetId!! throws when the target is unknown, so this item must only
                        // appear once a target is set.
                        val intent = Intent(context, SendGiftPacksActivity::class.java)
                            .putExtra("key_target_userid", targetId!!)
                            .putExtra("key_is_group", conversationType == Conversation.ConversationType.GROUP)
                        context.startActivity(intent)
                    }

                    ConversationMenuItem.QUESTION -> {
                        // Does nothing unless the group detail is loaded and has at least one
                        // question.
                        groupConversationVm.groupDetail.value?.let { groupDetail ->
                            groupDetail.questionList?.takeIf { it.isNotEmpty() }?.also { questions ->
                                FastQuestionDialog(requireActivity(), questions, { selectQuestion: GroupQuestion ->
                                    groupConversationVm.also { vm ->
                                        vm.groupId?.let { targetId ->
                                            val now = SystemClock.elapsedRealtime()
                                            // questionQueue holds at most the two latest send
                                            // times. A third question within 1000 ms of the older
                                            // one is rejected and not recorded: after sends at 0
                                            // and 400 ms, a try at 900 ms fails (900 − 0 ≤ 1000),
                                            // while one at 1100 ms passes and leaves [400, 1100].
                                            // elapsedRealtime is monotonic, so wall-clock changes
                                            // cannot affect it.
                                            if (vm.questionQueue.size >= 2) {
                                                vm.questionQueue.firstOrNull()?.also { time ->
                                                    if (now - time <= 1000) {
                                                        // 显示错误提示
                                                        vm.errorMessage.postValue(StringsHelper.get("ask_question_limit"))
                                                        return@FastQuestionDialog
                                                    }
                                                }
                                            }

                                            vm.questionQueue.addLast(now)
                                            // Drops the oldest entry so the window always compares
                                            // against the second-to-last send.
                                            if (vm.questionQueue.size > 2) {
                                                vm.questionQueue.removeFirst()
                                            }

                                            // The chat message goes out at once; askQuestion runs
                                            // in viewModelScope, so leaving this fragment does not
                                            // cancel it.
                                            RCManager.instance().sendMessage(targetId, selectQuestion.question.orEmpty(), Conversation.ConversationType.GROUP)
                                            vm.viewModelScope.launch {
                                                vm.askQuestion(targetId, selectQuestion)
                                            }
                                        }
                                    }
                                }).show()
                            }
                        }
                    }
                }
            }
        })

        extRecycler.adapter = menuAdapter

        // GIFT_PACK is added only for private chats with gift packs enabled and functions allowed,
        // before the list is submitted.
        if (!StrategyManager.getInstance().isFunctionDisabled) {
            if (LiveStrategyModel.isGiftPackEnabled && conversationType == Conversation.ConversationType.PRIVATE) {
                items.add(ConversationMenuItem.GIFT_PACK)
            }
        }

        // One column per item, capped at four: three items give three columns, five would give
        // four.
        val spanSize = min(items.size, 4)
        extRecycler.layoutManager = GridLayoutManager(requireContext(), spanSize)
        menuAdapter.setItems(items)

        // Skipped when targetId is null; the set is shared through ConversationVM, so this affects
        // every instance reading it.
        targetId?.also { ConversationVM.greetedTargets.remove(it) }
    }

    /**
     * The parent inflates the layout, and !! assumes it returns a view. The views are bound first
     * because the listeners and initFragment depend on them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        contentEdit = rootView.findViewById(R.id.et_content)
        inputGroup = rootView.findViewById(R.id.group_input)

        giftAnimView = rootView.findViewById(R.id.iv_anim_gift)
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Send is enabled only for non-empty text. The watcher reads sendButton, which is
                // assigned below, so it works as long as no text changes before then.
                sendButton.isEnabled = s!!.isNotEmpty()
            }
        })

        // The extension view id comes from the RongIM sight resources, not the app's own R.
        extension = rootView.findViewById(io.rong.sight.R.id.rc_extension)
        extRecycler = rootView.findViewById(R.id.group_ext_btn)
        sendButton = rootView.findViewById(R.id.btn_send_msg)
        expiredTipGroup = rootView.findViewById(R.id.group_expired_tip)
        sendButton.isEnabled = false
        // Text sending also goes through ensureCanSendIMForJava; a greeting limit shows
        // GreetingLimitDialog instead of sending.
        sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val isGroup = conversationType == Conversation.ConversationType.GROUP
                conversationVm.ensureCanSendIMForJava(
                    targetId,
                    isGroup,
                ) { isShow ->
                    if (!isShow) {
                        RCManager.getInstance().sendMessage(targetId!!, contentEdit.text.toString(), conversationType!!)
                        contentEdit.setText("")
                    } else {
                        GreetingLimitDialog().show(childFragmentManager, "greeting_limit")
                    }
                }
            }
        })

        // While the keyboard shows, the menu is hidden. When it closes, the menu returns unless
        // the target is hidden or this is a group whose detail is missing or closed; && binds
        // tighter than ||, so the group clause is evaluated as one unit.
        keyboardHelper = KeyboardHelper(contentEdit.context, contentEdit).also { helper ->
            helper.layoutListener = object : KeyboardHelper.KeyboardLayoutListener {
                override fun onKeyboardChanged(visibleIsKb: Boolean, visibleHeight: Int) {
                    if (visibleIsKb) {
                        extRecycler.visibility = View.GONE
                    } else {
                        val groupDetail: GroupDetail? = groupConversationVm.groupDetail.value
                        if (LiveStrategyModel.isHiddenTarget(targetId) ||
                            conversationType == Conversation.ConversationType.GROUP && (groupDetail == null || groupConversationVm.isGroupClosed(groupDetail))
                        ) {
                            extRecycler.visibility = View.GONE
                        } else {
                            extRecycler.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // The expired-tip text is set here; the group observer decides whether that tip is shown.
        rootView.findViewById<TextView>(R.id.tv_expired_tip).text = StringsHelper.get("group_expired_tip")

        // The view models are fetched after the listeners above are wired; those listeners only
        // fire later, once these assignments are done.
        groupConversationVm = ViewModelProvider(requireActivity())[GroupConversationVM::class.java]
        conversationVm = ViewModelProvider(requireActivity())[ConversationVM::class.java]

        // Observed with the fragment itself as owner. A passing result opens the link in
        // HtmlWebViewActivity with the official-link flag, and any exception from startActivity is
        // caught; a failing result shows its tips only when they are non-empty.
        MessageLinkManager.linkVerifyResult.observe(
            this,
            { resp: InviteBDLinkVerifyResp ->
                if (resp.status == true) {
                    try {
                        startActivity(
                            Intent(requireContext(), HtmlWebViewActivity::class.java)
                                .putExtra("url", resp.link)
                                .putExtra("isOfficialLink", LiveStrategyModel.isOfficialLink(targetId)),
                        )
                    } catch (th: Exception) {
                        th.message
                    }
                } else {
                    val tips = resp.tips
                    if (!TextUtils.isEmpty(tips)) {
                        ToastUtils.show(tips!!)
                    }
                }
            },
        )

        // Emissions for other groups are ignored. A closed group shows the expired tip; an open
        // one shows input and menu and, for the current user when not an official admin, appends
        // QUESTION. The column count is taken before the append, so three items give min(3 + 1, 4)
        // = 4 columns.
        groupConversationVm.groupDetail.observe(viewLifecycleOwner) { groupDetail ->
            groupDetail ?: return@observe
            val groupBaseInfo = groupDetail.groupBaseInfo
            if (groupBaseInfo != null && TextUtils.equals(groupBaseInfo.groupId, targetId)) {
                if (groupConversationVm.isGroupClosed(groupDetail)) {
                    expiredTipGroup.visibility = View.VISIBLE
                } else {
                    inputGroup.visibility = View.VISIBLE
                    extRecycler.visibility = View.VISIBLE
                    groupDetail.groupUserInfoList?.forEach { userInfo ->
                        if (TextUtils.equals(userInfo.userId, AccountModel.instance.userId) && userInfo.officialAdmin != true) {
                            extRecycler.layoutManager = GridLayoutManager(requireContext(), min(menuAdapter.itemCount + 1, 4))
                            menuAdapter.items.add(ConversationMenuItem.QUESTION)
                            menuAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // Balance updates reach the gift panel only if it has already been created.
        DiamondsModel.diamondAccountLiveData.observe(this, { account: DiamondAccount ->
            giftPanel?.setDiamond(account.availableDiamond)
        })

        // 监听“是否被拉入disallow”
        AndroidSchedulers.mainThread().scheduleDirect {
            val owner = viewLifecycleOwnerLiveData.value ?: return@scheduleDirect
            IMDisableManager.collectDisallowIMForJava(owner.lifecycleScope) { disallows ->
                if (disallows.contains(targetId)) {
                    viewLifecycleOwner.lifecycleScope.launch { conversationVm.emitCloseEventForJava() }
                }
            }
        }

        // Every change to the message list re-runs checkGreeting; onVisibleToUserChanged triggers
        // the same check when the fragment becomes visible.
        object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                conversationVm.checkGreeting(targetId, conversationType == Conversation.ConversationType.GROUP)
            }
        }.also { observer ->
            messageAdapter.registerDataSetObserver(observer)
            messageObserver = observer
        }

        return rootView
    }

    /**
     * Releases the keyboard listener, gift queue, panel and message observer, and clears the
     * shared view model's chat status, all before the parent tears down.
     */
    override fun onDestroy() {
        keyboardHelper?.layoutListener = null
        giftQueue?.stop()
        giftPanel?.dismiss()
        messageObserver?.also(messageAdapter::unregisterDataSetObserver)
        conversationVm.chatStatus.value = null
        super.onDestroy()
    }

    /**
     * The first call builds one reusable 1000 ms AnimatorSet that lifts the view 500 px while
     * scaling it to 2×, bound to the view lifecycle scope, so it needs a live view. A null anim
     * only builds the queue. Otherwise the icon is queued, and play starts only when the worker is
     * idle.
     */
    fun playGiftAnimation(anim: String?) {
        if (giftQueue == null) {
            val animSet = AnimatorSet()
            val translateAni = ObjectAnimator.ofFloat(giftAnimView, View.TRANSLATION_Y, 0f, -500f)
            val scaleXAni = ObjectAnimator.ofFloat(giftAnimView, View.SCALE_X, 1.0f, 2.0f)
            val scaleYAni = ObjectAnimator.ofFloat(giftAnimView, View.SCALE_Y, 1.0f, 2.0f) //按1.0~2.0的比例完成缩放
            animSet.play(translateAni).with(scaleXAni).with(scaleYAni)
            animSet.duration = 1000
            giftQueue = AnimatorQueue(
                mutableListOf(),
                AnimatorQueue.ImageWorker(
                    imageView = giftAnimView,
                    animator = animSet,
                ),
                viewLifecycleOwner.lifecycleScope,
            )
        }
        anim?.also {
            val queue = giftQueue!!
            queue.items.add(it)
            // 动画空闲时开始播放队列: the idle queue waits on its locked mutex
            if (queue.mutex.isLocked) {
                queue.mutex.unlock()
            }
        }
    }

    /**
     * Uses a single item layout for all entries; bindItemViewHolder picks the icon and optional
     * tip by menu type.
     */
    class MenuAdapter(context: Context, listener: BaseAdapter.ItemClickListener?) : BaseAdapter<ConversationMenuItem, MenuAdapter.ViewHolder>(context, listener) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_conversation_menu
        }

        override fun createCustomViewHolder(v: View): BaseViewHolder {
            return ViewHolder(mContext, v)
        }

        override fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
            val menuHolder = holder as ViewHolder
            // A null item leaves the holder unbound.
            when (getItem(position) ?: return) {
                ConversationMenuItem.PHOTO -> {
                    menuHolder.iconView.setImageResource(com.fensara.live.R.drawable.metulive_ic_photo_gallery)
                    menuHolder.tipView.visibility = View.GONE
                }

                ConversationMenuItem.GIFT -> {
                    // GIFT alone uses an animated SVGA asset; the other items set static drawables
                    // on the same SVGAImageView.
                    playSvgaAsset(menuHolder.iconView, "ming_live_im_gift_btn.svga", -1)
                    menuHolder.tipView.visibility = View.GONE
                }

                ConversationMenuItem.EMOJi -> {
                    menuHolder.iconView.setImageResource(com.fensara.live.R.drawable.metulive_ic_emoji_btn)
                    menuHolder.tipView.visibility = View.GONE
                }

                ConversationMenuItem.GIFT_PACK -> {
                    menuHolder.iconView.setImageResource(com.fensara.live.R.drawable.metulive_ic_send_gift_packs)
                    menuHolder.tipView.visibility = View.VISIBLE
                    menuHolder.tipView.text = "Package"
                }

                ConversationMenuItem.QUESTION -> {
                    menuHolder.iconView.setImageResource(com.fensara.live.R.drawable.ic_conversation_btn_question)
                    menuHolder.tipView.visibility = View.VISIBLE
                    menuHolder.tipView.text = StringsHelper.get("try_asking")
                }
            }
        }

        /**
         * The icon is an SVGAImageView so one view type can show both static and SVGA content.
         */
        class ViewHolder(context: Context, itemView: View) : BaseViewHolder(itemView) {
            @JvmField
            val iconView: SVGAImageView = itemView.findViewById(R.id.btn_menu)

            @JvmField
            val tipView: TextView = itemView.findViewById(R.id.tv_menu_tip)
        }
    }

    /**
     * The lifecycle overrides below forward to userVisibleController, which combines resume/pause
     * state and the visible hint.
     */
    override fun onResume() {
        super.onResume()
        userVisibleController.onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        userVisibleController.onFragmentPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        userVisibleController.updateWaitingState()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleController.setUserVisibleHint(isVisibleToUser)
    }

    override fun callSuperSetUserVisibleHint(visible: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(visible)
    }

    override fun isWaitingShowToUser(): Boolean {
        return userVisibleController.isWaitingShowToUser()
    }

    override fun setWaitingShowToUser(isWaiting: Boolean) {
        userVisibleController.setWaitingShowToUser(isWaiting)
    }

    /**
     * Only becoming visible triggers the greeting check; becoming hidden does nothing.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        if (isVisibleToUser) {
            conversationVm.checkGreeting(targetId, conversationType == Conversation.ConversationType.GROUP)
        }
    }

    /**
     * Opens a portrait gallery of images and videos: up to 9 items in 3 columns, GIFs allowed,
     * videos capped by RongIMClient's limit. The request code comes from the extension, so
     * onActivityResult can recognize the result.
     */
    fun openImagePicker() {
        extension.getPluginRequestCode(RequestCode.IMAGE, imagePlugin).also { requestCode ->
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideKitImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
                .maxSelectNum(9)
                .imageSpanCount(3)
                .isGif(true)
                .forResult(requestCode)
        }
    }

    /**
     * Base value passed to getPluginRequestCode; the launch and result paths derive the final code
     * from it the same way.
     */
    object RequestCode {
        const val IMAGE = 188
    }

    /**
     * Matches the picker's derived code; an empty selection sends nothing, and all other codes go
     * to the parent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == extension.getPluginRequestCode(RequestCode.IMAGE, imagePlugin)) {
            PictureSelector.obtainMultipleResult(data).takeIf { it.isNotEmpty() }?.also { media: List<LocalMedia> ->
                conversationVm.ensureCanSendIMForJava(
                    targetId,
                    conversationType == Conversation.ConversationType.GROUP,
                    ConversationActionHandler(this, media, 1),
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The parent handles the event first; only received, not sent, LiveGift2Msg messages animate
     * their giftIcon.
     */
    override fun onEventMainThread(event: Event.OnReceiveMessageEvent) {
        super.onEventMainThread(event)
        if (event.message.messageDirection == Message.MessageDirection.RECEIVE) {
            (event.message.content as? LiveGift2Msg)?.also { gift ->
                playGiftAnimation(gift.giftIcon)
            }
        }
    }

    /** Sends each picked picture to the chat target as an image message, once the chat allows it. */
    fun onImageResult(media: List<LocalMedia>) {
        val type = conversationType ?: return
        media.forEach {
            RCManager.getInstance().sendMessage(targetId, type, ImageMessage.obtain(Uri.fromFile(File(it.path))))
        }
    }

    /**
     * Takes the emoji picked in LiveEmojiDialog; ConversationActionHandler sends it once the chat
     * allows it.
     */
    class EmojiPanelListener(@JvmField val fragment: CusConversationFragment) : (LiveEmoji) -> Unit {
        override fun invoke(emoji: LiveEmoji) {
            fragment.conversationVm.ensureCanSendIMForJava(
                fragment.targetId,
                fragment.conversationType == Conversation.ConversationType.GROUP,
                ConversationActionHandler(this, emoji, 0),
            )
        }
    }

    /**
     * Answers the chat check for a gift picked in the panel: when the chat is not limited, kind 0
     * sends the package gift and any other kind the paid gift to the chat target; otherwise it
     * shows GreetingLimitDialog.
     */
    inner class DismissListener(
        val callback: GiftPanelPopupDialog2.GiftPanelCallback,
        val gift: GiftItemBean,
        val kind: Int,
    ) : (Boolean) -> Unit {
        override fun invoke(limited: Boolean) {
            if (limited) {
                GreetingLimitDialog().show(childFragmentManager, "greeting_limit")
            } else if (kind == 0) {
                giftPanel?.sendPackageGift(gift)
            } else {
                giftPanel?.sendGift(gift)
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
