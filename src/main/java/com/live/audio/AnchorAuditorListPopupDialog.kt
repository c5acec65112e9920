/*
 * Shows a live room's audience in a bottom sheet, loaded page by page, and shows the top three
 * entries of a rank as avatars above the list. Building the dialog sets up the list, requests the
 * first audience page and requests the rank data. When scrolling stops, the next page is requested
 * if the last row is visible and more pages exist; isLoading and hasNext keep requests from
 * overlapping. The fans-rank strip becomes visible only after both the rank data and the first
 * audience page have arrived, and rankLoadedRelay links the two. The adapter fetches decorators
 * whenever its set of user ids changes, then rebinds every row.
 */
package com.live.audio

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay2.BehaviorRelay
import com.live.bean.LiveContributeRankDataResp
import com.live.bean.RoomAudiencesList
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.account.Status
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.databinding.AnchorMetulivePopupAnchorAuditorListItemBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCredit
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.loadImage
import com.fensara.live.utils.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class AnchorAuditorListPopupDialog(context: Context, internal val roomId: String) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * Paging cursor sent with each request; it stays null until the first page succeeds, so a null
     * value marks the first response.
     */
    private var nextPageId: String? = null
    private val adapter = AnchorAuditorAdapter()
    private val layoutManager = LinearLayoutManager(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set before a request and cleared in both callbacks, so scroll triggers that fire while a
     * page is in flight are dropped.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * Starts true so the first load can run; once a response sets it false, loadAuditors returns
     * at once.
     */
    private var hasNext = true
    /**
     * A BehaviorRelay keeps its latest value, so the rank subscriber still sees the first-page
     * signal even if it subscribes after that page arrived.
     */
    private val rankLoadedRelay = BehaviorRelay.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val auditorCountView: TextView
    private val fansRankLayout: ViewGroup
    private val rankAvatars: List<MutilAvaterWidget>
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The position is read 500 ms after scrolling stops, not at the moment it stops.
                // With 20 items, the next page loads only if row 19 is the last visible row.
                mainHandler.postDelayed({
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1 && hasNext) {
                        loadAuditors()
                    }
                }, 500)
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.anchor_metulive_popup_anchor_auditor_list, null, false)
        setContentView(view)

        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = this@AnchorAuditorListPopupDialog.layoutManager
            adapter = this@AnchorAuditorListPopupDialog.adapter
            addOnScrollListener(scrollListener)
        }
        auditorCountView = view.findViewById(R.id.tv_auditor_count)
        fansRankLayout = view.findViewById(R.id.layout_fans_rank)
        // Stays hidden until the rank subscription below runs.
        fansRankLayout.setViewVisible(false)
        fansRankLayout.setOnClickListener {
            // The anchor's own fans ranking.
            CharmingRankPopupDialog(context, AccountModel.currentAccount?.userInfo ?: return@setOnClickListener).show()
        }
        // Kept in rank order, so widget i shows rank entry i.
        rankAvatars = listOf(
            view.findViewById(R.id.iv_rank_no1),
            view.findViewById(R.id.iv_rank_no2),
            view.findViewById(R.id.iv_rank_no3)
        )

        // Runs while nextPageId is null, so this request fetches the first page.
        loadAuditors()
        // The rank is requested with the account's user id, not with roomId.
        AnchorLiveApiService.instance.getCharmingRank(AccountModel.instance.userId, object : Callback<Any?>() {
            override fun onSuccess(t: Any?) {
                val rankDataResp = t as BaseResponse<LiveContributeRankDataResp>?
                if (rankDataResp.isSuccess()){
                    rankDataResp!!.data?.rankData?.let {
                        rankAvatars.forEachIndexed { index, view ->
                            val show = it.size > index
                            view.setViewVisible(show)
                            if (show) {
                                view.setAvatarUrl(it[index].avatar)
                                view.setUserId(it[index].userId)
                            }
                        }
                        // take(1) makes this a one-shot wait for the first audience page, and the
                        // strip is shown on the main thread. The disposable is held so detaching
                        // the dialog cancels the wait.
                        disposables.add(rankLoadedRelay.map { it }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            fansRankLayout.setViewVisible(true)
                        })
                    }
                }
            }

            // Errors are ignored, so the strip stays hidden.
            override fun onError(e: Throwable) {
            }
        })

    }

    /**
     * Requests the page after nextPageId, and only when no request is in flight and more pages
     * exist.
     */
    private fun loadAuditors() {
        if (isLoading.get() || !hasNext) {
            return
        }
        isLoading.set(true)
        AnchorLiveApiService.instance.getRoomUserList(roomId,nextPageId, object : Callback<Any?>() {
            override fun onSuccess(t: Any?) {
                (t as BaseResponse<RoomAudiencesList>?)?.data?.let { data ->
                    if (nextPageId == null) {
                        rankLoadedRelay.accept(true)
                    }
                    nextPageId = data.nextPageId
                    auditorCountView.text = String.format(StringsHelper.getString("title_auditor"), data.totalCount)

                    val records = data.records
                    if (records != null) {
                        val currentPage = data.currentPage
                        // A response for page 1 replaces the rows instead of appending to them.
                        if (currentPage != null && currentPage == 1) {
                            adapter.clear()
                        }
                        adapter.addItems(records)
                    }
                    // This runs only when data is non-null. A null body leaves hasNext unchanged
                    // but still clears isLoading.
                    hasNext = data.hasNext
                }
                isLoading.set(false)
            }

            override fun onError(t: Throwable) {
                // Clearing the flag lets the next idle scroll retry the same cursor.
                isLoading.set(false)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending rank subscription so it cannot touch the views after detach.
        disposables.clear()
    }

    /**
     * Holds the audience rows and tracks which user ids have decorators requested, so decorators
     * are requested again only when that id set changes.
     */
    internal inner class AnchorAuditorAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        /**
         * Snapshot of the user ids last sent to the decorator manager.
         */
        private var currentUserIds = ArrayList<String>()
        val items = ArrayList<RoomUserInfo>()
        /**
         * Pool of extra medal ImageViews taken out of rows during binding and reused for later
         * rows.
         */
        private val freeImageViews = ArrayList<ImageView>(20)
        /**
         * One shared Status instance, updated on each bind to turn a status value into an icon.
         */
        private val status = Status()
        /**
         * When false, binding skips setUserId on the avatar widget.
         */
        private var decoratorsLoaded = false
        /**
         * A single params instance, 14dp high with small margins, passed to every medal ImageView
         * that is added.
         */
        private val decoratorLayoutParams by lazy {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(14).toInt()).apply {
                rightMargin = dp(4).toInt()
                topMargin = dp(2).toInt()
                bottomMargin = dp(2).toInt()
            }
        }

        fun clear() {
            // Does not notify the list; the rebind comes from the decorator callback in addItems.
            items.clear()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun addItems(list: List<RoomUserInfo>) {
            items.addAll(list)
            // Null user ids are dropped, so rows without an id never take part in the change
            // check.
            val currentAllUserIds = items.mapNotNull { it.userId }
            // A change is counted when no ids are stored yet, when the count differs, or when any
            // id is new. For example, stored [a,b] and current [a,b,c] differ in size, so it is a
            // change.
            val hasChange = if (currentUserIds.isEmpty() || (currentAllUserIds.size != currentUserIds.size) || !(currentAllUserIds.all { currentUserIds.contains(it) })) {
                if (currentUserIds.isNotEmpty()) {
                    currentUserIds.clear()
                }
                currentUserIds.addAll(currentAllUserIds)
                true
            } else {
                false
            }
            LogUtil.logger().info("AnchorAuditorListPopupDialog","getUserDecoratorByList hasChange=$hasChange")
            // If nothing changed, no decorator request is made and addItems itself never calls
            // notifyDataSetChanged.
            if (hasChange) {
                // Reset before the request so rows bound during the fetch skip setUserId.
                decoratorsLoaded = false
                UserDecoratorManager.instance.getUserDecoratorByList(currentAllUserIds, object : UserDecoratorManager.GetDecoratorListCallBack {
                    override fun onSuccess(decoratorListResp: ArrayList<DecoratorItem>?) {
                        LogUtil.logger().info("AnchorAuditorListPopupDialog","getUserDecoratorByList onSuccess")
                        decoratorsLoaded = true
                        notifyDataSetChanged()
                    }

                    override fun onError() {
                        LogUtil.logger().info("AnchorAuditorListPopupDialog","getUserDecoratorByList onError")
                        // The list is rebound even on failure, but decoratorsLoaded stays false,
                        // so avatars keep no user id.
                        notifyDataSetChanged()
                    }
                })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = AnchorMetulivePopupAnchorAuditorListItemBinding.inflate(inflater, parent, false)
            return AuditorViewHolder(binding).apply {
                // The row's root view takes taps but does nothing with them.
                binding.root.setOnClickListener { }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates AuditorViewHolder.
            holder as AuditorViewHolder
            val roomUserInfo = items[position]
            holder.binding.userInfo = roomUserInfo

            // 等级图标
            val levelIcon = roomUserInfo.level.levelIconRes
            val userType = roomUserInfo.userType
            // The level icon shows only for userType 1 when the level maps to an icon resource.
            if (userType == 1 && levelIcon != null) {
                holder.binding.fansLevelIcon.visibility = View.VISIBLE
                holder.binding.fansLevelIcon.setImageResource(levelIcon)
            } else {
                holder.binding.fansLevelIcon.visibility = View.GONE
            }

            status.status = roomUserInfo.status
            holder.binding.statusView.setImageResource(status.iconRes)

            // setUserId is applied only after decorators have loaded, and only to ids in the
            // requested set.
            if (decoratorsLoaded && (currentUserIds.contains(roomUserInfo.userId))) {
                holder.binding.avatarWidget.setUserId(roomUserInfo.userId)
            } else {
                holder.binding.avatarWidget.setUserId(null)
            }

            // 勋章位
            roomUserInfo.userDecoratorLabels?.aristocraticLabel?.let { label-> // 贵族勋章位置
                holder.binding.ivMedalsLabels1.setViewVisible(true)
                holder.binding.ivMedalsLabels1.loadImage(label.sourceUrl)
            } ?: holder.binding.ivMedalsLabels1.setViewVisible(false)

            // Every child after index 0 is removed. Index 1 is read each time because each removal
            // shifts later children down; with 4 children, three passes leave only child 0.
            if (holder.binding.bottomMedalsGroup.childCount > 1) {
                for (i in 1 until holder.binding.bottomMedalsGroup.childCount) {
                    val view = holder.binding.bottomMedalsGroup.getChildAt(1)
                    if (view is ImageView) {
                        freeImageViews.add(view)
                    }
                    holder.binding.bottomMedalsGroup.removeView(view)
                }
            }

            roomUserInfo.userDecoratorLabels?.extraDecoratorLabel?.forEach { label ->
                val imageView = if (freeImageViews.isNotEmpty()) freeImageViews.removeAt(0).apply {
                    setImageDrawable(null)
                } else ImageView(context)
                imageView.loadImage(label.sourceUrl)
                holder.binding.bottomMedalsGroup.addView(imageView, decoratorLayoutParams)
            }


            // A null credit is shown as 0.
            holder.binding.charmingValueText.text = formatCredit(roomUserInfo.credit ?: 0L, false)
        }

        internal inner class AuditorViewHolder(val binding: AnchorMetulivePopupAnchorAuditorListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
    companion object

}
