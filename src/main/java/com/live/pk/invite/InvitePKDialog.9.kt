/*
 * Shows a bottom-anchored PK invite dialog whose Compose content switches among invite, search,
 * record and setting pages according to the view model's currentPage. The view model comes from
 * inviteTypeLazy, so that field must be assigned before onCreateView first reads viewModel.
 * onCreateView restores the saved search history from shared preferences and observes the history
 * LiveData so that every later change is saved back. It also starts loading settings and returns
 * the Compose host, and onViewCreated then turns the dialog window into a full-width, undimmed
 * sheet. RecordView pages PK results for one week and keeps one cached flow per week in the view
 * model.
 */
package com.live.pk.invite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.google.android.exoplayer2.EVCzZv_2
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.search.SearchHistoryBeans
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class InvitePKDialog : WeakDialogFragment() {

    /**
     * lateinit, so reading it before assignment throws; viewModel is its only reader here.
     */
    private lateinit var inviteTypeLazy: Lazy<InviteType>
    /**
     * Resolved on first access and then reused, so every later read returns the same
     * InvitePKViewModel instance.
     */
    val viewModel: InvitePKViewModel by lazy { inviteTypeLazy.value.invitePKViewModel }

    /**
     * Both are scoped to the host activity, so their state is shared with other fragments of that
     * activity instead of ending with this dialog.
     */
    private val pkViewModel2 by activityViewModels<PkMainInfoViewModel>()
    private val pkViewModel by activityViewModels<PKViewModel>()


    @Composable
    fun RecordView(index: Int) {
        val model = viewModel
        // index must be a valid position in weeks; its Long value drives the paging source, and
        // its string form is the cache key.
        val selectedDate = viewModel.weeks[index].toLong()

        val items: Flow<PagingData<InvitePKRecordPagingSource.ResultExtra>>
        // Reusing the cached flow keeps recomposition from building a new Pager, which would
        // restart loading from the first page each time.
        if (model.resultCache.containsKey(selectedDate.toString())){
            items =
                model.resultCache[selectedDate.toString()]!! as Flow<PagingData<InvitePKRecordPagingSource.ResultExtra>>
        }else {
            items = Pager(
                config = model.createPagingConfig()
            ) {
                // Pager needs a factory because paging creates a fresh source on every refresh or
                // invalidation.
                InvitePKRecordPagingSource(selectedDate)
            }.flow.cachedIn(model.viewModelScope)
            model.resultCache[selectedDate.toString()] = items
        }

        val data = items.collectAsLazyPagingItems()

        // The totals row appears only after a first item has loaded, and it reads that item's
        // extra; for example winTimes 3 renders as "3Times".
        if (data.itemCount > 0) {
            data[0]?.let { it ->
                Row(
                    Modifier
                        .padding(bottom = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Win: ",
                        color = colorResource(id = R.color.color_333333),
                        fontSize = 14.sp
                    )
                    Text(
                        "${it.extra?.winTimes}Times",
                        color = colorResource(id = R.color.color_FF4290),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Takes up the free width, pushing the Lost totals to the right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        "Lost: ",
                        color = colorResource(id = R.color.color_333333),
                        fontSize = 14.sp
                    )
                    Text(
                        "${it.extra?.loseTimes}Times",
                        color = Color(0xFF429AFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        SwipeRefreshList(
            pagingItems = data,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Lazy list keys must be unique, so room_id has to differ across all loaded records.
            items(items = data,
                key = { item ->
                    item.room_id
                },
            ) { item ->
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)) {
                    Column(
                        modifier = Modifier
                            .height(45.dp)
                            .padding(start = 5.dp)
                    ) {
                        Text(
                            item?.anchor?.nickname ?: "",
                            fontSize = 14.sp,
                            modifier = Modifier.wrapContentWidth(),
                            color = colorResource(id = R.color.color_333333),
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            item?.hostId.toString(),
                            fontSize = 10.sp,
                            modifier = Modifier.wrapContentWidth(),
                            color = colorResource(id = R.color.color_BCBCBC)
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))
                    // winner is compared as a string, so anchor_id is converted first; any
                    // mismatch, including a missing pkRecord, falls through to "Lost".
                    if (item?.pkRecord?.winner == item?.anchor_id.toString()) {
                        Text("Win", color = colorResource(id = R.color.color_FF4290), fontSize = 18.sp)
                    } else {
                        Text("Lost", color = Color(0XFF6FC5FF), fontSize = 18.sp)
                    }
                }
            }

            // The placeholder is added as an extra list item only while no records are loaded, so
            // it stays inside the swipe-refresh list.
            if (data.itemCount == 0) {
                item {
                    Column(
                        modifier = Modifier
                            .padding(top = 37.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_invite_empty),
                            contentDescription = "images",
                            modifier = Modifier.size(82.dp, 82.dp)
                        )

                        Spacer(modifier = Modifier.padding(10.dp))

                        Text(
                            LocalContext.current.getString(R.string.live_empty_record),
                            modifier = Modifier
                                .alpha(0.4f)
                                .wrapContentWidth(),
                            color = colorResource(id = R.color.color_666666),
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp
                        )

                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        toString()

        //update cache
        viewModel.searchHistory.observe(this) {
            val model = viewModel
            val beans = SearchHistoryBeans()
            // Caps what is saved; with maxHistorySize 10 and 12 entries, only the first 10 are
            // serialized.
            beans.data = it.take(model.maxHistorySize).toMutableList()
            val json = GsonHolder.gson.toJson(beans)
            SharedPreferenceUtil.putString(model.searchHistoryKey, json)
        }

        //fetch cache
        val model = viewModel
        val cached = SharedPreferenceUtil.getString(model.searchHistoryKey, "")
        val beans = GsonHolder.gson.fromJson(cached, SearchHistoryBeans::class.java)
        // When no bean can be parsed, searchHistory is left as it was instead of being cleared.
        if (beans != null) {
            val history = beans.data
            if (history.isNullOrEmpty()) {
                // An empty or absent data list still sets an empty list, so observers see an
                // explicit empty history.
                model.searchHistory.value = emptyList()
            } else {
                // Sorts ascending and then reverses, which mutates the parsed list; times 5, 9, 7
                // become 9, 7, 5.
                history.sortBy { it.time }
                history.reverse()
                // newest first, only entries from the last seven days
                model.searchHistory.value = history
                    .filter { System.currentTimeMillis() - it.time < 604800000L }
                    .take(model.maxHistorySize)
            }
        }

        // fetch settings
        lifecycleScope.launch {
            // Launched in the fragment lifecycle scope, so the call is cancelled if the fragment
            // is destroyed first.
            viewModel.fetchSettings()
        }

        // The returned ComposeView hosts the whole dialog UI, and ContentView gets the same view
        // model used above.
        return ComposeView(context = requireContext()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    /**
     * Window changes are made here because the dialog and its window exist by the time the view is
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this.dialog
        val window = dialog?.window
        window?.apply {
            EVCzZv_2.YIox(0, this)
        }
        window?.apply {
            // No background dim, and with zero decor padding the content can span the full screen
            // width.
            setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            // Width fills the screen while height wraps the content, which ContentView fixes at
            // 440dp.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Anchors the sheet to the bottom, matching the rounded top corners drawn in
            // ContentView.
            setGravity(Gravity.BOTTOM)
        }
    }

    @Composable
    fun ContentView(viewModel: InvitePKViewModel) {
        // collectAsState recomposes this function whenever currentPage emits, which swaps the
        // visible page.
        val currentPage = viewModel.currentPage.collectAsState()

        Box(
            Modifier
                .fillMaxWidth()
                .height(440.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            contentAlignment = Alignment.Center,
        ) {
            when (currentPage.value) {
                InvitePKPage.INVITE -> {
                    // The report runs inside composition, so it fires each time this branch is
                    // composed or recomposed, not once per dialog opening.
                    LiveLogHelper.getInstance().report(
                        LiveLogType.BroadcasterPKInvite,
                        UserIdExtData(AccountModel.instance.getUserId().toString())
                    )
                    InviteView(viewModel)
                }

                // Each page receives the same view model, so search, record and setting views
                // share its state.
                InvitePKPage.SEARCH -> SearchView(viewModel)
                InvitePKPage.RECORD -> drawRecordView(viewModel)
                InvitePKPage.SETTING -> SettingView(viewModel)

                else -> {
                    //Nothing, Do nothing
                }
            }
        }
    }

}
