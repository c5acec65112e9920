/*
 * Shows the current user's owned decorators grouped by tab, with a live preview and a button to
 * wear or take off the selected one. onCreate builds the tab strip, then asks LiveApiService for
 * the user's decorators and files each one into tabItemLists, one list per tab in the same order
 * as tabAdapter.items. The grid always shows the list of the selected tab. Picking a tab or a grid
 * cell goes through showDecoratorItem, which lays out the preview by decoratorType and refreshes
 * the use button text. dressUpDecorator sends the wear or remove request and, on success, updates
 * the decorated flags in place and redraws the changed cells.
 */
package com.fensara.live.biz.live.decorator.dress

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.nineparsers.NinePathSupport
import com.fensara.live.biz.live.utils.SVGAPreviewPlayer
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.loadUserAvatar
import com.fensara.live.utils.localizeDecoratorNames
import com.fensara.live.widget.RoundRectDrawable
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/decorator/center")
class DecoratorActivity : BaseActivity(), SVGAPreviewPlayer.Callback {

    /**
     * Tab clicks first save the old selection so both the old and the new row can be redrawn with
     * their new selected state. Then the grid swaps to that tab's list, reset to the first cell
     * and scrolled to the top.
     */
    val tabAdapter: DecoratorTabAdapter by lazy {
        DecoratorTabAdapter(this, object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val adapter = tabAdapter
                val i = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(i)
                adapter.notifyItemChanged(adapter.selectedPosition)
                // getOrNull passes null when the decorator reply has not filled tabItemLists yet,
                // or the position has no list.
                decoratorAdapter.setData(tabItemLists.getOrNull(position))
                decoratorAdapter.setSelectedPosition(DEFAULT_INDEX)

                decoratorList?.scrollToPosition(0)
                // The use button is hidden for an empty tab, since there is nothing selected to
                // wear.
                useButton.setVisibleOrGone(decoratorAdapter.itemCount > 0)

                showDecoratorItem(DEFAULT_INDEX)
            }
        })
    }
    val decoratorAdapter: DecoratorAdapter by lazy {
        DecoratorAdapter(this, object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                showDecoratorItem(position)
            }
        })
    }
    /**
     * Each view is looked up on first access and then cached, so none of these properties may be
     * read before setContentView runs in onCreate.
     */
    private val svgaSource: SVGAImageView by lazy {
        findViewById(R.id.svga_decorator)
    }
    private val avatarView: ImageView by lazy {
        findViewById(R.id.iv_avatar)
    }
    private val playButton: View by lazy {
        findViewById(R.id.btn_play)
    }
    val playGroup: View by lazy {
        findViewById(R.id.group_svga_play)
    }
    private val commentGroup: View by lazy {
        findViewById(R.id.group_comment)
    }
    val svgaPlayer: SVGAImageView by lazy {
        findViewById(R.id.svga_player)
    }
    private val enterItemView: EnterItemView by lazy {
        findViewById(R.id.enter_item_view)
    }
    private val commentText: TextView by lazy {
        findViewById(R.id.tv_comment)
    }
    private val useButton: TextView by lazy {
        findViewById(R.id.btn_use)
    }
    private val decoratorList: RecyclerView by lazy {
        findViewById(R.id.rv_decorator)
    }
    private val emptyGroup: ViewGroup by lazy {
        findViewById(R.id.group_empty)
    }
    private val emptyIcon: ImageView by lazy {
        findViewById(R.id.iv_empty)
    }
    private val backButton: View by lazy {
        findViewById(R.id.btn_back)
    }
    /**
     * Indexed in parallel with tabAdapter.items: entry i holds the decorators shown under tab i.
     * It stays empty until the decorator request succeeds.
     */
    private val tabItemLists: ArrayList<ArrayList<DecoratorItem>> = ArrayList()
    val svgaPreview: SVGAPreviewPlayer by lazy {
        SVGAPreviewPlayer()
    }
    private val hostlessEnterView: HostlessEnterView by lazy {
        findViewById(R.id.hostless_enter_view)
    }

    override fun onEnterFailed() {
    }

    override fun onEnterStart() {
    }

    /**
     * The view change is posted to the UI thread; it hides the hostless entrance view once the
     * preview player reports the end of an entrance.
     */
    override fun onEnterFinished() {
        runOnUiThread {
            hostlessEnterView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_decorator)
        // The status bar is made transparent, so content draws under it. The back button is pushed
        // down by the status bar height plus 10dp to stay clear of it.
        val backParams = backButton.layoutParams as ViewGroup.MarginLayoutParams
        backParams.topMargin = StatusBarHelper.getStatusBarHeight(this) + dpToPixels(10).toInt()
        backButton.layoutParams = backParams
        findViewById<RecyclerView>(R.id.rv_tab)?.apply {
            // The tabs must stand before the decorators arrive: the reply files each item under its tab.
            DecoratorRunnable(this@DecoratorActivity, 1).run()
            adapter = tabAdapter
            layoutManager = LinearLayoutManager(this@DecoratorActivity, LinearLayoutManager.HORIZONTAL, false)
            // Posting the refresh lets it run after the list has its adapter and layout manager
            // attached.
            post {
                tabAdapter.notifyDataSetChanged()
            }
        }
        decoratorList?.apply {
            layoutManager = GridLayoutManager(this@DecoratorActivity, 2)
            adapter = decoratorAdapter
            addItemDecoration(ContentDecorator())
            // The request passes the decorator type codes to fetch; the reply is matched to tabs
            // through DecoratorTab.tabType.
            LiveApiService.getUserDecorators(
                AccountModel.userId,
                false,
                listOf(1, 2, 3, 4, 5, 6, 7, 9, 8, 10),
                object : Callback<BaseResponse<List<DecoratorItem>>>() {
                    override fun onSuccess(response: BaseResponse<List<DecoratorItem>>?) {
                        if (response.isSuccess()) {
                            // Creates one empty list per tab before filing items, so that an index
                            // from indexOfFirst over tabAdapter.items is also valid in
                            // tabItemLists.
                            tabAdapter.items.forEach { _ -> tabItemLists.add(ArrayList()) }
                            localizeDecoratorNames(response?.data)
                            val format = SimpleDateFormat("yyyy/MM/dd")
                            response?.data?.forEach {
                                // Each decorator goes only into the first tab whose tabType
                                // contains its decoratorType. A decorator whose type no tab lists
                                // gets index -1 and is dropped.
                                tabAdapter.items.indexOfFirst { tab ->
                                    return@indexOfFirst tab.tabType.contains(it.decoratorType)
                                }.takeIf { index -> index >= 0 }?.let { index ->
                                    tabItemLists.getOrNull(index)?.add(it)
                                }
                                // With a null expireTime, expireTimeText is left unset. A time of
                                // 0 or less reads "Forever". Otherwise the text is the receive
                                // date and the expiry date in yyyy/MM/dd, joined by " - ".
                                it.expireTime?.let { time ->
                                    if (time <= 0L) {
                                        it.expireTimeText = "Forever"
                                    } else {
                                        try {
                                            val expireText = format.format(Date(time))
                                            it.expireTimeText =
                                                format.format(Date(it.receiveTime ?: 0L)) + " - " + expireText
                                        } catch (e: Exception) {
                                            // A formatting error is only printed, and the item
                                            // keeps its previous expireTimeText.
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                            // Shows whichever tab is selected at the time the reply arrives.
                            // getOrNull passes null if there are no tabs.
                            decoratorAdapter.setData(tabItemLists.getOrNull(tabAdapter.selectedPosition))
                            useButton.setVisibleOrGone(decoratorAdapter.itemCount > 0)

                            showDecoratorItem(DEFAULT_INDEX)
                        }
                    }
                }
            )
        }
        useButton?.background = RoundRectDrawable.createRoundRect(
            Color.parseColor("#FFF21176"),
            dpToPixels(100)
        )
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("decorator_title")
        backButton?.setOnClickListener(DecoratorClickListener(this, 0))
        avatarView.loadUserAvatar(AccountModel.accountInfo?.userInfo)
        svgaSource.setOnClickListener(DecoratorClickListener(this, 1))
        useButton?.setOnClickListener(DecoratorClickListener(this, 2))
        playGroup?.setOnClickListener(DecoratorClickListener(this, 3))
        // The greeting text has the user id put into it. The link delegate answers every findUser
        // call with the signed-in account's own user, whatever id is asked for. Its loadUserImage
        // does nothing.
        commentText.text =
            LiveRoomSpannableParser(this).apply {
                append(String.format(StringsHelper.get("decorator_common_hello_text"), AccountModel.userId))
                userDelegate = object : LiveRoomSpannableParser.LinkUserDelegate {
                    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
                        return AccountModel.accountInfo?.userInfo?.let { LiveRoomMsgLinkDataUser(it) }
                    }

                    override fun loadUserImage(userId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
                    }
                }
            }.build()
        svgaPreview.loadEnterIcon(this)
        // The activity is passed as the SVGAPreviewPlayer.Callback, so the player's entrance
        // events arrive in onEnterStart, onEnterFailed and onEnterFinished.
        svgaPreview.bindViews(svgaPlayer, enterItemView, hostlessEnterView, this)
        findViewById<TextView>(R.id.tv_empty_title).text = StringsHelper.get("decorator_no_item")
        findViewById<TextView>(R.id.tv_empty_desc).text = StringsHelper.get("decorator_no_item_desc")
        findViewById<TextView>(R.id.btn_get).apply {
            text = StringsHelper.get("get")
            setOnClickListener(DecoratorClickListener(this@DecoratorActivity, 4))
        }
        finishOnBack = true
    }

    fun updateUseButtonText(item: DecoratorItem) {
        // Expiry wins over wear state: an expired item shows the expired text even if decorated is
        // 1. An isExpired of null counts as not expired.
        val key = if(item.isExpired == true) {
            "decorator_in_expired"
        } else {
            if (item.decorated == 1) {
                "decorator_in_use"
            } else {
                "decorator_use"
            }
        }
        useButton.text = StringsHelper.get(key)
    }

    fun dressUpDecorator(item: DecoratorItem, dressUp: Boolean) {
        // The selected cell and the currently worn cell are captured before the request, so the
        // reply updates the rows that were current when the user tapped.
        val selectedItem = decoratorAdapter.mSelectedPosition
        if (dressUp) {
            // Finds the item in the shown list that is worn now. It yields -1 when none is worn,
            // and getItemSafe then gives null, so nothing is cleared.
            val usedIndex = decoratorAdapter.items.indexOfFirst { it?.decorated == 1 }
            val usedItem = decoratorAdapter.getItemSafe(usedIndex)
            LiveApiService.dressUpDecorator(
                AccountModel.userId,
                item.code,
                object : Callback<BaseResponse<Boolean>>() {
                    override fun onSuccess(response: BaseResponse<Boolean>?) {
                        if (response.isSuccess() && response?.data == true) {
                            // The old item is cleared before the new one is marked, so at most one
                            // item in the list ends with decorated equal to 1. For example, with
                            // cell 3 worn and cell 0 chosen, cell 3 becomes 0 and cell 0 becomes
                            // 1, and both rows are redrawn.
                            usedItem?.apply {
                                decorated = 0
                            }
                            item.apply {
                                decorated = 1
                            }
                            // The range checks guard the redraws, because the grid may hold
                            // another tab's list by the time the reply comes, and usedIndex may be
                            // -1.
                            if (selectedItem >= 0 && selectedItem < decoratorAdapter.itemCount) {
                                decoratorAdapter.notifyItemChanged(selectedItem)
                            }
                            if (usedIndex >= 0 && usedIndex < decoratorAdapter.itemCount) {
                                decoratorAdapter.notifyItemChanged(usedIndex)
                            }
                            // The button text is worked out from the cell selected now in the
                            // shown tab, which is not always the item just changed.
                            tabItemLists.getOrNull(tabAdapter.selectedPosition)
                                ?.getOrNull(decoratorAdapter.mSelectedPosition)
                                ?.let {
                                    updateUseButtonText(it)
                                }
                            // Only type 1 decorators are pushed to UserDecoratorManager.
                            if (item.decoratorType == 1) {
                                UserDecoratorManager.instance.updateCurrentDecorator(item)
                            }
                        } else {
                            ToastUtils.showToast(response?.msg ?: "Failed.")
                        }
                    }
                }
            )
        } else {
            // Removal is requested by decoratorType rather than by code, so the server is asked to
            // clear whatever is worn of that type.
            LiveApiService.unDressDecorator(
                AccountModel.userId,
                item.decoratorType,
                object : Callback<BaseResponse<Boolean>>() {
                    override fun onSuccess(response: BaseResponse<Boolean>?) {
                        if (response.isSuccess() && response?.data == true) {
                            item.apply {
                                decorated = 0
                            }
                            if (selectedItem >= 0 && selectedItem < decoratorAdapter.itemCount) {
                                decoratorAdapter.notifyItemChanged(selectedItem)
                            }
                            tabItemLists.getOrNull(tabAdapter.selectedPosition)
                                ?.getOrNull(decoratorAdapter.mSelectedPosition)
                                ?.let {
                                    updateUseButtonText(it)
                                }
                            // Mirrors the wear path: taking off a type 1 decorator clears the
                            // current one in UserDecoratorManager by passing null.
                            if (item.decoratorType == 1) {
                                UserDecoratorManager.instance.updateCurrentDecorator(null)
                            }
                        } else {
                            ToastUtils.showToast(response?.msg ?: "Failed.")
                        }
                    }
                }
            )
        }
    }
    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Defined as an extension in the companion, so it can reach the activity's private views.
         * An out-of-range position, as with an empty list, falls to the run block.
         */
        fun DecoratorActivity.showDecoratorItem(position: Int) {
            decoratorAdapter.getItemSafe(position)?.let {
                decoratorAdapter.setSelectedPosition(position)
                svgaSource.setVisibleOrGone(true)
                // Clears the previous preview first, so an old image does not stay on screen while
                // the new source loads.
                svgaSource.setImageDrawable(null)
                when(it.decoratorType) {
                    // Type 1 plays the decorator's source with the user's avatar shown. Type 8
                    // plays the same source without the avatar.
                    1 -> {
                        svgaSource.loadSvgaOrFallback(it.sourceUrl, it.thumbnailUrl)
                        avatarView.setVisibleOrGone(true)
                        playButton.setVisibleOrGone(false)
                        commentGroup.setVisibleOrGone(false)
                    }
                    8 -> {
                        commentGroup.setVisibleOrGone(false)
                        playButton.setVisibleOrGone(false)
                        avatarView.setVisibleOrGone(false)
                        svgaSource.loadSvgaOrFallback(it.sourceUrl, it.thumbnailUrl)
                    }
                    // Type 2 loads the source as a nine-patch comment bubble and sets it as the
                    // background of the sample comment text.
                    2 -> {
                        avatarView.setVisibleOrGone(false)
                        playButton.setVisibleOrGone(false)
                        commentGroup.setVisibleOrGone(true)
                        commentText.setVisibility(View.VISIBLE)
                        hostlessEnterView.setVisibility(View.GONE)
                        NineDrawableTool.loadNineDrawable(
                            this, it.sourceUrl, NinePathSupport.TYPE.COMMENT_BUBBLE
                        ) { drawable -> commentText.background = drawable }
                    }
                    // Type 9 swaps the comment text for the hostless entrance view, fed with the
                    // signed-in user and the source URL. Nothing runs if either is missing.
                    // svgaSource stays visible but empty here.
                    9 -> {
                        commentGroup.setVisibleOrGone(true)
                        commentText.setVisibility(View.GONE)
                        hostlessEnterView.setVisibility(View.VISIBLE)
                        playButton.setVisibility(View.GONE)
                        avatarView.setVisibleOrGone(false)
                        AccountModel.accountInfo?.userInfo?.also { userInfo ->
                            it.sourceUrl?.let { sourceUrl ->
                                hostlessEnterView.showEnter(userInfo, sourceUrl)
                            }
                        }
                    }
                    else -> {
                        commentGroup.setVisibleOrGone(false)
                        playButton.setVisibleOrGone(true)
                        avatarView.setVisibleOrGone(false)
                        svgaSource.loadSvgaOrFallback(null, it.thumbnailUrl)
                    }
                }
                updateUseButtonText(it)
            } ?: run {
                // INVISIBLE rather than gone keeps the preview's space in the layout. The use
                // button text is not changed on this path.
                svgaSource.setVisibility(View.INVISIBLE)
                avatarView.setVisibleOrGone(false)
                commentGroup.setVisibleOrGone(false)
                playButton.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Gives each grid cell a 10dp top and left gap, and adds 64dp below the cells of the last row
     * so they can scroll clear of what lies under the list.
     */
    class ContentDecorator : RecyclerView.ItemDecoration() {

        private val space = dpToPixels(10).toInt()
        private val lastRow = dpToPixels(64).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val position = layoutManager.getPosition(view)
            val lastIndex = layoutManager.itemCount - 1
            // Extra bottom space for the items of the last row
            val lastItemDecoration = if (position >= (if (layoutManager.itemCount % layoutManager.spanCount == 0) lastIndex - 1 else lastIndex)) lastRow else 0
            outRect.set(space, space, 0, lastItemDecoration)
        }
    }

    /**
     * tabType lists the decoratorType values that a tab collects. onCreate matches each fetched
     * item against it.
     */
    data class DecoratorTab(
        val tabName: String,
        val tabType: List<Int>
    )
}
