/*
 * Shows a bottom sheet that lists the audience of one live room, loaded page by page and enriched
 * with extra user flags and avatar decorators. loadAuditors requests the next page with the
 * nextPageId cursor. Its callback appends the records, starts a coroutine that copies bindGuild
 * and diamondReseller onto matching items, and asks UserDecoratorManager for decorators when the
 * set of loaded user ids differs from the one last sent. The scroll listener and loadAuditors
 * share isLoading, hasNext and nextPageId, so only one page request runs at a time and none runs
 * after the last page. The fans rank card becomes visible only once both its rank data and the
 * first page of users have arrived.
 */
package com.fensara.live.biz.live.popup.auditor

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay2.BehaviorRelay
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RoomAudiencesList
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.chatpad.ActionClickListener
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.popup.userinfo.widget.FansRankCard
import com.fensara.live.databinding.MetulivePopupAnchorAuditorListItemBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.LogUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each dialog serves one room and one anchor: roomId drives the audience requests and
 * anchorInfo.userId the fans rank lookup, and the constructor starts both requests itself.
 */
class AnchorAuditorListPopupDialog(
    context: FragmentActivity,
    private val roomId: String,
    val anchorInfo: UserInfo
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    private val activity: FragmentActivity = context

    /**
     * Set to the total audience count on every successful page.
     */
    private val auditorCountView: TextView
    private val fansRankCard: FansRankCard

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cursor passed to getRoomUserList. It is null before the first page, so a null value here
     * when a page arrives marks that page as the first one, which fires readyRelay.
     */
    private var nextPageId: String? = null

    /**
     * Set from the server's hasNext after each page that has data; once false, neither
     * loadAuditors nor the scroll listener sends another request.
     */
    private var hasNext = true
    /**
     * Set before a request and cleared on success or error, so overlapping scroll events do not
     * start a second request for the same cursor.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * Emits true once the first page of users has loaded. Because it is a BehaviorRelay, a
     * subscriber that arrives later still receives the value, so the rank card shows whichever
     * response comes first.
     */
    private val readyRelay = BehaviorRelay.create<Boolean>()
    /**
     * Holds the rank request and the relay subscription; cleared when the dialog leaves the
     * window.
     */
    private val disposables = CompositeDisposable()

    val adapter = AnchorAuditorAdapter()
    val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.metulive_popup_anchor_auditor_list, null, false)
        setContentView(view)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // load more shortly after scrolling stops near the bottom
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The check runs 500 ms after scrolling stops and reads the layout manager
                        // at that later moment.
                        mainHandler.postDelayed({
                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()

                            // Triggers when the visible rows reach the second-to-last item. For
                            // example, 8 visible rows starting at position 11 give 19, which meets
                            // a total of 20 minus 1.
                            if (visibleItemCount + pastVisibleItem >= totalItemCount - 1
                                && !isLoading.get()
                                && hasNext
                            ) {
                                loadAuditors()
                            }
                        }, 500)
                    }
                }
            }
        )

        auditorCountView = view.findViewById(R.id.tv_auditor_count)

        fansRankCard = view.findViewById(R.id.layout_fans_rank)
        // Stays hidden until both the rank data and the first page are in.
        setVisibleOrGone(fansRankCard, false)
        fansRankCard.setOnClickListener(FansRankEntranceClickListener(this))

        // This first call runs with nextPageId null, which requests the first page.
        loadAuditors()

        val disposable = fansRankCard.getFansRank(anchorInfo.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (isSuccess(resp)) {
                    // Without rank data the card stays hidden for the life of the dialog, and the
                    // empty error handler leaves it hidden on failure too.
                    if (resp.data?.rankData != null) {
                        // Waits for readyRelay to emit true and takes only that one value, so the
                        // card is shown at most once.
                        val subscribe = readyRelay
                            .filter { it }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                setVisibleOrGone(fansRankCard, true)
                            }

                        disposables.add(subscribe)
                    }
                }
            }, {})
        disposables.add(disposable)
    }

    /**
     * Requests one page only when no request is in flight and the server has not reported the end;
     * otherwise the call does nothing.
     */
    fun loadAuditors() {
        if (!isLoading.get() && hasNext) {
            isLoading.set(true)

            val callback = object : Callback<BaseResponse<RoomAudiencesList>>() {
                override fun onError(t: Throwable) {
                    // Only the loading flag is reset, so the next trigger requests the same cursor
                    // again.
                    isLoading.set(false)
                }

                override fun onSuccess(resp: BaseResponse<RoomAudiencesList>?) {
                    // A response with null data changes nothing, though isLoading is still cleared
                    // below and the cursor and hasNext keep their values.
                    resp?.data?.let { data ->
                        if (nextPageId == null) {
                            readyRelay.accept(true)
                        }
                        nextPageId = data.nextPageId
                        // The localized title is used as a format string, with the total count as
                        // its argument.
                        auditorCountView.text = StringsHelper.get("title_auditor").format(data.totalCount)
                        val records = data.records
                        if (records != null) {
                            // Page 1 replaces the current list instead of appending to it.
                            if (data.currentPage != null && data.currentPage == 1) {
                                adapter.itemList.clear()
                            }
                            // Users without a userId are sent as empty strings, so the id list
                            // keeps one entry per record.
                            val userIds = records.map { it.userId ?: "" }
                            // The request runs concurrently with addItems below; the lookup by
                            // userId runs afterwards on the main thread.
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                val res = LiveApiService.instance.getUserInfoExtraList(userIds)
                                val dataList = res.data
                                // List access and adapter notifications must run on the main thread.
                                launch(Dispatchers.Main) {
                                    if (dataList != null) {
                                        for (e in dataList) {
                                            // Matches by userId across the whole loaded list, not
                                            // just this page. An id with no loaded item is
                                            // skipped, and where ids repeat only the first match
                                            // is updated.
                                            adapter.itemList.find { it.userId == e.userId }
                                                ?.let {
                                                    it.bindGuild = e.bindGuild
                                                    it.diamondReseller = e.diamondReseller
                                                }
                                        }
                                    }
                                    // Refreshes the list even when the extra-info response had no
                                    // data.
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            // Appended before the decorator comparison so that the id list below
                            // includes this page.
                            adapter.addItems(records)
                            // user ids of all loaded items
                            val currentUserIds = arrayListOf<String>().also { list ->
                                adapter.itemList.forEach { item ->
                                    item.userId?.let { userId ->
                                        list.add(userId)
                                    }
                                }
                            }
                            // Decides whether decorators must be fetched again. The result is true
                            // when no ids were recorded yet, when the count differs, or when any
                            // loaded id is missing from the recorded ones, and every true path
                            // leaves decoratorUserIds equal to the current ids. For example,
                            // recorded [a, b] against loaded [a, b, c] differ in size, so the list
                            // is cleared, refilled with all three, and a fetch follows.
                            val hasChange = with(adapter) {
                                if (decoratorUserIds.isNotEmpty()) {
                                    if (currentUserIds.size == decoratorUserIds.size) {
                                        currentUserIds.forEach { id ->
                                            if (decoratorUserIds.contains(id).not()) {
                                                // user list changed
                                                decoratorUserIds.clear()
                                                decoratorUserIds.addAll(currentUserIds)
                                                // Returning here skips the also block below, because
                                                // the list was already refilled on this path.
                                                return@with true
                                            }
                                        }
                                        // no change
                                        false
                                    } else {
                                        // user list changed
                                        decoratorUserIds.clear()
                                        true
                                    }
                                } else {
                                    // No ids were recorded yet, so a fetch is needed.
                                    true
                                }.also { changed ->
                                    if (changed) {
                                        decoratorUserIds.addAll(currentUserIds)
                                    }
                                }
                            }
                            LogUtil.getInstance().info(
                                "AnchorAuditorListPopupDialog",
                                "getUserDecoratorByList hasChange=$hasChange"
                            )
                            if (hasChange) {
                                // Avatars stop being bound with user ids until the new request
                                // succeeds.
                                adapter.decoratorsReady = false
                                UserDecoratorManager.instance.getUserDecoratorByList(
                                    currentUserIds,
                                    object : UserDecoratorManager.GetDecoratorListCallBack {
                                        override fun onSuccess(decoratorItems: ArrayList<DecoratorItem>?) {
                                            LogUtil.getInstance().info(
                                                "AnchorAuditorListPopupDialog",
                                                "getUserDecoratorByList onSuccess"
                                            )
                                            adapter.decoratorsReady = true
                                            adapter.notifyDataSetChanged()
                                        }

                                        override fun onError() {
                                            LogUtil.getInstance().info(
                                                "AnchorAuditorListPopupDialog",
                                                "getUserDecoratorByList onError"
                                            )
                                            // On error decoratorsReady stays false, so every
                                            // avatar is bound without a user id until a later
                                            // change in ids triggers a successful fetch.
                                            adapter.notifyDataSetChanged()
                                        }
                                    }
                                )
                            }
                        }
                        // Updated only when the response carried data.
                        hasNext = data.hasNext
                    }
                    isLoading.set(false)
                }
            }
            // The callback above is the only place that clears isLoading after a request starts.
            LiveApiService.instance.getRoomUserList(roomId, nextPageId, callback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // clear disposes the current subscriptions but keeps the container usable.
        disposables.clear()
    }

    /**
     * Declared as an inner class so binding can use the dialog's activity to create decorator
     * image views.
     */
    inner class AnchorAuditorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Read by onBindViewHolder: an avatar gets its user id only when this is true and the id
         * is in decoratorUserIds.
         */
        var decoratorsReady = false
        /**
         * The ids last sent to UserDecoratorManager, compared against the loaded list after each
         * page.
         */
        var decoratorUserIds: ArrayList<String> = ArrayList()

        val itemList = ArrayList<RoomUserInfo>()
        inner class AuditorViewHolder(val binding: MetulivePopupAnchorAuditorListItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = MetulivePopupAnchorAuditorListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = AuditorViewHolder(binding)

            // The click listener is attached once per holder rather than on every bind, and
            // receives the binding, this adapter and the holder.
            binding.avatarView.setOnClickListener(
                ActionClickListener(binding, this, holder, 2)
            )
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as AuditorViewHolder
            val item = itemList[position]

            viewHolder.binding.userInfo = item

            val levelIconRes = getLevelFlagRes(item.level)
            // Null flags count as false, so these badges stay hidden until the extra-info lookup
            // sets them.
            setVisibleOrGone(viewHolder.binding.ivReseller, item.diamondReseller == true)
            setVisibleOrGone(viewHolder.binding.ivAgent, item.bindGuild == true)

            // The level icon needs both userType 1 and a resource returned for the level.
            if (item.userType == 1 && levelIconRes != null) {
                viewHolder.binding.fansLevelIcon.visibility = View.VISIBLE
                viewHolder.binding.fansLevelIcon.setImageResource(levelIconRes)
            } else {
                viewHolder.binding.fansLevelIcon.visibility = View.GONE
            }

            // The status mark shows for a user who is busy in a call, as in the follow lists.
            viewHolder.binding.vStatusIcon.setVisibleOrGone(item.status == "Busy")
            if (decoratorsReady && decoratorUserIds.contains(item.userId)) {
                viewHolder.binding.avatarView.userId = item.userId
            } else {
                // Clearing the user id means a recycled row does not keep another user's id on its
                // avatar.
                viewHolder.binding.avatarView.userId = null
                viewHolder.binding.avatarView.updateVisibility()
            }

            // Without an aristocratic label, the first medal slot is hidden.
            item.userDecoratorLabels?.aristocraticLabel?.let {
                setVisibleOrGone(viewHolder.binding.ivMedalsLabels1, true)
                viewHolder.binding.ivMedalsLabels1.loadUrlIntoImageView(it.sourceUrl)
            } ?: setVisibleOrGone(viewHolder.binding.ivMedalsLabels1, false)

            // Removes every child after the first and returns the ImageViews among them to the
            // shared pool. Index 1 is read on each pass because each removal shifts the next child
            // into that slot.
            if (viewHolder.binding.flexContainer.childCount > 1) {
                (1 until viewHolder.binding.flexContainer.childCount).forEach {
                    val rem = viewHolder.binding.flexContainer.getChildAt(1)
                    if (rem is ImageView) {
                        freeImageViewCache.add(rem)
                    }
                    viewHolder.binding.flexContainer.removeView(rem)
                }
            }
            // Each extra label gets an image view, reused from the pool when one is free, with its
            // old drawable cleared first.
            item.userDecoratorLabels?.extraDecoratorLabel?.forEach {
                val img = if (freeImageViewCache.isNotEmpty()) {
                    freeImageViewCache.removeAt(0).also { iv ->
                        iv.setImageDrawable(null)
                    }
                } else {
                    ImageView(activity)
                }
                img.loadUrlIntoImageView(it.sourceUrl)
                // Every added view receives the same lazily built params object.
                viewHolder.binding.flexContainer.addView(img, decoratorLayoutParams.value)
            }
            // A null credit is shown as 0.
            viewHolder.binding.charmingValueText.text = formatCompactNumber(item.credit ?: 0)
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * Only appends; callers notify the adapter themselves.
         */
        fun addItems(users: List<RoomUserInfo>?) {
            users?.let {
                itemList.addAll(users)
            }
        }

        /**
         * Pool shared by all rows; 20 is its initial capacity, not a limit.
         */
        private val freeImageViewCache = ArrayList<ImageView>(20)

        /**
         * Built on first use: 14 dp high, wrapping width, with a 4 dp right margin and 2 dp top
         * and bottom margins.
         */
        private val decoratorLayoutParams = lazy {
            MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, dpToPixels(14).toInt()).apply {
                rightMargin = dpToPixels(4).toInt()
                topMargin = dpToPixels(2).toInt()
                bottomMargin = dpToPixels(2).toInt()
            }
        }
    }

    companion object
}
