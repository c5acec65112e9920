/*
 * Shows another user's profile page. It first fills name, country, gender and age from intent
 * extras, then afterInit asks DetailV2ViewModel for the user's info by the id extra. Observers on
 * the view model's live data fill the rest of the page: an arriving userInfo starts the requests
 * for extra info, gifts, decorators and, for anchors, the rank list, and the extra info in turn
 * starts the broadcast status request for anchors. Most layout choices branch on
 * viewModel.isAnchor(). The media banner and DetailPictureIndicator hold the same media list and
 * drive each other, while clicks open previews, the video player, the live room or dialogs.
 */
package com.fensara.live.biz.live.detail.v2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.detail.DetailPictureIndicator
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.popup.activityrank.ActivityRankHistoryDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.gift.GiftGalleryDialog
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.biz.liv.video.VideoPlayerHolder
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.databinding.ActivityDetailV2Binding
import com.fensara.live.databinding.ItemBannerDetailMediaBinding
import com.fensara.live.databinding.ItemBannerDetailRankBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getCountryDrawable
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType
import com.youth.banner.util.BannerUtils
import com.youth.banner.util.ScrollSpeedManger
import kotlin.math.abs
import kotlin.math.min

/**
 * Registered under the router path that openDetail builds, so callers reach this page by path and
 * not by class.
 */
@Route(path = "/user/detail")
class DetailV2Activity : BindingBaseActivity<ActivityDetailV2Binding>() {
    override fun getLayoutId(): Int = R.layout.activity_detail_v2

    companion object {

        /**
         * The id is stored under "opposite_user_id", the key oppositeUserId reads back; a user id
         * caught by the guard below, such as one LiveStrategyModel.isOfficialAccount accepts,
         * opens nothing and logs nothing.
         */
        fun openDetail(userId: String) {
            val bundle = Bundle()
            bundle.putString("opposite_user_id", userId)
            if (arrayListOf<String>().contains(userId) || LiveStrategyModel.isOfficialAccount(userId))
                return
            ARouter.getInstance().build("/user/detail").with(bundle).navigation()
            // The client event ("detail" / "open" / user id) is logged only after navigation is
            // requested, so a guarded id leaves no log either.
            val clientEventLog = ClientEventLog()
            clientEventLog.event = "detail"
            clientEventLog.extData = "open"
            clientEventLog.extData1 = userId
            StatHelper.getInstance().log(LogType.ClientEvent, clientEventLog)
        }

        /**
         * Extras of the image detail page for the given media, opened at position.
         */
        fun createDetailBundle(medias: List<Media>, position: Int, userId: String?): Bundle = Bundle().apply {
            // The four lists are parallel: index i of images, image_id, locks and coins all
            // describe medias[i]. For example, three medias with position 1 open the detail page
            // on the second one with its lock and coin values.
            putSerializable("images", ArrayList(medias.map { it.mediaUrl }))
            putSerializable("image_id", ArrayList(medias.map { it.mediaId }))
            putSerializable("locks", ArrayList(medias.map { it.isLock }))
            putSerializable("coins", ArrayList(medias.map { it.coins }))
            putString("user_id", userId)
            putInt("position", position)
        }
    }

    /**
     * Millisecond time of the last click let through; it starts at 0, so the first click always
     * passes.
     */
    private var lastClickTime = 0L

    /**
     * False for a click that comes within 500 ms of the last one let through, so a double tap
     * opens its screen or dialog only once.
     */
    private fun fastClickChecker(startActivityIfNeed: Boolean): Boolean {
        val now = System.currentTimeMillis()
        // With startActivityIfNeed false the gap is not checked and the click only moves the
        // timestamp. A rejected click leaves lastClickTime unchanged: clicks at 1000, 1400 and
        // 1600 ms pass, fail (400 ≤ 500) and pass (600 > 500).
        if (startActivityIfNeed && now - lastClickTime <= 500) return false
        lastClickTime = now
        return true
    }

    private fun openVideoPlayer(url: String) {
        VideoPlayerHolder.startVideoPlayer(this, url)
    }

    private fun openImagePreview(url: String) {
        // Only the entries whose URL equals url are passed, so the preview opens on that one item
        // at index 0; nothing opens while user info or its media list is still null.
        viewModel.userInfo.value?.mediaList?.filter { it.mediaUrl == url }?.also { openImagePreview(it) }
    }

    private fun openImagePreview(medias: List<Media>, position: Int = 0) {
        // The owner id comes from the intent extra, not from the loaded user info, and position
        // defaults to 0.
        ARouter.getInstance().build("/user/image/detail").with(createDetailBundle(medias, position, oppositeUserId))
            .navigation(this)
    }

    private fun enterLiveRoom(channelId: String) {
        // The source tag "user_detail" marks where the room was entered from; lifecycleScope ties
        // any coroutine launched there to this activity.
        OpenRoomFactory.resolveRoomStatus().openForJava(lifecycleScope, channelId, null, "user_detail", null)
    }

    /**
     * Intent extras are read lazily on first use; a missing nickname shows as "--", and initViews
     * treats gender "0" as male and anything else as female.
     */
    val oppositeUserId by lazy<String?> { intent.getStringExtra("opposite_user_id") }
    private val oppositeAge by lazy { intent.getStringExtra("key_opposite_age") }
    private val oppositeCountry by lazy { intent.getStringExtra("key_opposite_country") }
    private val oppositeGender by lazy { intent.getStringExtra("opposite_gender") }
    private val oppositeNickname by lazy { intent.getStringExtra("opposite_nickname") ?: "--" }

    val viewModel by lazy {
        // Scoped to this activity through ViewModelProvider, so the loaded data survives a
        // configuration change.
        ViewModelProvider(this).get(DetailV2ViewModel::class.java)
    }

    private val rankBannerAdapter by lazy {
        SingleBindingBannerAdapter<ItemBannerDetailRankBinding, RankActivityLabel>(
            this,
            R.layout.item_banner_detail_rank
        ) { binding, position, data ->
            binding.topText.setMarqueeRepeatLimit(-1)
            // The marquee repeat limit of -1 makes a long label scroll without end; a click opens
            // the rank history for the current userInfoExtra and does nothing before it has
            // loaded.
            binding.topText.text = "Top ${data.ranking}"
            Glide.with(this).load(OssGlideUrl.create(data.iconUrl)).into(binding.medalImage)
            val clickView: View = binding.clickView
            clickView.setOnClickListener {
                viewModel.userInfoExtra.value?.also { ActivityRankHistoryDialog(this, it).show() }
            }
        }
    }

    val mediaAdapter by lazy {
        SingleBindingBannerAdapter<ItemBannerDetailMediaBinding, Media>(
            this,
            R.layout.item_banner_detail_media
        ) { binding, position, data ->
            Glide.with(this).load(OssGlideUrl.create(data.mediaUrl))
                .placeholder(R.drawable._bg_app_icon_grep)
                .transform(CenterCrop()).into(binding.photoView)
            // Item views are recycled, so the scale is reset on every bind and a view scaled by an
            // earlier use does not keep it.
            binding.photoView.scaleX = 1f
            binding.photoView.scaleY = 1f
            // The play icon and the click target both key on mediaType "video"; any other type
            // opens the image preview, and a null URL ignores the click.
            binding.playImage.setVisibleOrGone(data.mediaType == "video")
            binding.photoView.setOnClickListener {
                data.mediaUrl?.also { mediaUrl ->
                    if (data.mediaType == "video") {
                        openVideoPlayer(mediaUrl)
                    } else {
                        openImagePreview(mediaUrl)
                    }
                }
            }
        }
    }

    val imageTipAdapter by lazy {
        // The indicator starts empty and is filled in place when userInfo arrives.
        DetailPictureIndicator(
            this,
            emptyList<Media>(),
            object : DetailPictureIndicator.IndicatorClickListener {
                override fun onItemClick(position: Int) {
                    // Tapping an indicator item moves the media banner to the same position, since
                    // both hold the same list.
                    binding.banner.setCurrentItem(position)
                }

                override fun onMediaSelected(isVideo: Boolean, videos: Int) {
                    // The charge badge shows the video count only when the selected item is a
                    // video and the count is positive; otherwise it is hidden.
                    if (isVideo && videos > 0) {
                        binding.chargeRelative.visibility = View.VISIBLE
                        binding.aboutText.text = videos.toString()
                    } else {
                        binding.chargeRelative.visibility = View.GONE
                    }
                }
            })
    }

    private val labelLayoutParams1 by lazy {
        // Fixed 17 dp height with a 4 dp right margin, used for the bubble decorator tags so they
        // line up at one height.
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, dpToPixels(17).toInt()
        ).apply {
            setMargins(0, 0, dpToPixels(4).toInt(), 0)
        }
    }

    private val labelLayoutParams2 by lazy {
        // Wrap-content size with the same 4 dp right margin, used for the reseller and agent mark
        // tags.
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, dpToPixels(4).toInt(), 0)
        }
    }

    override fun initViews() {
        // Status bar icons are set for a dark background and the bar made transparent, so the page
        // header draws under it.
        StatusBarHelper.setDarkStatusIcons(window, false)
        StatusBarHelper.makeStatusBarTransparent(this)
        binding.countdownText.text = oppositeNickname
        binding.messageImage.setImageDrawable(getCountryDrawable(this, oppositeCountry))
        binding.locationIcon.setImageResource(
            if (oppositeGender == "0") R.drawable.man
            else R.drawable.woman
        )
        binding.ageTextAlt.text = oppositeAge
        // The title text and divider start invisible and are faded in by the scroll listener in
        // initObservers.
        binding.dividerBottom.alpha = 0f
        binding.priceText.alpha = 0f
        // Looping is off, so pages change only by swipe or setCurrentItem; the same
        // imageTipAdapter is the banner's indicator and also the adapter of the horizontal
        // videoList below.
        binding.banner.setAdapter(mediaAdapter).also {
            it.addBannerLifecycleObserver(this)
        }.isAutoLoop(false).setLoopTime(5000L).setIndicator(imageTipAdapter, false)
            .setIndicatorSelectedWidth(BannerUtils.dp2px(15f).toInt())
            .setIndicatorNormalColor(ContextCompat.getColor(this, R.color.color_ovcAIJ))
            .setIndicatorSelectedColor(ContextCompat.getColor(this, R.color.color_v4wKFj))
        binding.videoList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.videoList.addItemDecoration(DetailItemDecoration(this))
        binding.videoList.adapter = imageTipAdapter
        // The secondary banner scrolls vertically through the activity rank labels every 6000 ms
        // with a 100 ms scroll; reflectLayoutManager is applied before the adapter is set.
        binding.bannerSecondary.setOrientation(RecyclerView.VERTICAL)
        binding.bannerSecondary.setLoopTime(6000)
        binding.bannerSecondary.setScrollTime(100)
        ScrollSpeedManger.reflectLayoutManager(binding.bannerSecondary)
        binding.bannerSecondary.setAdapter(rankBannerAdapter)
    }

    override fun afterInit() {
        // Without a user id no request is made and the page keeps only the intent data shown by
        // initViews.
        oppositeUserId?.also {
            viewModel.getUserInfo(it)
        }
    }

    override fun initObservers() {
        binding.backImage.setOnClickListener {
            finish()
        }
        binding.moreIcon.setOnClickListener(DetailClickListener(this, 2))
        binding.chargeLayout.setOnClickListener {
            // Opens the full media list at its first item.
            viewModel.userInfo.value?.mediaList?.also {
                openImagePreview(it, 0)
            }
        }
        binding.chargeRelative.setOnClickListener {
            // Opens the full list one past the indicator's current position: with the indicator at
            // 0, the preview opens on item 1.
            viewModel.userInfo.value?.mediaList?.also { mediaList ->
                openImagePreview(mediaList, imageTipAdapter.currentPosition + 1)
            }
        }
        binding.verifiedIcon.setOnClickListener {
            // Opens the full media list at the default position 0.
            viewModel.userInfo.value?.mediaList?.also { mediaList ->
                openImagePreview(mediaList)
            }
        }
        binding.genderLayout.setOnClickListener {
            // Gated by the 500 ms click check and shown only once user info with a non-null userId
            // has loaded; a gift list not yet loaded is passed as empty.
            if (!fastClickChecker(startActivityIfNeed = true)) return@setOnClickListener
            val userInfo = viewModel.userInfo.value ?: return@setOnClickListener
            val userId = userInfo.userId ?: return@setOnClickListener
            GiftGalleryDialog(this, viewModel.giftList.value ?: emptyList()).show()
        }
        binding.tagsContainer.setOnClickListener {
            // Unlike the gift and tab buttons, this rank popup has no click gate; it needs loaded
            // user info with a non-null userId.
            val userInfo = viewModel.userInfo.value ?: return@setOnClickListener
            val userId = userInfo.userId ?: return@setOnClickListener
            CharmingRankPopupDialog(this, userInfo).show()
        }
        binding.followLayout.setOnClickListener {
            // Follows by the id from the intent, so it works even before user info loads.
            oppositeUserId?.also { ContactModel.getInstance().followUser(it, null, FollowResultCallback(this)) }
        }
        binding.liveEntryLayout.setOnClickListener {
            // Enters the room only when the broadcast status holds a channel id, the same
            // condition that makes infoLayout visible.
            viewModel.broadcastStatus.value?.channelId?.also { channelId -> enterLiveRoom(channelId) }
        }
        binding.giftLayout.setOnClickListener {
            // Same rank popup as tagsContainer, but behind the 500 ms click gate.
            if (!fastClickChecker(startActivityIfNeed = true)) return@setOnClickListener
            val userInfo = viewModel.userInfo.value ?: return@setOnClickListener
            val userId = userInfo.userId ?: return@setOnClickListener
            CharmingRankPopupDialog(this, userInfo).show()
        }
        binding.tabLayout.setOnClickListener {
            // Same gated rank popup as giftLayout.
            if (!fastClickChecker(startActivityIfNeed = true)) return@setOnClickListener
            val userInfo = viewModel.userInfo.value ?: return@setOnClickListener
            val userId = userInfo.userId ?: return@setOnClickListener
            CharmingRankPopupDialog(this, userInfo).show()
        }
        binding.scrollView.let {
            it.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                // the title bar fades in while the page scrolls down
                val alpha = (abs(scrollY).toFloat() / 200f).coerceAtMost(1f)
                // For example, scrollY 100 gives alpha 0.5, while 200 or more is capped at 1.
                binding.priceText.alpha = alpha
                binding.dividerBottom.alpha = alpha
            }
        }
        // A null emission is ignored; a non-null one with a user id starts the extra info, gift
        // and decorator requests, and anchors ask for a shorter list of decorator types.
        viewModel.userInfo.observe(this) { userInfoV2 ->
            userInfoV2 ?: return@observe
            userInfoV2.userId?.also { userId ->
                viewModel.getUserInfoExtra(userId)
                viewModel.getGiftList(userId)
                val decorators = if (viewModel.isAnchor()) {
                    listOf(1, 6, 7, 8, 10)
                } else {
                    listOf(1, 2, 3, 4, 5, 6, 7, 8, 10)
                }
                viewModel.getDecorators(userId, false, decorators)
            }
            // Anchors get the header and hide the gift section and bottom bar; other users get the
            // reverse, and their header-only views are hidden.
            if (viewModel.isAnchor()) {
                binding.giftsContainer.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.dividerTop.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                userInfoV2.userId?.also { userId ->
                    viewModel.getRankList(userId)
                    // The follow button is hidden only when the follow cache says this user is
                    // already followed; no cache entry leaves it shown.
                    binding.followLayout.setVisibleOrGone(ContactModel.getInstance().getFollowCache(userId)?.isInfFollow != true)
                }
                // The language label shows only for anchors with a non-null language and is hidden
                // otherwise.
                userInfoV2.language?.also { language ->
                    binding.giftTitleText.text = language
                    binding.giftTitleText.visibility = View.VISIBLE
                } ?: apply {
                    binding.giftTitleText.visibility = View.GONE
                }
            } else {
                binding.giftsContainer.visibility = View.VISIBLE
                binding.messageImage.visibility = View.GONE
                binding.actionContainer.visibility = View.GONE
                binding.giftTitleText.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.tagsContainer.visibility = View.GONE
                binding.dividerTop.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
            }

            // Anchors refresh the same header views initViews filled from extras, while other
            // users fill the footer set. Gender 0 picks the male icon and background, any other
            // value the female ones.
            if (viewModel.isAnchor()) {
                bindIconOrImage(
                    null,
                    getCountryDrawable(this, userInfoV2.country), binding.messageImage
                )
                binding.actionContainer.setBackgroundResource(
                    if (userInfoV2.gender == 0) R.drawable.shape_live_fans_age_bg
                    else R.drawable.shape_live_fans_age_female_bg
                )
                binding.locationIcon.setImageResource(
                    if (userInfoV2.gender == 0) R.drawable.man
                    else R.drawable.woman
                )
                binding.ageTextAlt.text = userInfoV2.age.toString()
            } else {
                // With a null resource id, the country flag drawable is shown if present, or the
                // view is hidden.
                bindIconOrImage(
                    null,
                    getCountryDrawable(this, userInfoV2.country), binding.genderIcon
                )
                binding.footerContainer.setBackgroundResource(
                    if (userInfoV2.gender == 0) R.drawable.shape_live_fans_age_bg
                    else R.drawable.shape_live_fans_age_female_bg
                )
                binding.genderIconAlt.setImageResource(
                    if (userInfoV2.gender == 0) R.drawable.man
                    else R.drawable.woman
                )
                binding.ageText.text = userInfoV2.age.toString()
            }
            // A non-null level flag resource always wins over the drawable argument.
            bindIconOrImage(
                getLevelFlagRes(userInfoV2.level),
                null, binding.flagIcon
            )

            // With no media the avatar thumbnail stands in for the banner; otherwise the banner
            // and indicator get the list and the avatar views are hidden.
            if (userInfoV2.mediaList.isNullOrEmpty()) {
                binding.moreIcon.visibility = View.VISIBLE
                Glide.with(this).asBitmap().load(OssGlideUrl.create(userInfoV2.avatarThumbUrl))
                    .dontAnimate().into(binding.moreIcon)
                binding.roundAvatar.visibility = View.VISIBLE
                Glide.with(this).asBitmap()
                    .load(OssGlideUrl.create(userInfoV2.avatarThumbUrl))
                    .transform(FitCenter())
                    .into(binding.roundAvatar)
                binding.roundAvatar.setBorderColor(Color.WHITE)
            } else {
                binding.moreIcon.visibility = View.GONE
                binding.roundAvatar.visibility = View.GONE
                mediaAdapter.setDatas(userInfoV2.mediaList!!)
                mediaAdapter.notifyDataSetChanged()
                // Opens on the second item when there is one: a single item gives min(1, 0) = 0,
                // and three items give 1.
                binding.banner.setCurrentItem(min(1, userInfoV2.mediaList!!.lastIndex))
                imageTipAdapter.run {
                    // The indicator's own list is cleared and refilled in place so it matches the
                    // banner's data.
                    mediaList.clear()
                    mediaList.addAll(userInfoV2.mediaList!!)
                    notifyDataSetChanged()
                }
            }
            binding.priceText.text = userInfoV2.nickname
            binding.avatarWidget.setAvatarUrl(userInfoV2.avatarThumbUrl)
            binding.avatarWidget.setUserId(userInfoV2.userId)
            binding.avatarWidget.resumeSvga()
            binding.countdownText.text = userInfoV2.nickname
            // An empty or null about hides both the label and its text.
            if (userInfoV2.about.isNullOrEmpty()) {
                binding.locationText.visibility = View.GONE
                binding.languageText.visibility = View.GONE
            } else {
                binding.locationText.visibility = View.VISIBLE
                binding.languageText.visibility = View.VISIBLE
                binding.languageText.text = userInfoV2.about
            }
        }
        viewModel.userInfoExtra.observe(this) { userInfoExtra ->
            if (userInfoExtra == null) {
                binding.bannerSecondary.visibility = View.GONE
                return@observe
            }
            if (viewModel.isAnchor()) {
                // Anchors show sid and income, start the broadcast status request, and add
                // reseller and agent marks as tags to labelView.
                binding.behaviorText.text = userInfoExtra.sid
                binding.chargeText.text = userInfoExtra.sid
                binding.guardiansTitleText.text = (userInfoExtra.income ?: 0L).formatCompactNumber()
                viewModel.getBroadcastStatus(userInfoExtra.userId)
                if (userInfoExtra.diamondReseller == true) {
                    binding.labelView.addTagView(
                        R.drawable.mark_reseller,
                        null,
                        labelLayoutParams2,
                        null
                    )
                }
                if (userInfoExtra.bindGuild == true) {
                    binding.labelView.addTagView(
                        R.drawable.mark_agent,
                        null,
                        labelLayoutParams2,
                        null
                    )
                }
            } else {
                // Other users show uid and contribution credit, and the marks are separate views
                // made visible.
                binding.behaviorText.text = userInfoExtra.uid
                binding.chargeText.text = userInfoExtra.uid
                binding.guardiansTitleText.text = (userInfoExtra.contributionCredit ?: 0L).formatCompactNumber()
                if (userInfoExtra.diamondReseller == true) {
                    binding.closeIcon.visibility = View.VISIBLE
                }
                if (userInfoExtra.bindGuild == true) {
                    binding.placeholderImage.visibility = View.VISIBLE
                }
            }
            // Missing diamond, income or credit values count as 0 before compact formatting.
            binding.videoTitleText.text = (userInfoExtra.luckWinDiamond ?: 0L).formatCompactNumber()
            binding.coinText.text = userInfoExtra.followNum.toString()
            binding.tagsTitleText.text = userInfoExtra.fansNum.toString()
            // The rank banner shows only when there are activity labels, which replace its data.
            if (userInfoExtra.activityLabels.isNullOrEmpty()) {
                binding.bannerSecondary.visibility = View.GONE
            } else {
                binding.bannerSecondary.visibility = View.VISIBLE
                rankBannerAdapter.run {
                    setDatas(userInfoExtra.activityLabels!!)
                    notifyDataSetChanged()
                }
            }
        }

        viewModel.frameDecorators.observe(this) { frameDecorators ->
            if (frameDecorators.find { it.isExpired == false } == null) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
            }
        }
        viewModel.sortedDecorators.observe(this) { decorators ->
            if (decorators.isNullOrEmpty()) {
                binding.chargeLayout.visibility = View.GONE
            } else {
                // Up to three thumbnails fill the three views in order; with two decorators,
                // giftAnimation and effectAnimation are filled and vipAnimation is left as it was.
                binding.chargeLayout.visibility = View.VISIBLE
                decorators.take(3).toList().let {
                    listOf(binding.giftAnimation, binding.effectAnimation, binding.vipAnimation)
                }.forEachIndexed { index, imageView ->
                    if (index >= decorators.size) return@forEachIndexed
                    imageView.loadSvgaOrFallback(null, decorators[index].thumbnailUrl)
                    imageView.setVisibleOrGone(true)
                }
            }
        }
        viewModel.bubbleDecorators.observe(this) { bubbleDecorators ->
            bubbleDecorators.toList().forEach {
                binding.labelView.addTagView(
                    null,
                    it.sourceUrl,
                    labelLayoutParams1,
                    0
                )
            }
        }
        viewModel.giftList.observe(this) { giftList ->
            if (giftList.isNullOrEmpty()) {
                binding.genderLayout.visibility = View.GONE
            } else {
                binding.genderLayout.visibility = View.VISIBLE
                // The section title is picked by role, and up to three gifts fill the three count
                // views in order; views past the list size are left as they were.
                binding.vipCoinText.text =
                    StringsHelper.get(if (viewModel.isAnchor()) "user_dialog_gift_anchor" else "user_dialog_gift")
                giftList.take(3).toList().let {
                    listOf(binding.giftCountView, binding.comboCountView, binding.thirdGiftCountView)
                }.forEachIndexed { index, view ->
                    if (index >= giftList.size) return@forEachIndexed
                    view.url = giftList[index].icon
                    view.amount = giftList[index].amount
                    view.setVisibleOrGone(true)
                }
            }
        }
        viewModel.rankList.observe(this) { rankList ->
            if (rankList.isNullOrEmpty()) {
                binding.tagsContainer.visibility = View.GONE
            } else {
                binding.tagsContainer.visibility = View.VISIBLE
                rankList.take(3).toList().let {
                    listOf(binding.guardianWidget, binding.fansWidget, binding.supporterWidget)
                }.forEachIndexed { index, view ->
                    val visible = rankList.size > index
                    view.setVisibleOrGone(visible)
                    if (visible) {
                        view.setAvatarUrl(rankList[index].avatar)
                        view.setUserId(rankList[index].userId)
                    }
                }
            }
        }
        viewModel.broadcastStatus.observe(this) { broadcastStatus ->
            binding.infoLayout.setVisibleOrGone(broadcastStatus?.channelId != null)
        }
    }

    private fun bindIconOrImage(iconResId: Int?, image: Drawable?, targetView: ImageView) {
        // A resource id takes priority and always shows the view; with no id, a drawable shows the
        // view and a null drawable hides it. For example, (null, flag) shows the flag and (null,
        // null) hides the view.
        when (iconResId) {
            null -> {
                targetView.visibility = View.GONE
                when (image) {
                    null -> {
                        targetView.visibility = View.GONE
                        targetView.visibility = View.GONE
                    }
                    else -> {
                        targetView.visibility = View.VISIBLE
                        targetView.setImageDrawable(image)
                    }
                }
            }
            else -> {
                targetView.visibility = View.VISIBLE
                targetView.setImageResource(iconResId)
            }
        }
    }
}
