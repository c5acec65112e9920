/*
 * Builds the PK invitation dialog and its settings page: a back row, a row showing the chosen PK
 * duration, and two switches for accepting random and friends' PK invitations. SettingView reads
 * settingsFlow from the InvitePKViewModel it is given and shows NoMoreData while that flow holds
 * null. Switch changes and the back click go to that same view model, which holds the current page
 * and the settings. The dialog's arguments are read lazily.
 */
package com.live.pk.invite

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.search.SearchHistoryBean
import com.fensara.live.biz.search.SearchHistoryBeans
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.IosSwitch
import com.fensara.live.widget.compose_ui.NoMoreData
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.noRippleClickable
import com.fensara.live.widget.compose_ui.viewPager
import com.live.pk.InvitePKItemBean
import com.live.pk.PKProgressView
import com.live.pk.PKViewModel
import com.live.pk.PkResultResp
import com.mingu.live.R
import com.pelmebex.tools.gson.GsonHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class InvitePKDialog : WeakDialogFragment() {

    /**
     * Kept as a Lazy object rather than a delegate, so the bundle is read on the first .value
     * access, after arguments have been attached; with no arguments bundle the type is 0.
     */
    private val inviteTypeLazy = lazy {
        arguments?.getInt("inviteType") ?: 0
    }

    /**
     * Null both when there is no arguments bundle and when the bundle has no "content" entry.
     */
    private val contentLazy = lazy {
        arguments?.getString("content")
    }

    /**
     * The 15 applies only when no arguments bundle exists; a bundle without "countDown" makes
     * Bundle.getInt return 0.
     */
    private val countDownLazy = lazy {
        arguments?.getInt("countDown") ?: 15
    }

    /**
     * Scoped to this dialog, so its pages, search and settings live as long as the dialog.
     */
    val viewModel: InvitePKViewModel by lazy {
        ViewModelProvider(this)[InvitePKViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this dialog.
     */
    val pkViewModel by activityViewModels<PKViewModel>()


    // PK settings screen: duration choice and the two invitation switches
    @Composable
    fun SettingView(viewModel: InvitePKViewModel) {
        // Each new emission from settingsFlow recomposes this function; a null value means the
        // settings are not available yet.
        val settings = viewModel.pkSettingState.collectAsState()
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
            ) {
                // The back icon returns the view model to the PK user list page. The clickable
                // sits inside composed so that remember runs within composition for this element.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .composed {
                            // Click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                viewModel.currentPage.value = InvitePKPage.INVITE
                            }
                        },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null
                )
                // Centred in the same Box as the start-aligned back icon, so the title stays
                // centred whatever the icon's width.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = StringsHelper.getString("pk_setting"),
                    color = colorResource(R.color.color_333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Every settings row depends on this check, and the !! reads below rely on it within
            // the same composition pass.
            if (settings.value != null) {
                Row(
                    modifier = Modifier
                        .height(64.dp)
                        .composed {
                            // Click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                SettingViewPickDurationClick(this@InvitePKDialog, settings, viewModel).invoke()
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f fills the free width, which pushes the duration text and arrow to
                    // the end of the row.
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("pk_duration"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    val pkSettings = settings.value!!
                    // Finds the option whose duration equals the saved pkDuration. For example,
                    // with options 180 and 300 and a pkDuration of 300, the 300 option's
                    // displayText is shown. With no match the text is empty.
                    val choiceTime =
                        pkSettings.pkDurationOptionsList.find { it.duration == pkSettings.pkDuration }
                    Text(
                        modifier = Modifier.padding(end = 4.dp),
                        text = choiceTime?.displayText ?: "",
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_arrow_right_gray),
                        contentDescription = null
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F2F2)
                )
                Row(
                    modifier = Modifier
                        .height(64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("accept_random_pk_invitation"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    // The checked state comes only from settingsFlow, so the switch changes
                    // position only after the view model publishes new settings.
                    IosSwitch(
                        isOpen = settings.value!!.acceptRandomPkInvite,
                        onSwitchChange = SettingFirstSwitchChanged(viewModel),
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F2F2)
                )
                Row(
                    modifier = Modifier
                        .height(64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .weight(fill = true, weight = 1f),
                        text = StringsHelper.getString("accept_friends_pk_invitation"),
                        color = colorResource(R.color.color_333333),
                        fontSize = 14.sp
                    )
                    // Works like the random-invitation switch but is bound to
                    // acceptFriendsPkInvite and its own setter.
                    IosSwitch(
                        isOpen = settings.value!!.acceptFriendsPkInvite,
                        onSwitchChange = { on ->
                            val back = Ref.BooleanRef()
                            runBlocking { SettingSecondSwitchTask(viewModel, on, back)(this) }
                            back.element
                        },
                    )
                }
            } else {
                // Shown instead of all the rows until settingsFlow emits non-null settings.
                NoMoreData()
            }
        }
    }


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
            data,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each loaded record is drawn as a record card with its rematch action.
            RecordList(data, this@InvitePKDialog)(this)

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
            SharedPreferenceUtil.putString(model.historyKey, json)
        }

        //fetch cache
        val model = viewModel
        val cached = SharedPreferenceUtil.getString(model.historyKey, "")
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
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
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


    @Composable
    fun InvitePKItem(itemData: InvitePKItemBean) {

        // collectAsState starts from the StateFlow's current value and recomposes on each
        // emission; below, the value is used as a number of seconds.
        val audienceNum = itemData.audienceNumFlow.collectAsState()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 20dp corner radius on a 40dp square clips the avatar to a circle.
            AsyncImage(
                model = itemData.avatar,
                contentDescription = "",
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(20.dp)
                    )
                    .size(40.dp)
            )
            // weight(1f) takes the remaining row width, which keeps the status control pinned to
            // the end.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 10.dp
                    )
                    .weight(1f)
            ) {
                Text(itemData.name, color = colorResource(R.color.color_333333), fontSize = 14.sp)
                // The ID line appears only for items that come from a search.
                if (itemData.searchResult) {
                    Text("ID: ${itemData.uid}", color = colorResource(R.color.color_999999), fontSize = 11.sp)
                }
            }
            // The invite button is only offered once the countdown has run out and the user is online
            val value = audienceNum.value
            // For example, a value of 0 for an online item shows the invite button, 5 for an
            // online item shows "5s", and an offline item shows the offline label whatever its
            // value.
            if (value <= 0 && itemData.online) {
                val inviteText = StringsHelper.getString("invite")
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(min = 71.dp)
                        .height(32.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 12.dp)
                        // Clickable without a ripple indication
                        .composed {
                            // composed gives each use of this modifier its own remembered
                            // interaction source, because remember needs a composition context.
                            clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null
                            ) {
                                ItemClickAction(this@InvitePKDialog, itemData).invoke()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        inviteText,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            } else {
                // This branch is reached when the countdown is still positive or the item is
                // offline, and offline takes priority over the countdown.
                val wait = if (itemData.online) {
                    "${value}s"
                } else {
                    StringsHelper.getString("offline")
                }
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .widthIn(min = 71.dp)
                        .height(32.dp)
                        .background(Color(0x26FF4290), RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        wait,
                        color = Color.Gray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }


    private val tabConfig by lazy {
        // The tab labels are the invite types' titles, in enum order, so InviteView maps each
        // page back to its type.
        TabConfig(
            InviteType.values().map { it.title },
            Color(0xFF333333),
            Color(0x66333333),
            Color.White,
            Color(0xFFFF4290),
            20.dp,
            indicatorHeight = 3.dp
        )
    }

    private val timeFormat by lazy {
        // Hours are not part of the pattern, so durations wrap every hour: 90,000 ms gives
        // "01:30", and so does 3,690,000 ms.
        val f = SimpleDateFormat("mm:ss", Locale.US)
        // GMT keeps the local offset out, so a raw millisecond duration is formatted as elapsed
        // minutes and seconds.
        f.timeZone = TimeZone.getTimeZone("GMT")
        f
    }

    private val itemTimeFormat by lazy {
        // This formatter keeps the default time zone, so it shows local wall-clock time;
        // SimpleDateFormat is not thread-safe, so this shared instance belongs on one thread.
        SimpleDateFormat("HH:mm:ss", Locale.US)
    }

    /**
     * Created on first use and reused for every week label: the first and last day of a record
     * week, in the default locale and time zone.
     */
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()) }

    /**
     * The week picker over the record page: shown while show is true, with the week at index
     * marked. A tap outside the card closes it; a tap on a week selects it.
     */
    @Composable
    fun TimeSelectView(
        index: Int,
        show: Boolean,
    ) {
        // When show changes, the whole overlay animates in or out. While show is false, none of
        // the content below is composed.
        AnimatedVisibility(visible = show) {
            // The transparent box covers everything below a 44dp top inset. A tap here, with no
            // ripple indication, closes the picker.
            Box(modifier = Modifier
                .padding(top = 44.dp)
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = TimeSelectDismissClick(this@InvitePKDialog)
                )) {


                // The card absorbs taps, so a tap inside it does not reach the backdrop handler
                // and close the picker.
                Card(
                    modifier = TimeSelectNoRippleModifier(this@InvitePKDialog)(
                        Modifier
                            .padding(10.dp, 40.dp, 10.dp, 0.dp)
                            .fillMaxWidth()
                    ),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White,
                        contentColor = Color.White,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    with(TimeSelectCardContent(this@InvitePKDialog, index)) { invoke() }
                }
            }
        }
    }

    // 时间选择
    @Composable
    fun timeView(curIndex: Int, isAllAnchor: Boolean) {
        // Moves from 0 to 180 degrees when isAllAnchor turns true, turning the down arrow upside
        // down.
        val angle: Float by animateFloatAsState(targetValue = if (isAllAnchor) 180f else 0f, label = "")
        Row(modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Sets the flag that drawRecordView collects as isAllAnchor, so the next
                // recomposition shows the red icon, pink text and rotated arrow.
                viewModel.isLoading.value = true
            }
            , verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = if (isAllAnchor) R.drawable.icon_diamond_time_red else R.drawable.icon_diamond_time),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // Keeps the time of day of the selected timestamp and moves only the date to Monday,
            // within the week as bounded by the Calendar's first-day-of-week setting.
            val firstCalendar: Calendar = Calendar.getInstance().apply {
                timeInMillis = viewModel.weeks[curIndex]

                // monday of that week
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }
            // Must be read before the next step, because lastCalendar is the same Calendar object
            // and setting Saturday overwrites this value.
            val start = firstCalendar.timeInMillis
            val lastCalendar: Calendar = firstCalendar.apply {
                // saturday of that week; the shown end is one day later
                set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }
            // The label adds 86,400,000 ms to this value, so a Wednesday entry in a Monday-first
            // week shows that Monday through the following Sunday.
            val end = lastCalendar.timeInMillis

            Text(
                text = "${dateFormat.format(start)} - ${dateFormat.format(end + 24 * 3600 * 1000)}",
                modifier = Modifier.padding(horizontal = 2.dp),
                fontSize = 12.sp,
                color = colorResource(id = if (!isAllAnchor) R.color.color_999999 else R.color.color_FF4290)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_diamond_down),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(angle),
                colorFilter = if (!isAllAnchor) null else ColorFilter.tint(colorResource(id = R.color.color_FF4290))
            )
        }
    }

    // 搜索历史
    @Composable
    fun ItemView(searchHistoryBean: SearchHistoryBean, model: InvitePKViewModel) {
        // The top padding sits outside the grey background, while the horizontal padding sits
        // inside it. Because clickable comes after that inner padding, taps on the 12 dp side
        // margins are not handled.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .wrapContentWidth()
                .height(30.dp)
                .background(colorResource(id = R.color.color_F9F9F9), RoundedCornerShape(18.dp))
                .padding(horizontal = 12.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Copies the history text into the keyword, so one tap refills the search with
                    // an earlier query.
                    SearchHistoryClick(model, searchHistoryBean).invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = searchHistoryBean.contentStr, fontSize = 12.sp, color = colorResource(
                id = R.color.color_333333))
        }
    }

    // 对战记录
    @Composable
    fun drawRecordView(model: InvitePKViewModel) {
        val curIndex by model.selectedIndex.collectAsState()
        val isAllAnchor by model.isLoading.collectAsState()
        // The Float overload of RoundedCornerShape takes pixels, not dp, so the corner size
        // changes with screen density.
        Surface(modifier = Modifier.clip(RoundedCornerShape(topStart = 20f, topEnd = 20f))
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Box(modifier = Modifier.height(50.dp).fillMaxWidth()) {
                    Image(painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).align(Alignment.CenterStart).composed {
                            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                model.currentPage.value = InvitePKPage.INVITE
                            }
                        })
                    Text(text = StringsHelper.getString("pk_record"), fontSize = 16.sp, color = colorResource(
                        id = R.color.color_333333), modifier = Modifier.align(Alignment.Center), fontWeight = FontWeight.W600)
                }

                timeView(curIndex, isAllAnchor)

                RecordView(curIndex)
            }

            // Surface puts its content in a Box, so this view is drawn on top of the Column rather
            // than below it.
            TimeSelectView(curIndex, isAllAnchor)
        }
    }


    /**
     * One row of the PK record list: a header with the start time and either the
     * running countdown or the "initiate again" action, then both players and the score bar.
     */
    @Composable
    fun InvitePKRecordItem(itemData: PkResultResp, countDownFlow: MutableStateFlow<Int>) {

        // Collecting the flow as State makes the whole row recompose whenever the flow emits,
        // which lets the header switch branches without any other trigger.
        val countDown = countDownFlow.collectAsState()
        // The outer 8dp clip rounds all four corners. The header only rounds its own top, so this
        // clip is what rounds the bottom of the white body.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(24.dp)
                    .background(
                        colorResource(id = R.color.color_FF4290), RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp
                        )
                    )
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = itemTimeFormat.format(itemData.begTime),
                    color = Color.White,
                    fontSize = 12.sp,
                )
                // This is built on every recomposition, but it is only read in the else branch
                // below.
                val content = buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(StringsHelper.getString("initiate_again"))
                    }
                }
                // Zero and above count as a running countdown, so 5 shows "waiting(5s)" and 0
                // still shows "waiting(0s)". Any negative value, such as -1, switches to the
                // "initiate again" link.
                if (countDown.value >= 0) {
                    Text(
                        text = "waiting(${countDown.value}s)",
                        color = Color(0xFFFFE642),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                    )
                } else {
                    Text(
                        text = content, color = Color(0xFFFFE642),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        // Clickable without ripple indication
                        modifier = Modifier.composed {
                            // Wrapping the modifier in composed lets remember run inside it, so
                            // each row keeps its own interaction source across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The handler receives the flow this row observes, so writing a
                                // value of zero or more to it flips this header back to the
                                // waiting text.
                                RecordRematchAction(this@InvitePKDialog, countDownFlow, itemData).invoke()
                            }
                        }
                    )
                }
            }
            // The body is at least 112dp tall even when the player rows are shorter. The white
            // rect drawn behind fills whatever bounds the column ends up with.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(min = 112.dp)
                    .drawBehind {
                        drawRect(Color.White)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both calls get the same item. The boolean picks the side, and with weight 1f
                    // on each, the two sides split the width left over after the 44dp VS image
                    // evenly.
                    InvitePKRecordUserInfoItem(
                        itemData,
                        Modifier
                            .weight(1f)
                            .padding(start = 14.dp),
                        true
                    )

                    Image(
                        painter = painterResource(id = R.drawable.icon_pk_vs),
                        contentDescription = null,
                        modifier = Modifier
                            .width(44.dp)
                            .height(38.dp)
                    )

                    // This is the false side, mirroring the true call above.
                    InvitePKRecordUserInfoItem(
                        itemData,
                        Modifier
                            .weight(1f)
                            .padding(start = 14.dp),
                        false
                    )
                }

                // Missing player data or a null pkPoint both become 0f. For example, a left score
                // of 30 with no right data gives the bar 30f against 0f.
                val leftPoint = itemData.leftPlayerData?.pkPoint?.toFloat() ?: 0f
                val rightPoint = itemData.rightPlayerData?.pkPoint?.toFloat() ?: 0f
                // The bar takes the raw left and right points in that order, so its left part
                // matches the true side drawn above.
                PKProgressView(
                    leftPoint,
                    rightPoint,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                )
            }
        }

    }


    @Composable
    fun InvitePKRecordUserInfoItem(
        itemData: PkResultResp?,
        modifier: Modifier,
        isLeft: Boolean
    ) {
        // isLeft chooses which player the whole row shows. A null itemData gives a null
        // playerData, so every text falls back and the badge logic still runs.
        val playerData = if (isLeft) itemData?.leftPlayerData else itemData?.rightPlayerData
        val userAvatar = playerData?.userInfo?.avatar
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // A 40dp square clipped with a 20dp corner radius is a circle. The border colour tells
            // the sides apart: pink for left, blue for right.
            AsyncImage(
                model = userAvatar,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .border(
                        1.5.dp,
                        Color(if (isLeft) 0xFFFF3A7F else 0xFF5581FF),
                        RoundedCornerShape(20.dp)
                    )
            )
            // weight(1f, true) makes the text column fill the row width left over after the
            // avatar.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f, true)
            ) {
                val text1 = playerData?.userInfo?.nickname ?: "--"
                Text(
                    text = text1,
                    color = colorResource(R.color.color_333333),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(2.dp))
                val text2 = playerData?.userInfo?.uid
                Text(
                    text = "ID: $text2",
                    color = colorResource(R.color.color_999999),
                    fontSize = 10.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(3.dp))
                val winDW = 28.dp
                val winDH = 16.dp
                // Win/lose badge when there is a winner, draw badge otherwise
                val drawableRes = itemData?.winnerUserId?.let {
                    val isLeftUserId = playerData?.userInfo?.userId
                    // The name isLeftUserId stands for whichever side is shown, not only the left.
                    // For example, with winnerUserId 7, a left userId of 7 shows win and a right
                    // userId of 9 shows lose. A null playerData never equals the winner id, so
                    // that side shows lose.
                    if (isLeftUserId == it) {
                        R.drawable.icon_pk_record_win
                    } else {
                        R.drawable.icon_pk_record_lose
                    }
                } ?: R.drawable.icon_pk_draw
                // The badge is drawn at a fixed 28x16dp and cropped to fill that box.
                Image(
                    painterResource(id = drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .width(winDW)
                        .height(winDH),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    @Composable
    fun InvitePKPage(viewModel: InvitePKViewModel, inviteType: InviteType) {
        // Only RECOMMEND has a branch, so any other InviteType value draws nothing here.
        when (inviteType) {
            InviteType.RECOMMEND -> {
                val pagingData = viewModel.recommendPagingData.collectAsLazyPagingItems()
                // The same paging items feed the list and InvitePKPage1. this here is the dialog
                // instance.
                SwipeRefreshList(pagingData) {
                    with(InvitePKListContent(pagingData, this@InvitePKDialog)) { Content() }
                }
            }
        }
    }

    @Composable
    fun SearchResultView(viewModel: InvitePKViewModel) {
        // The state holds a nullable paging flow. While it is null, the early return below leaves
        // the view empty.
        val searchResult = viewModel.searchResultFlow.collectAsState().value
        val searchResultPagingData = searchResult?.collectAsLazyPagingItems()
        if (null == searchResultPagingData) {
            return
        }
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Text(
                text = StringsHelper.getString("search_results"),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(R.color.color_8A8F99),
                fontSize = 14.sp
            )
            // The same paging items go to the list and to SearchResultItem, together with the
            // enclosing Column's scope.
            SwipeRefreshList(searchResultPagingData) {
                SearchResultItemsBuilder(searchResultPagingData, this@InvitePKDialog)(this)
            }
        }
    }


    /**
     * The model is a parameter rather than one of the fields above; collectAsState makes this
     * function recompose whenever searchQuery emits a new value.
     */
    @Composable
    fun SearchView(model: InvitePKViewModel) {

        // 定义状态变量，存储搜索框的输入文本
        val queryState = model.searchKeyword.collectAsState()
        val query by queryState
        // Children stack top to bottom in this order: header, search row, history, results, all
        // centred horizontally within 16dp side padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box rather than a Row lets the back icon sit at the start while the title is
            // centred on the full width, independent of the icon's size.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
            ) {
                // 返回图标
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // The tap only forwards to the model; nothing in this lambda closes
                            // the dialog.
                            ShowInviteTabClick(model).invoke()
                        },
                )
                // 顶部标题文字
                Text(
                    text = StringsHelper.getString("search_host"),
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.color_333333),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // 使用 Row 布局将搜索框和搜索按钮放在一行
            Row(
                modifier = Modifier
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 显示搜索输入框
                BasicTextField(
                    value = query,  // 绑定到 query 状态
                    onValueChange = SearchKeywordChangeHandler(model),  // 更新 query 状态
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1f)  // 让输入框占据剩余空间
                        .fillMaxHeight()
                        .background(color = Color(0xFFF9F9F9), shape = RoundedCornerShape(8.dp)),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Compose draws the editable text only where decorationBox invokes
                            // innerTextField, so removing this call leaves an empty field that
                            // still takes focus.
                            innerTextField()  // 渲染实际的输入框
                        }
                    },
                    singleLine = true,  // 强制单行输入
                    maxLines = 1,  // 限制输入行数为1行
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search  // 设置键盘样式为搜索按钮
                    )
                )

                // 搜索按钮
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .wrapContentWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ), shape = RoundedCornerShape(25.dp))
                        .padding(horizontal = 12.dp)
                        .noRippleClickable {
                            // Searches the typed ID and puts the keyword into the history.
                            SearchClick(queryState, model).invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // This label is a literal, whereas the header title is looked up through
                    // StringsHelper.
                    Text(
                        text = "search",
                        fontSize = 14.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // 搜索历史
            HistoryView(model)

            // 搜索结果
            SearchResultView(model)
        }
    }

    /**
     * Starts a random match, or cancels the running one while its countdown shows.
     */
    private fun matchButtonClick() {
        if (pkViewModel.elapsedSeconds.value < 0) MatchRandomClick(this).invoke() else MatchButtonLaunch(this).invoke()
    }

    /**
     * 匹配按钮
     */
    @Composable
    fun matchButton() {
        // collectAsState subscribes to elapsedSeconds, so each new value recomposes this button
        // and flips between the two branches below.
        val count = pkViewModel.elapsedSeconds.collectAsState()
        // A negative value means no match is running: show the start button,
        // otherwise show the cancel button with the running seconds.
        if (count.value < 0) {
            // Both branches use the same padding and 107 by 32 size, so the button does not move
            // or resize when the state flips.
            Box(modifier = Modifier
                .padding(0.dp, 28.dp, 0.dp, 12.dp)
                .width(107.dp)
                .height(32.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080)
                        )
                    ), RoundedCornerShape(25)
                )
                .composed {
                    // composed gives remember a composition scope, so the interaction source lasts
                    // across recompositions; indication = null drops the ripple on tap.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) { matchButtonClick() }
                }, contentAlignment = Alignment.Center) {
                // The label text is looked up through StringsHelper by the "match_now" key.
                Text(
                    text = StringsHelper.getString("match_now"),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
            }
        } else {
            Box(modifier = Modifier
                .padding(0.dp, 28.dp, 0.dp, 12.dp)
                .width(107.dp)
                .height(32.dp)
                .background(
                    Color.White, RoundedCornerShape(25)
                )
                .composed {
                    // This is the same handler as the start branch, so the tap's meaning as start
                    // or cancel is decided inside matchButtonClick.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) { matchButtonClick() }
                }, contentAlignment = Alignment.Center) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_FF4290),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The cancel label is bold at 14sp, while the counter appended after
                            // it keeps the same colour at a smaller 10sp.
                            append(StringsHelper.getString("cancel"))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_FF4290),
                                fontSize = 10.sp
                            )
                        ) {
                            // With a value of 7 this appends "  7s"; a value of 0 still shows "0s"
                            // here, since only negative values switch to the start button.
                            append("  ${count.value}s")
                        }
                    })
            }
        }
    }


    // Search history section: a header row with a clear button, followed by the history entries.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun HistoryView(model: InvitePKViewModel) {
        // observeAsState subscribes to the LiveData while this composable is on screen, so each
        // new list triggers a recomposition; the value stays null until the LiveData has emitted.
        val historyData = model.searchHistory.observeAsState()
        // Returns before drawing anything when the list is null or empty, so the header and clear
        // button show only while at least one entry exists; once the model publishes an empty
        // list, the whole section disappears on the next recomposition.
        if (historyData.value.isNullOrEmpty()) return/* search history */
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 18.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = StringsHelper.getString("history"),
                    color = colorResource(id = R.color.color_8A8F99),
                    fontSize = 16.sp
                )

                // indication = null turns off the ripple, and remember keeps one interaction
                // source across recompositions; the click only asks the model to clear, and the
                // screen changes through the observed LiveData.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { HistoryClearAction(model).invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes after size, so the 6dp end gap lies inside the 14dp box and
                    // leaves 8dp of width for the icon itself.
                    Image(
                        painter = painterResource(id = R.drawable.icon_clear),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(end = 6.dp)
                    )

                    Text(
                        text = StringsHelper.getString("clear_up"),
                        color = colorResource(id = R.color.color_C2C2C5),
                        fontSize = 14.sp
                    )
                }
            }

            // Entries wrap onto new lines when the width runs out, with 10dp between neighbours.
            FlowRow(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The safe call is required because the state's type is nullable; entries render
                // in list order, each given the model.
                historyData.value?.forEach { item ->
                    ItemView(item, model)
                }
            }
        }
    }


    /**
     * Lays out the whole dialog body in a 15dp-padded column; the caller supplies the view model
     * that is forwarded to every page.
     */
    @Composable
    fun InviteView(viewModel: InvitePKViewModel) {
        // rememberPagerState keeps the current page across recompositions; the same state object
        // must reach both tabRowView and viewPager to keep them linked.
        var viewPagerState: PagerState = rememberPagerState { tabConfig.titleList.size }
        Column(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Header row: the title takes weight 1f, so it gets all the width left after the three
            // fixed 20dp icons and their padding.
            Row(
                modifier = Modifier.padding(vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringsHelper.getString("initiate_pk"),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontSize = 16.sp,
                )
                // Search icon; the last icon uses start padding only, so it sits flush with the
                // column's right padding.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .size(20.dp)
                        // click without ripple
                        .composed {
                            // composed is needed because remember can only run in a composable
                            // context, which gives each icon its own interaction source.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                SearchPopAction(viewModel).invoke()
                            }
                        },
                    contentScale = ContentScale.FillBounds
                )
                // Record icon, built with the same ripple-free click modifier as the search icon.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_record),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .size(20.dp)
                        .composed {
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                RecordAction(viewModel).invoke()
                            }
                        },
                    contentScale = ContentScale.FillBounds
                )
                // Settings icon; its click handler is built the same way.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .size(20.dp)
                        .composed { NoRippleClickableSetting(viewModel)(this) },
                    contentScale = ContentScale.FillBounds
                )

            }
            // Banner row, at least 72dp tall and growing with its content; the gradient is drawn
            // inside an 8dp rounded shape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 72.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0x3BFF56D3),
                                Color(0x3BFF807F)
                            )
                        ),
                        RoundedCornerShape(8.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the tip text take whatever width is left after the 120dp box on
                // the right.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 15.dp),
                ) {
                    Text(
                        text = StringsHelper.getString("randomly_pk_tip"),
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                }
                // Fixed 120dp box; children are centred unless they set their own alignment.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Pinned to the bottom centre of the box, 66x45dp, with 4dp end padding.
                    Image(
                        painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_invite_face),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .width(66.dp)
                            .height(45.dp)
                            .align(
                                alignment = Alignment.BottomCenter
                            ),
                    )
                    // Declared after the image, so inside the Box it is drawn on top of the face
                    // image.
                    matchButton()
                }
            }

            // The clip and the background use the same top-rounded 16dp shape, so both the tab
            // content and the fill are cut to the rounded corners.
            tabRowView(
                tabConfig = tabConfig,
                pagerState = viewPagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(
                        Color(0xFF9779F2),
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                true
            )

            // weight(1f) gives the pager the column's remaining height; the page index is looked
            // up in the same titleList that the tab row uses.
            viewPager(tabConfig.titleList, viewPagerState, Modifier.fillMaxWidth().weight(1f)) { page, _ ->
                InviteType.values().first { tabConfig.titleList[page] == it.title }.apply {
                    // Inside apply, this is the matched InviteType, so each page is rendered for
                    // its own invite type.
                    InvitePKPage(viewModel, this)
                }
            }
        }
    }
}
