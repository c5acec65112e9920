package com.live.anchor_task

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.live.anchor_task.mid_east.adapter.TabAdapter
import com.live.anchor_task.mid_east.adapter.TabBean
import com.live.anchor_task.south_asia.SouthAsiaTabHelper
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.setupPager
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.widget.DividerItemDecoration

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds the anchor task screen logic: tab list loading, the tab strip, the pager and red dots.
 * Subclasses supply view lookup, the activity and the lifecycle owner, and each call here goes
 * through those three members.
 */
abstract class AnchorTaskDelegate(
    val vm: AnchorTaskVM,
    val taskVM: SouthAsiaAnchorTaskVM
) {

    /**
     * May return null, and every view access in init uses safe calls, so a layout without one of
     * these ids has that part skipped instead of failing.
     */
    abstract fun <T : View> findViewById(id: Int): T?

    abstract val activity: ComponentActivity

    /**
     * Scopes every coroutine launched here through lifecycleScope, so all collectors stop when its
     * lifecycle is destroyed.
     */
    abstract val lifecycleOwner: LifecycleOwner

    /**
     * Holds the OnceDisposable that unregisters the page change callback; it is cleared by the
     * onDestroy observer added in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * Main.immediate starts the collector at once when called on the main thread, up to its first
     * suspension, so it is already collecting when fetchTabList runs at the end; type is the tab
     * id to open, with a fallback to the first tab.
     */
    fun init(type: Int) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            vm
                .eventFlow
                .collectLatest { result ->
                    findViewById<View>(R.id.iv_loading)?.setVisibility(View.GONE)
                    val layoutEmpty = findViewById<ViewGroup>(R.id.layout_empty)
                    val tvContent = layoutEmpty?.findViewById<TextView>(io.rong.imkit.R.id.tv_content)
                    when (result.code) {
                        // Null and Error results show the empty layout with the message carried by
                        // the result.
                        ResultCode.Null, ResultCode.Error -> {
                            layoutEmpty?.setVisibility(View.VISIBLE)
                            tvContent?.setText(result.msg)
                        }

                        else -> {
                            // Tabs with support == true are matched by tabCode, and all others,
                            // including a null support, by tabCodeName; unmatched entries map to
                            // null and are dropped, e.g. support true with tabCode "2" gives
                            // HostEarnings, support null with "invitation_commission" gives
                            // InvitationCommission.
                            val list = result
                                .data
                                ?.data
                                ?.tabList
                                ?.map {
                                    if (it.support == true) {
                                        when (it.tabCode) {
                                            "38" -> TabType.PK(vm, it)
                                            "39" -> TabType.VoiceCall(vm, it)
                                            "2" -> TabType.HostEarnings(vm, it)
                                            else -> null
                                        }
                                    } else {
                                        when (it.tabCodeName) {
                                            "host_pk_task" -> TabType.PK(vm, it)
                                            "call_chat_host_task" -> TabType.VoiceCall(vm, it)
                                            "invitation_commission" -> TabType.InvitationCommission(vm)
                                            else -> null
                                        }
                                    }
                                }
                                ?.filterNotNull()
                            // A null data, nested data or tabList gives a null list, which is
                            // handled the same as an empty one.
                            if (list.isNullOrEmpty()) {
                                layoutEmpty?.setVisibility(View.VISIBLE)
                                tvContent?.setText(StringsHelper.getString("empty_data"))
                            } else {
                                findViewById<ViewGroup>(R.id.layout_content)?.setVisibility(View.VISIBLE)
                                // The helper must be stored in tabHelper before tabAdapter or
                                // pageAdapter is first read, because both lazy values read it.
                                val tabHelper = SouthAsiaTabHelper(lifecycleOwner, vm, taskVM).apply {
                                    setTabs(list)
                                }
                                this@AnchorTaskDelegate.tabHelper = tabHelper
                                // fall back to the first tab when the requested one is not available
                                val tabId = if (tabHelper.tabIds.contains(type)) {
                                    type
                                } else {
                                    // Example: type 7 with tabIds [3, 4] opens tab 3.
                                    tabHelper.tabIds.first()
                                }
                                // Each list emitted by nodeFlow replaces the page adapter's
                                // content for as long as the owner lives.
                                lifecycleOwner.lifecycleScope.launch {
                                    tabHelper
                                        .nodeFlow
                                        .collect { pageAdapter.updateList(it) }
                                }
                                // Clearing disposables on destroy unregisters the page callback;
                                // the observer then removes itself.
                                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                    override fun onDestroy(owner: LifecycleOwner) {
                                        disposables.clear()
                                        lifecycleOwner.lifecycle.removeObserver(this)
                                    }
                                })
                                // The star button's visibility follows starTaskFlow.
                                lifecycleOwner.lifecycleScope.launch {
                                    vm.starTaskFlow.collect {
                                        btnStar?.setVisibility(if (it) View.VISIBLE else View.GONE)
                                    }
                                }
                                lifecycleOwner.lifecycleScope.launch {
                                    AnchorTaskRedDotManager
                                        .redDotInfoFlow
                                        .collectLatest {
                                            // Tabs are matched by comparing their title with
                                            // localized strings, so tabs with any other title keep
                                            // their red dot state.
                                            tabAdapter.data.forEachIndexed { index, tabBean ->
                                                when (tabBean.title) {
                                                    StringsHelper.getString("anchor_task_mid_east_type_pk") -> {
                                                        // The dot is shown unless the info is non-null and
                                                        // its version equals the stored one; e.g. a stored
                                                        // default of -1 against version 5 shows it, and a
                                                        // null info always shows it.
                                                        val show = !(it != null && it.hostPkTaskVersion == SharedPreferenceUtil.getLong("ANCHOR_PK_TASK_VERSION", -1))
                                                        tabBean.showRedDot = show
                                                        tabAdapter.notifyItemChanged(index)
                                                    }

                                                    StringsHelper.getString("anchor_task_mid_east_type_voice_call") -> {
                                                        val show = !(it != null && it.callChatTaskVersion == SharedPreferenceUtil.getLong("ANCHOR_VOICE_CALL_TASK_VERSION", -1))
                                                        tabBean.showRedDot = show
                                                        tabAdapter.notifyItemChanged(index)
                                                    }
                                                }
                                            }
                                        }
                                }

                                val rvTab = findViewById<RecyclerView>(R.id.rv_tab)
                                val vp = findViewById<ViewPager2>(R.id.vp)
                                rvTab?.run {
                                    layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                                    addItemDecoration(DividerItemDecoration(24.dpToPx().toInt()))
                                    adapter = tabAdapter

                                    this@AnchorTaskDelegate.tabAdapter.run {
                                        // A tab's index in tabIds is both its adapter position and
                                        // its pager page; the old selected position is refreshed
                                        // first so its highlight is cleared.
                                        val index = tabHelper.tabIds.indexOf(tabId)
                                        notifyItemChanged(selectedPosition)
                                        selectedPosition = index
                                        notifyItemChanged(index)
                                        // A click only moves the pager; highlighting, logging and
                                        // selectTab all happen in onPageSelected.
                                        setOnItemClickListener { _, _, position ->
                                            vp?.currentItem = position
                                        }
                                    }
                                }
                                vp?.run {
                                    // Swiping is off, so pages change only through tab clicks or
                                    // by setting currentItem.
                                    isUserInputEnabled = false
                                    setupPager()
                                    // Page selections reported by the page adapter are forwarded
                                    // to tabHelper.selectTab.
                                    pageAdapter.pageSelectedListener = { tabHelper.selectTab(it) }
                                    adapter = pageAdapter
                                    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                                        override fun onPageSelected(position: Int) {
                                            super.onPageSelected(position)
                                            tabAdapter.run {
                                                notifyItemChanged(selectedPosition)
                                                selectedPosition = position
                                                notifyItemChanged(selectedPosition)
                                            }

                                            // The position maps back to a tab id because tabIds is
                                            // in page order.
                                            val tabId = tabHelper.tabIds[position]
                                            LiveLogHelper.getInstance().logEvent(
                                                liveLogType = LiveLogType.HostCenterPv,
                                                params = listOf(LiveRoomManager.currentRoomId(), when (tabId) {
                                                    // Tab ids 3, 4 and 9 are logged as 1, 2 and 3; any
                                                    // other id is logged as 5.
                                                    3 -> 1
                                                    4 -> 2
                                                    9 -> 3
                                                    else -> 5
                                                })
                                            )

                                            selectTab(this@AnchorTaskDelegate, tabId)
                                        }
                                    }
                                    registerOnPageChangeCallback(onPageChangeCallback)
                                    // Wrapping the unregistration lets disposables.clear remove
                                    // the callback, at most once.
                                    disposables.add(OnceDisposable {
                                        unregisterOnPageChangeCallback(onPageChangeCallback)
                                    })
                                    // Opens the pager on the chosen tab, which goes through
                                    // onPageSelected when the page changes.
                                    currentItem = tabHelper.tabIds.indexOf(tabId)
                                }
                                btnStar?.run {
                                    text = StringsHelper.getString("star")
                                    setOnDebouncedClickListener {
                                        // Opens a web page in HtmlWebViewAtyHolder with an empty
                                        // first argument.
                                        HtmlWebViewAtyHolder.open(activity, "", "http://newactivity.example/userStar")
                                    }
                                }
                                // Called directly because setting currentItem to the page already
                                // shown, such as index 0, dispatches no onPageSelected.
                                selectTab(this@AnchorTaskDelegate, tabId)
                            }
                        }
                    }
                }
        }

        // The result of this fetch arrives through eventFlow to the collector above.
        vm.fetchTabList()
    }

    /**
     * Looked up on first access and then kept; null if the layout lacks the id.
     */
    private val btnStar: TextView? by lazy { findViewById<TextView>(R.id.btn_star) }

    /**
     * Built once from the titles of the first tabHelper, all tabs starting unselected with no dot;
     * reading it before tabHelper is assigned throws, because tabHelper is lateinit.
     */
    val tabAdapter: TabAdapter by lazy {
        ArrayList<TabBean>().apply {
            tabHelper.tabTitles.forEach {
                add(TabBean(name = it))
            }
        }.run {
            TabAdapter(this)
        }
    }

    /**
     * Assigned only in init's non-empty branch.
     */
    lateinit var tabHelper: ITabHelper

    /**
     * Taken from tabHelper on first access and kept afterwards.
     */
    private val pageAdapter: BasePageAdapter by lazy { tabHelper.adapter }

    companion object {
        const val KEY_TYPE = "key_type"

        /**
         * Scrolls the helper to the tab, then refreshes red dot info; the new info reaches the
         * redDotInfoFlow collector in init, which updates the dots.
         */
        private fun selectTab(delegate: AnchorTaskDelegate, tabId: Int) {
            delegate.tabHelper.scrollToTab(tabId)
            delegate.lifecycleOwner.lifecycleScope.launch { AnchorTaskRedDotManager.fetchRedDotInfo() }
        }

    }

    /**
     * Runs onDispose at most once, however many times or threads call dispose.
     */
    class OnceDisposable(val onDispose: () -> Unit) : Disposable {

        private val disposed = AtomicBoolean(false)

        override fun dispose() {
            // Only the first caller flips false to true and runs the callback.
            if (disposed.compareAndSet(false, true)) {
                onDispose()
            }
        }

        /**
         * True from the first dispose call on.
         */
        override fun isDisposed(): Boolean = disposed.get()

    }

}
