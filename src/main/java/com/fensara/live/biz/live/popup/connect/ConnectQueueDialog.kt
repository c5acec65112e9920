/*
 * Shows the queue of users waiting to join a live room's voice connection, and lets the viewer
 * join the queue, jump ahead through a gift dialog, or leave it. Dialog.show() runs onCreate
 * first, so the lateinit views exist before this class's show() adds a fresh main-thread coroutine
 * scope, flow collectors and Rx socket subscriptions, and dismiss() cancels and clears all of
 * them. Every trigger (pull-to-refresh, a changed connection state, a refused or closed socket
 * event, a finished gift purchase) funnels into fetchData. fetchData feeds the count label, the
 * adapter list and the viewer's own row, which showCurrentUser swaps in place of the join button.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.LiveWaitConnectUser
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIDEventData
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.utils.isResponseOk
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.bindGenderAge
import com.fensara.live.utils.loadImage
import com.fensara.live.widget.RoundRectDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Transparent-styled dialog whose coroutine work exists only between show() and dismiss().
 */
class ConnectQueueDialog(
    context: Context
) : Dialog(context, R.style.DIALOG_TRANSPARENT) {
    /**
     * Every lateinit view below is assigned in onCreate and read by show's callbacks and by the
     * companion extensions.
     */
    private lateinit var queueCountText: TextView

    private lateinit var refreshLayout: BGARefreshLayout

    /**
     * Visible only while the server reports the viewer as currently in the queue.
     */
    private lateinit var groupMy: View

    /**
     * Instance of the list item layout inside the dialog, bound through a holder built in
     * showCurrentUser.
     */
    private lateinit var includeItemView: View

    /**
     * Join controls, shown exactly when groupMy is hidden.
     */
    private lateinit var groupConnectBtn: View

    private lateinit var btnExit: TextView

    /**
     * One adapter instance serves both the RecyclerView and the binding of the viewer's own row.
     */
    private val waitingAdapter by lazy {
        Adapter()
    }

    /**
     * clear() rather than dispose() keeps the container usable, so the next show() can add
     * subscriptions again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last value from connectionStateFlow; null before any emission, and it is not reset on
     * dismiss, so it carries over to the next show().
     */
    private var lastState: Int? = null

    /**
     * Null until the first show(), replaced on every show() and cancelled in dismiss(); every
     * launch uses ?. so it does nothing before the first show().
     */
    private var scope: CoroutineScope? = null

    /**
     * Passed as the from-user id in the ClickLiveUpMic log event.
     */
    private var fromUserId = ""

    /**
     * First entry of the gift list fetched in show(); stays null until that request succeeds and
     * is handed to ConnectGiftDialog as is.
     */
    private var giftItem: GiftItemBean? = null

    /**
     * Extensions declared inside the class can still reach its private members, and the class body
     * calls them without a qualifier.
     */
    companion object {
        // 初始连麦人数
        const val INITIAL_COUNT = 0

        /**
         * 加载连麦队列
         */
        fun ConnectQueueDialog.fetchData() {
            // If scope is null this launches nothing, so the refresh spinner is not ended either.
            scope?.launch {
                kotlin.runCatching {
                    AccountModel.instance.userId
                    val response = LiveConnectManager.fetchWaitConnectList()
                    // A non-ok response and a missing body both become an exception, so onFailure
                    // handles them the same way as a thrown network error.
                    if (response.isResponseOk().not() || response.data == null) {
                        throw ResponseException(
                            response
                        )
                    }
                    response
                }.onSuccess { response ->
                    val queueList = response.data!!
                    // A missing totalCount shows as 0 rather than hiding the label.
                    updateQueueCount(queueList.totalCount ?: INITIAL_COUNT)
                    waitingAdapter.setData(queueList.records?.filterNotNull())
                    // A present extra.current means the viewer holds a queue entry, which drives
                    // the own-row section.
                    showCurrentUser(response.data?.extra?.current)
                }.onFailure {
                    // On any failure the list is emptied, so stale entries from an earlier load
                    // are not kept.
                    updateQueueCount(INITIAL_COUNT)
                    waitingAdapter.setData(emptyList())
                }
                // Runs after either branch, so the pull-to-refresh indicator always stops once the
                // request ends.
                refreshLayout.endRefreshing()
            }
        }

        /**
         * 对当前上麦用户的操作
         */
        private fun ConnectQueueDialog.showCurrentUser(user: LiveWaitConnectUser?) {
            if (user != null) {
                setVisible(groupConnectBtn, false)
                setVisible(groupMy, true)
                setVisible(btnExit, true)
                // A new holder wraps the same included view on each call, and the tag is
                // re-recorded from the container's current child count, which becomes the baseline
                // for bindUser's trimming.
                val holder = waitingAdapter.ViewHolder(includeItemView).apply {
                    // 记录标签容器的初始子控件数量
                    medalsContainer.tag = medalsContainer.childCount
                }
                waitingAdapter.bindUser(holder, user)
            } else {
                // With no current user, only the join group stays visible.
                setVisible(groupConnectBtn, true)
                setVisible(groupMy, false)
                setVisible(btnExit, false)
            }
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Cancelling the scope stops the flow collectors and any in-flight requests; dismiss() is
        // also reached from inside the state collector, which cancels the coroutine that called
        // it.
        scope?.cancel()
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_queue)
        groupConnectBtn = findViewById(R.id.group_connect_btn)
        // 加入连麦
        findViewById<TextView>(R.id.btn_audio_connect).apply {
            // A 100dp radius exceeds half the button height, so the background renders as a pill
            // with a gradient between the two colours.
            val contentRadius = dp(100)
            background = RoundRectDrawable.createGradient(
                Color.parseColor("#FFFF56D4"),
                Color.parseColor("#FFFF4752"),
                contentRadius,
            )
            text = StringsHelper.get("audio_connect")
            setDebouncedClickListener {
                // userId!! throws if no account id is set when the button is tapped.
                LiveLogHelper.getInstance().log(LiveLogType.ClickVoiceCall, UserIDEventData(AccountModel.instance.userId!!))
                LiveLogHelper.getInstance().log(LiveLogType.ClickLiveUpMic, FromUserIdEventData(AccountModel.instance.userId.toString(), fromUserId, ""))
                LiveLogHelper.getInstance().logEvent(LiveConnectManager.channelName, "wait_list_click_join", "scene:等待连麦弹窗")
                // This handler does not reload the list; updates arrive through the flows and
                // socket events collected in show().
                LiveConnectManager.requestJoinQueue()
            }
        }
        groupMy = findViewById(R.id.group_my)
        includeItemView = findViewById(R.id.include_item)
        findViewById<TextView>(R.id.btn_preempt).apply {
            text = StringsHelper.get("connect_preempt")
            // 插队
            setDebouncedClickListener {
                LiveLogHelper.getInstance().log(LiveLogType.ClickPriorityPrivileges, UserIDEventData(AccountModel.instance.userId!!))
                // The gift dialog opens only while the scope is alive, and a successful purchase
                // reloads the queue to reflect the new position.
                scope?.launch {
                    val dialog = ConnectGiftDialog(context , giftItem)
                    dialog.onSuccess = {
                        fetchData()
                    }
                    dialog.show()
                }
            }
        }
        findViewById<TextView>(R.id.btn_exit).apply {
            btnExit = this
            // 取消连麦
            text = StringsHelper.get("exit_connect")
            setDebouncedClickListener {
                LiveLogHelper.getInstance().log(LiveLogType.ClickGuestExit, UserIDEventData(AccountModel.instance.userId!!))
                scope?.launch {
                    runCatching {
                        LiveLogHelper.getInstance().logEvent(LiveConnectManager.channelName, "wait_list_exit", "")
                        val response = LiveConnectManager.exitWaitConnectList()
                        // Success requires the body to be exactly true; otherwise the toast shows
                        // the server message or the generic error string, and on success this
                        // handler changes no view.
                        if (response.isResponseOk().not() || response.data != true) {
                            throw ResponseException(response)
                        }
                        response
                    }.onFailure {
                        ToastUtils.show((it as? ResponseException)?.response?.msg ?: StringsHelper.get("error"))
                    }
                }
            }
        }
        queueCountText = findViewById(R.id.tv_queue_count)
        // Shows a count of 0 until the first fetch completes.
        updateQueueCount(0)
        findViewById<RecyclerView>(R.id.rv_queue).apply {
            adapter = waitingAdapter
            layoutManager = LinearLayoutManager(context)
            // Starts with no data, so the adapter presents its empty layout until fetchData fills
            // it.
            waitingAdapter.setData(emptyList())
        }
        // Attaching any click listener makes the view clickable, so taps on the empty area are
        // consumed there.
        findViewById<View>(R.id.v_empty).setOnClickListener {
        }
        refreshLayout = (findViewById<BGARefreshLayout>(R.id.refreshLayout)).also {

            it.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    // beginRefreshing() calls land here, so each refresh trigger in show() ends in
                    // fetchData, which later calls endRefreshing().
                    fetchData()
                }

                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    // Returning false declines load-more; the whole queue comes from one request.
                    return false
                }

            })

            // The false argument turns off the load-more footer, matching the delegate above.
            val holder = BGANormalRefreshViewHolder(App.instance, false)
            holder.setPullDownRefreshText(StringsHelper.get("pull_down_refresh"))
            holder.setRefreshingText(StringsHelper.get("loading"))
            holder.setReleaseRefreshText(StringsHelper.get("release_to_refresh"))
            holder.setLoadingMoreText(StringsHelper.get("loading"))
            it.setRefreshViewHolder(holder)
        }
    }

    override fun show() {
        // A new scope is needed each time because dismiss() cancelled the previous one;
        // SupervisorJob keeps one failed child from cancelling the others, and Main keeps every
        // view update on the UI thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        super.show()
        // All wiring below runs only when the dialog has a window.
        window?.run {
            // Starts the initial load through the refresh delegate, so the spinner is shown while
            // it runs.
            refreshLayout.beginRefreshing()
            scope?.launch {
                LiveConnectManager.connectionStateFlow.collect {
                    val state = it
                    val lastStateVal = lastState
                    // lastState is updated before branching, so a later emission is compared with
                    // this one; for emissions 1, 1, 3 the code fetches, skips, then fetches, and
                    // an emission of 2 dismisses.
                    lastState = state
                    // 状态为 2 时关闭弹窗
                    if (state == 2) {
                        dismiss()
                    } else {
                        if (lastStateVal == null || lastStateVal != state) {
                            fetchData()
                        }
                    }
                }
            }
            scope?.launch {
                LiveConnectManager.joinSuccessFlow.collect {
                    // The adapter's list is mutated in place, and entries are matched by sequence,
                    // not by user id.
                    val list = waitingAdapter.items
                    val currentInListIndex =
                        list.indexOfFirst { index -> index.sequence == it.current.sequence }
                    // A sequence not yet listed is appended at the end; for example, a list of
                    // three gains a fourth row at index 3.
                    if (currentInListIndex == -1) {
                        // 需要插入
                        list.add(it.current)
                        // The label uses the local list size here, not the server's totalCount.
                        updateQueueCount(list.size)
                        // Going from zero to one item uses a full refresh because the adapter
                        // switches from its empty view to a real row.
                        if (list.size == 1) {
                            waitingAdapter.notifyDataSetChanged()
                        } else {
                            waitingAdapter.notifyItemInserted(list.size - 1)
                        }
                    } else {
                        // 需要直接更新
                        list[currentInListIndex] = it.current
                        waitingAdapter.notifyItemChanged(currentInListIndex)
                    }
                    // The joined entry is also shown as the viewer's own row and hides the join
                    // button.
                    showCurrentUser(it.current)
                }
            }
            // The gift list loads once per show; an empty list is treated as a failure, and
            // failures leave giftItem unchanged without any message.
            scope?.launch {
                runCatching {
                    val response = LiveConnectManager.fetchGiftList()
                    if (response.isResponseOk().not()) {
                        throw ResponseException(response)
                    } else if (response.data.isNullOrEmpty()) {
                        throw ResponseException(response)
                    }
                    response
                }.onSuccess {
                    giftItem = it.data!!.first()
                }
            }
            disposables.add(
                LiveRoomSocketEventCenter.connectHandleRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        // Events for other channels are dropped, so only this room's connection
                        // can trigger a reload.
                        it.channelId == LiveConnectManager.channelName
                    }
                    .subscribe {
                        // Of the handle events, only a refusal reloads the queue.
                        if (it.operation == "refuse") { // 拒绝
                            refreshLayout.beginRefreshing()
                        }
                    }
            )

            // 我有可能被关闭连麦了
            disposables.add(
                LiveRoomSocketEventCenter.connectCloseRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        // Any close event for this channel reloads the queue, whatever its
                        // payload.
                        it.channelId == LiveConnectManager.channelName
                    }
                    .subscribe {
                        refreshLayout.beginRefreshing()
                    }
            )
        }
    }

    private fun updateQueueCount(count: Int) {
        // Inserts count into the localized waiting-count template.
        queueCountText.text = String.format(StringsHelper.get("connect_waiting_count"), count)
    }

    /**
     * Inner so it can use the dialog's context; BaseEmptyAdapter picks between the item and empty
     * layouts through the overrides below.
     */
    private inner class Adapter() : BaseEmptyAdapter<LiveWaitConnectUser, BaseViewHolder>(context) {
        /**
         * Collects ImageViews that bindUser removes from medal containers.
         */
        private val imageViews = ArrayList<ImageView>(20)

        /**
         * 装饰标签的布局参数
         */
        private val decoratorLayoutParams: ViewGroup.MarginLayoutParams by lazy {
            // Wrap-width, 14dp-high params with 4dp right and 2dp top and bottom margins, built on
            // first access.
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(14).toInt()).also {
                it.rightMargin = dp(4).toInt()
                it.topMargin = dp(2).toInt()
                it.bottomMargin = dp(2).toInt()
            }
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            // 等级
            val fansLevelIcon: ImageView = itemView.findViewById(R.id.iv_fans_level)

            // 头像
            val avatarWidget: MutilAvaterWidget = itemView.findViewById(R.id.iv_avatar)

            //排名
            val rankText: TextView = itemView.findViewById(R.id.tv_rank_no)

            // 昵称
            val nameText: TextView = itemView.findViewById(R.id.tv_name)

            // 性别/年龄
            val genderAgeText: TextView = itemView.findViewById(R.id.tv_gender_age)

            // 勋章
            val medalLabelIcon: ImageView = itemView.findViewById(R.id.iv_medals_labels_1)

            /**
             * 底部勋章标签区域
             */
            val medalsContainer: ViewGroup = itemView.findViewById(R.id.group_bottom_medals_labels)

        }

        inner class EmptyVH(itemView: View) : BaseViewHolder(itemView) {
            init {
                // The empty layout's text view is looked up by an id from the io.rong.imkit R
                // class, not the app's own R.
                itemView.findViewById<TextView>(io.rong.imkit.R.id.tv_content).text =
                    StringsHelper.get("connect_wait_list_empty")
            }
        }

        override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
            return ViewHolder(view).also {
                // 记录标签容器的初始子控件数量
                it.medalsContainer.tag = it.medalsContainer.childCount
            }
        }

        override fun createEmptyViewHolder(view: View, parent: View): BaseViewHolder {
            return EmptyVH(view)
        }

        override val emptyLayoutRes: Int
            get() = R.layout.minglive_popup_connect_list_empty

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.minglive_popup_connect_list_item
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            // A null item leaves the holder showing whatever it was last bound with.
            val item = getItem(position) as LiveWaitConnectUser?
            if (item != null) {
                // The same binding serves list rows and the viewer's own row in showCurrentUser.
                bindUser(viewHolder, item)
            }
        }

        /**
         * 刷新数据
         * @param holder 标签容器的 tag 记录了初始子控件数量
         * @param user 用户数据
         */
        fun bindUser(holder: ViewHolder, user: LiveWaitConnectUser) {
            val userInfo = user.userInfo
            // 主播
            val liverInfo = userInfo?.userType == 1
            holder.avatarWidget.userId = userInfo?.userId
            holder.avatarWidget.avatarUrl = userInfo?.avatarThumbUrl
            // 等级
            val levelIconRes = userInfo?.level.levelIconRes()
            // fansLevelIcon
            if (liverInfo && levelIconRes != null) {
                holder.fansLevelIcon.visibility = View.VISIBLE
                holder.fansLevelIcon.setImageResource(levelIconRes)
            } else {
                holder.fansLevelIcon.visibility = View.GONE
            }
            // 设置顺序
            holder.rankText.text = user.sequence.toString()
            // 设置昵称
            holder.nameText.text = userInfo?.nickname
            // 设置性别年龄
            holder.genderAgeText.bindGenderAge(user.userInfo)
            // 设置动态装饰标签
            val aristocraticLabel = user.userDecoratorLabels?.aristocraticLabel
            // 勋章
            if (aristocraticLabel != null) {
                // The medal icon is shown only for users with an aristocratic label, loaded from
                // its sourceUrl.
                setVisible(holder.medalLabelIcon, true)
                holder.medalLabelIcon.loadImage(aristocraticLabel.sourceUrl)
            } else {
                setVisible(holder.medalLabelIcon, false)
            }

            // 移除超出初始数量的子控件
            if (holder.medalsContainer.childCount > holder.medalsContainer.tag as Int) {
                for (i in holder.medalsContainer.tag as Int..<holder.medalsContainer.childCount) {
                    val child = holder.medalsContainer.getChildAt(1)
                    if (child is ImageView) {
                        // 缓存已有的ImageView
                        imageViews.add(child)
                    }
                    // Each iteration removes the child it took, keeping ImageViews in imageViews
                    // first.
                    holder.medalsContainer.removeView(child)
                }
            }
        }

    }
}
