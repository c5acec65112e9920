/*
 * Builds the party-room setup screen where a host picks a cover, title, description, room type,
 * background and seat count before starting a room. onViewCreated wires every row and restores the
 * previous choices from LivePartyRoomPreviewManager preferences and SharedPreferenceUtil. Results
 * from other screens come back through two activity-result launchers and from dialog callbacks,
 * and they land in the fragment's fields. Background values are Compose state, so writing them
 * redraws the ComposeView. The start button reads selectedCover and roomStatus, so applyCover must
 * have accepted a cover before a start can go ahead.
 */
package com.fensara.live.biz.live.party.prepare

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginRight
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.LivePreCreateConfig
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.logger.CoverInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.IPrepareRoom
import com.fensara.live.biz.live.party.PartyRoomModeDialog
import com.fensara.live.biz.live.party.PartyRoomTypeSelectDialog
import com.fensara.live.biz.live.party.bg.PartyBg
import com.fensara.live.biz.live.party.bg.PartyBgListActivity
import com.fensara.live.biz.live.party.prepare.ChooseRoomCoverPopupDialog.CoverBean
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.findActivity
import com.fensara.live.utils.loginCheck
import com.fensara.live.utils.safeShow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.mingu.live.R
import com.fensara.live.R as AppR

class PartyRoomPrepareFragment : BaseFragment(), IPrepareRoom {

    companion object {
        /**
         * Maps each party type key to its display label and icon resource. A key not in this map
         * gives null, so the type row shows no label and no icon.
         */
        val partyTypes = mapOf(
            "party_chatting" to Pair(StringsHelper.getString("party_wall_type_chat"), AppR.drawable.icon_party_room_type_chat),
            "party_friends" to Pair(StringsHelper.getString("party_wall_type_friends"), AppR.drawable.icon_party_room_type_friends),
            "party_game" to Pair(StringsHelper.getString("party_wall_type_game"), AppR.drawable.icon_party_room_type_game),
            "party_singing" to Pair(StringsHelper.getString("party_wall_type_singing"), AppR.drawable.icon_party_room_type_singing),
            "party_antechamber" to Pair(
                StringsHelper.getString("party_wall_type_antechamber"),
                AppR.drawable.icon_party_room_type_antechamber
            ),
        )
    }

    /**
     * These flows are built lazily. They are created only when searchItemFlow or roomClosedFlow is
     * first read through the IPrepareRoom interface.
     */
    val eventPrepare = lazy { MutableSharedFlow<SearchLiveRoomItem>() }
    val eventExit = lazy { MutableSharedFlow<Unit>() }

    private val viewModel by lazy { ViewModelProvider(this)[PartyRoomPrepareViewModel::class.java] }

    var createConfig: LivePreCreateConfig? = null

    // 记录最后选中的封面
    var selectedCover: CoverBean? = null

    /**
     * The start button ignores taps while this value is 1.
     */
    var roomStatus: Int = 0

    /** The server's message for a failed start that the screen shows. */
    var pendingNote: String? = null

    // 默认值：上次配置的麦位数
    var seatCount = LivePartyRoomPreviewManager.preferences?.getInt("key_last_party_seat_size", 10) ?: 10

    private lateinit var ivCover: ImageView
    private lateinit var ivCoverAddTips: ImageView
    private lateinit var tvCoverAddTips: TextView
    lateinit var tvTitleValue: TextView
    private lateinit var tvTitleLength: TextView
    lateinit var tvContentValue: TextView
    private lateinit var tvContentLength: TextView

    /**
     * Holds the type key used to look up partyTypes. It defaults to "party_chatting" when nothing
     * has been stored.
     */
    var partyType: String = SharedPreferenceUtil.getString("party_type", "party_chatting")
    lateinit var tvTypeValue: TextView
    lateinit var ivTypeValue: ImageView

    /**
     * Get the party background from [PartyBgListActivity].
     */
    private val bgPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only a result with this code is read as carrying "bgInfo". Any other result leaves
        // viewModel.bgInfo as it was.
        if (it.resultCode == 10101) {
            viewModel.bgInfo.value = it.data?.getSerializableExtra("bgInfo") as PartyBgInfo
        }
    }

    /**
     * Get the title and content from the [PartyEditTextActivity].
     */
    private val titleContentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // One editor screen returns both fields, so both TextViews are overwritten together, even
        // when only one was opened for editing.
        if (it.resultCode == Activity.RESULT_OK) {
            val title = it.data?.getStringExtra("key_title")
            val content = it.data?.getStringExtra("key_content")
            tvTitleValue.text = title
            tvContentValue.text = content

            // Hands both values to LivePartyRoomPreviewManager. onViewCreated restores the title
            // and content from its preferences under the keys "key_last_party_title" and
            // "key_last_party_content".
            LivePartyRoomPreviewManager.saveLastTitle(title)
            LivePartyRoomPreviewManager.saveLastContent(content)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_party_room_prepare, container, false)
    }

    /**
     * FLAG_SECURE is cleared every time the page becomes visible, not just the first time, so a
     * flag set while it was hidden cannot block screenshots here.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, isFirstVisible)
        if (isVisibleToUser) {
            // 清除 FLAG_SECURE，允许截屏
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarHeight = StatusBarHelper.getStatusBarHeightWH(requireContext())
        // On TIRAMISU and later the typed getParcelable overload is used. Older releases use the
        // untyped call with a safe cast, so a value of another type gives a null config.
        createConfig = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("create_config", LivePreCreateConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("create_config") as? LivePreCreateConfig
            }
        }

        // 派对壁纸背景
        val composeBg = view.findViewById<ComposeView>(R.id.compose_bg)
        // PartyBg reads the three mutableStateOf properties, so any later assignment to them
        // recomposes the background.
        composeBg.setContent {
            PartyBg(bgImage, bgFormat, bgEffectFile)
        }

        // Each new bgInfo from the view model, including the one set by bgPickerLauncher, replaces
        // all three background fields. A null bgInfo clears them.
        lifecycleScope.launch {
            // viewModel中接收bgImage
            viewModel.bgInfo.collectLatest {
                bgImage = it?.img
                bgFormat = it?.format
                bgEffectFile = it?.effectFile
            }
        }
        // When no background has been picked, the starting background is the first entry of the
        // create config's backgroundList. If that list is missing or empty, the fields become null.
        if (viewModel.bgInfo.value == null) {
            val item = createConfig?.backgroundList?.firstOrNull()
            bgImage = item?.img
            bgFormat = item?.format
            bgEffectFile = item?.effectFile
        }

        // 沉浸式适配
        view.findViewById<View>(R.id.iv_back).let {
            // Pushes the back button down by the status bar height and keeps its other margins.
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    marginStart,
                    statusBarHeight,
                    it.marginRight,
                    it.marginBottom
                )
            }
            it.setDebouncedOnClickListener { lifecycleScope.launch(block = emitExit()) }
        }

        view.findViewById<TextView>(R.id.tv_title).let {
            it.text = StringsHelper.getString("party_prepare_title")
        }

        ivCover = view.findViewById(R.id.iv_cover)
        view.findViewById<View>(R.id.card_cover).setDebouncedOnClickListener {
            // 获取用户照片，并处理为统一的数据结构
            val account = AccountModel.currentAccount
            val userInfo = account?.userInfo
            val coverList = ArrayList<CoverBean>()

            // Broadcast users get covers from mediaList entries of type "photo" with a non-empty
            // URL. Everyone else gets covers from album entries with a non-empty path.
            val firstIsVideo = LiveUserExtraInfoModel.extraInfo?.userType == 2
            if (firstIsVideo) {
                // coverList has just been created here, so size is 0 and the indices start at 0.
                val size = coverList.size
                val videos =
                    userInfo?.mediaList?.filter { it.mediaType == "photo" }?.filter { it.mediaUrl.isNotEmpty() }
                videos?.forEachIndexed { index, video ->
                    coverList += CoverBean(
                        video.mediaUrl,
                        2,
                        index + size,
                        video.violation
                    )
                }
            } else {
                // The filter drops null or empty paths, so the non-null assertion below holds for
                // every entry that is kept.
                userInfo?.userAlbumDataList?.filter { it.path.isNullOrEmpty().not() }?.forEachIndexed { index, it ->
                    coverList += CoverBean(
                        it.path!!,
                        2,
                        index,
                        it.violation == true
                    )
                }
            }

            // With no usable photo, a tips dialog is shown instead of the chooser. Confirming it
            // opens the profile editor to upload one.
            if (coverList.isEmpty()) {
                // 展示图片上传提示
                ConnectConfirmDialog(requireContext()).apply {
                    titleText = StringsHelper.getString("tips")
                    contentText = StringsHelper.getString("party_prepare_upload_photo_tips")
                    cancelText = StringsHelper.getString("cancel")
                    confirmText = StringsHelper.getString("confirm")
                    callback = openProfileEditIfConfirmed()
                }.show()
                return@setDebouncedOnClickListener
            }

            // 展示封面选择对话框
            activity?.let {
                ChooseRoomCoverPopupDialog(it, coverList)
            }?.apply {
                listener = coverChosenListener()
            }?.show()
        }
        tvCoverAddTips = view.findViewById(R.id.tv_cover_add_tips)
        tvCoverAddTips.text = StringsHelper.getString("party_prepare_cover_click_upload")
        ivCoverAddTips = view.findViewById(R.id.iv_cover_add_tips)

        view.findViewById<TextView>(R.id.tv_title_label).let {
            it.text = StringsHelper.getString("party_prepare_title_label")
        }
        tvTitleLength = view.findViewById(R.id.tv_title_length)
        tvTitleValue = view.findViewById(R.id.tv_title_value)
        tvTitleValue.hint = StringsHelper.getString("party_prepare_edit_hint_default")
        // setText also fires this watcher, so the counter stays correct after the restore and
        // after the editor result, not only after typing.
        tvTitleValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, a 12-character title shows "12/20" with "12" in white.
                tvTitleLength.text = buildLengthText(s?.length ?: 0, 20)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Both the title and the content rows open the same editor and pass in both current
        // values.
        tvTitleValue.setDebouncedOnClickListener {
            val intent = PartyEditTextActivity.createIntent(
                tvTitleValue.context,
                tvTitleValue.text.toString(),
                tvContentValue.text.toString()
            )
            titleContentLauncher.launch(intent)
        }

        view.findViewById<TextView>(R.id.tv_content_label).let {
            it.text = StringsHelper.getString("party_prepare_content_label")
        }
        tvContentLength = view.findViewById(R.id.tv_content_length)
        tvContentValue = view.findViewById(R.id.tv_content_value)
        tvContentValue.hint = StringsHelper.getString("party_prepare_edit_hint_default")
        tvContentValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same counter as the title, but with a limit of 500, for example "37/500".
                tvContentLength.text = buildLengthText(s?.length ?: 0, 500)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        tvContentValue.setDebouncedOnClickListener {
            val intent = PartyEditTextActivity.createIntent(
                tvContentValue.context,
                tvTitleValue.text.toString(),
                tvContentValue.text.toString()
            )
            titleContentLauncher.launch(intent)
        }

        view.findViewById<TextView>(R.id.tv_type_label).let {
            it.text = StringsHelper.getString("party_prepare_type_label")
        }
        tvTypeValue = view.findViewById(R.id.tv_type_value)
        // If partyType is not a key in partyTypes, the label becomes null.
        tvTypeValue.text = partyTypes[partyType]?.first

        ivTypeValue = view.findViewById(R.id.iv_type_value)
        // A missing icon (0) clears the image instead of calling setImageResource with 0.
        val resId = partyTypes[partyType]?.second ?: 0
        if (resId != 0) {
            ivTypeValue.setImageResource(resId)
        } else {
            ivTypeValue.setImageDrawable(null)
        }

        view.findViewById<LinearLayout>(R.id.layer_type).setDebouncedOnClickListener {
            PartyRoomTypeSelectDialog().apply {
                // The chosen key is stored in partyType and its label and icon are shown.
                onTypeSelected = onPartyTypeSelected()
            }.show(childFragmentManager, null)
        }

        val btnSave: TextView = view.findViewById(R.id.btn_save)
        LiveRoomSpannableParser(btnSave.context).run {
            append(StringsHelper.getString("party_btn_start"))
            // The decorator drawable span is added as the leading span before build() makes the
            // button text.
            addLeadingSpan(
                DrawableSpan(
                    ContextCompat.getDrawable(btnSave.context, AppR.drawable.ic_party_wall_btn_start_decorator),
                    0f,
                    0,
                    6,
                    6
                )
            )
            btnSave.text = build()
        }

        btnSave.setDebouncedOnClickListener {
            // The click is logged before any check, so blocked taps are counted too.
            LiveLogHelper.getInstance().log(LiveLogType.ReadyLiveBtnClick)
            if (roomStatus == 1) return@setDebouncedOnClickListener
            // A cover is required. It is set only by applyCover, which rejects covers flagged as a
            // violation.
            if (selectedCover == null) {
                val str = StringsHelper.getString("party_prepare_start_check_no_cover")
                ToastUtils.showToast(str)
                return@setDebouncedOnClickListener
            }
            // loginCheck wraps the start, so startPartyRoom runs only in the block passed to it.
            requireActivity().loginCheck {
                startPartyRoom()
            }
        }

        // read the last cover from preference
        val lastCover = LivePartyRoomPreviewManager.preferences?.getString("key_last_party_cover", null)
        // Logs the raw stored JSON, or "--" when there is none.
        LiveLogHelper.getInstance().log(LiveLogType.GetCoverInfo, CoverInfo(lastCover ?: "--"))
        // Restores the saved cover. An empty URL gives null. An album entry with the same path
        // copies its violation flag. An avatar or medium-avatar match keeps the stored flag. A
        // "photo" media match copies that entry's flag. Any other URL, or any parse failure, gives
        // null.
        val cover = if (lastCover.isNullOrEmpty()) {
            null
        } else {
            try {
                val bean = GsonHolder.gson.fromJson(lastCover, CoverBean::class.java)
                val url = bean.url
                if (url.isNotEmpty()) {
                    val currentAccount = AccountModel.currentAccount
                    val userInfo = currentAccount?.userInfo
                    // sync the violation flag from album
                    var finish = false
                    // finish records that an album match was found, so the avatar and media
                    // lookups below are skipped.
                    userInfo?.userAlbumDataList?.firstOrNull { it.path == url }?.let {
                        bean.violation = it.violation == true
                        finish = true
                    }
                    if (!finish) {
                        if (userInfo?.avatarUrl == url || userInfo?.mediumAvatarUrl == url) {
                            bean
                        } else {
                            // Check user photos
                            val found = userInfo?.mediaList?.filter { it.mediaType == "photo" }
                                ?.firstOrNull { it.mediaUrl == url }
                            if (found != null) {
                                bean.violation = found.violation
                                bean
                            } else {
                                null
                            }
                        }
                    } else {
                        bean
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LiveLogHelper.getInstance().log(LiveLogType.GetCoverInfoError, CoverInfo(e.message ?: "--"))
                null
            }
        }
        // fromUpload is false, so a restored cover that is now flagged is dropped without a toast
        // and selectedCover stays null.
        cover?.let { applyCover(it, fromUpload = false) }

        // read the last title
        val lastTitle = LivePartyRoomPreviewManager.preferences?.getString("key_last_party_title", "")
        tvTitleValue.text = lastTitle ?: ""

        val lastContent = LivePartyRoomPreviewManager.preferences?.getString("key_last_party_content", "")
        tvContentValue.text = lastContent ?: ""

        // The mode row and the background row are both hidden in the review package.
        view.findViewById<LinearLayout>(R.id.ll_mode).isVisible = StrategyManager.getInstance().getConfig().isReviewPkg.not()

        // edit party bg entity
        val llModePartyBg = view.findViewById<LinearLayout>(R.id.ll_party_bg)
        llModePartyBg.isVisible = StrategyManager.getInstance().getConfig().isReviewPkg.not()
        llModePartyBg.setDebouncedOnClickListener {
            bgPickerLauncher.launch(
                    Intent(
                            llModePartyBg.context,
                            PartyBgListActivity::class.java
                    )
            )
        }

        // set party room seat size
        view.findViewById<View>(R.id.ll_seat_count).setDebouncedOnClickListener {
            // The dialog opens with the current seatCount selected, and its callback writes the
            // chosen size back.
            PartyRoomModeDialog().apply {
                savedSeatSize = seatCount
                onSeatSelected = {
                    seatCount = it
                }
            }.safeShow(childFragmentManager, "party_room_mode")
        }
    }

    /**
     * These are Compose state delegates, so writes from the bgInfo collector or from onViewCreated
     * trigger recomposition of PartyBg.
     */
    var bgImage by mutableStateOf<String?>(null)
    var bgFormat by mutableStateOf<String?>(null)
    var bgEffectFile by mutableStateOf<String?>(null)

    override fun getSearchItemFlow(): SharedFlow<SearchLiveRoomItem> = eventPrepare.value
    /**
     * Each read returns a new MutableSharedFlow, and this class never emits into it.
     */
    override fun getCleanScreenFlow(): SharedFlow<Unit> = MutableSharedFlow()
    override fun getRoomClosedFlow(): SharedFlow<Unit> = eventExit.value

    override fun setClearScreen(isClear: Boolean) {
        // do nothing
    }

    /**
     * This page always reports that it can be prepared.
     */
    override fun isFloatingEnabled(): Boolean {
        return true
    }

    override fun onRoomItemChanged(item: SearchLiveRoomItem) {
        // do nothing
    }

    /**
     * This page accepts no slot, whatever the slot value.
     */
    override fun isSlotAllowed(slot: Int): Boolean {
        return false
    }

    /**
     * Rejects a cover flagged as a violation, and shows a toast only when the user picked it.
     * Otherwise it stores the cover as selectedCover, loads its image, and hides the upload tips
     * when the URL is not empty.
     */
    fun applyCover(cover: CoverBean, fromUpload: Boolean) {
        if (cover.violation) {
            if (fromUpload) {
                ToastUtils.showToast(StringsHelper.getString("live_select_inappropriate_cover_toast"))
            }
            return
        }

        selectedCover = cover

        val activity = ivCover.context.findActivity()
        // Glide is skipped only when the context resolves to an activity that is destroyed. A
        // context with no activity still loads the image.
        if (activity == null || !activity.isDestroyed) {
            GlideApp.with(ivCover.context).load(OssGlideUrl.wrap(cover.url)).into(ivCover)
        }

        if (cover.url.isNotEmpty()) {
            ivCoverAddTips.visibility = View.GONE
            tvCoverAddTips.visibility = View.GONE
        }
    }

    private fun startPartyRoom() {
        StartPartyRoomAction(this).invoke()
    }

    /**
     * Builds "count/max" with only the count in white, for example length 5 and maxLength 20 give
     * "5/20".
     */
    private fun buildLengthText(length: Int, maxLength: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // start is 0 because the builder is new, so the span covers exactly the count's
            // digits.
            val start = this.length
            append(length.toString())
            setSpan(ForegroundColorSpan(Color.WHITE), start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("/${maxLength}")
        }
    }

}
