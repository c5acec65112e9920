/*
 * Shows the live sessions for one day, picked from a spinner of the last 30 UTC days, along with a
 * total-income value and a weekly summary card. onCreateView wires the views, fills the date list
 * and subscribes to the view model's flows. onViewCreated then requests the first date, so the
 * list must already be filled by that point. Each refresh or day change goes to
 * CharmFlowLiveFragmentVM, and its result flows signal when to read liveList back into the
 * adapter. LoadStateHelper turns each outcome into an error or empty panel, while the Compose card
 * reads weekValidFlow on its own.
 */
package com.live.user_center.wallet.charm_v2

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.allevo.business.live.flow.charm.adapter.TimeSpinnerAdapter
import com.live.user_center.wallet.charm_v2.adapter.CharmFlowLiveAdapter
import com.live.util.LoadStateHelper
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.databinding.MetuliveFragmentCharmFlowLiveBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.DividerItemDecoration

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CharmFlowLiveFragment : BaseCharmFlowFragment() {

    /**
     * viewModel
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to this fragment, so it survives configuration changes. It is built lazily on
        // first use without locking, which fits because every access here happens on the main
        // thread.
        ViewModelProvider(this)[CharmFlowLiveFragmentVM::class.java]
    }

    private lateinit var refreshLayout: BGARefreshLayout
    private lateinit var spinnerTimeAdapter: TimeSpinnerAdapter
    private lateinit var flowLiveAdapter: CharmFlowLiveAdapter
    private lateinit var tvTotalIncome: TextView
    private lateinit var layoutEmptyOrError: ViewGroup
    private lateinit var ivEmptyOrError: ImageView
    private lateinit var tvEmptyOrError: TextView

    /**
     * Holds the formatted day strings, with today at index 0. The spinner items are copied from it
     * in the same order, so a spinner position indexes directly into this list and is parsed back
     * to a date.
     */
    private val dayList = arrayListOf<String>()

    /**
     * Nullable until onCreateView assigns it. The refresh delegate and flow collectors therefore
     * go through ?. so that an early callback does nothing instead of failing.
     */
    private var loadStateHelper: LoadStateHelper? = null

    private lateinit var binding: MetuliveFragmentCharmFlowLiveBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.metulive_fragment_charm_flow_live,
            container,
            false
        )

        //根节点
        val rootNode = binding.root

        refreshLayout = rootNode.findViewById(R.id.refreshLayout)
        refreshLayout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {

            // A pull-down refresh first switches the state to LOADING and then asks the view model
            // to reload. The spinner is finished later, when loadingFlow emits.
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                loadStateHelper?.state = LoadStateHelper.LoadState.LOADING
                viewModel.refresh()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                // Loading more never reaches the view model from here. This callback only returns
                // false.
                return false
            }
        })

        App.app!!.resources
        val refreshViewHolder = BGANormalRefreshViewHolder(App.app, true).apply {
            setPullDownRefreshText(StringsHelper.getString("pull_down_refresh"))
            setRefreshingText(StringsHelper.getString("loading"))
            setReleaseRefreshText(StringsHelper.getString("release_to_refresh"))
            setLoadingMoreText(StringsHelper.getString("loading"))
        }
        refreshLayout.setRefreshViewHolder(refreshViewHolder)

        //直播间列表
        val rvFlowLive = rootNode.findViewById<RecyclerView>(R.id.rv_flow_live).apply {
            val linearLayoutManager = LinearLayoutManager(context)
            // Lets the layout manager recycle its item views when the RecyclerView is detached
            // from the window, instead of keeping them attached.
            linearLayoutManager.setRecycleChildrenOnDetach(true)
            layoutManager = linearLayoutManager

            flowLiveAdapter = CharmFlowLiveAdapter().apply {
                // Only taps on iv_bg_detail are reported. The listener reads the item at the
                // tapped position and opens its detail page with its channelId, times, income and title.
                addChildClickViewIds(R.id.iv_bg_detail)
                setOnItemChildClickListener(com.facebook.appevents.codeless.SharedCallback(this@CharmFlowLiveFragment, this, 0))
            }
            adapter = flowLiveAdapter

            addItemDecoration(DividerItemDecoration(8.dpToPx().toInt()))
        }

        //日期选择控件
        val spinnerTime = rootNode.findViewById<AppCompatSpinner>(R.id.spinner_time)
        // Starts empty. It is filled with dayList further down, after the dates have been
        // generated.
        spinnerTimeAdapter = TimeSpinnerAdapter(mutableListOf())
        spinnerTime.adapter = spinnerTimeAdapter
        spinnerTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The adapter is told the selected position first. The chosen string is then
                // parsed back with the same UTC pattern that formatDate used, and that single
                // instant is passed to setTime as both the start and the end.
                spinnerTimeAdapter.setSelectedPosition(position)

                val date = parseDate(dayList[position])
                viewModel.setTime(date.time, date.time)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // The drop-down spans the screen width minus 10dp on each side, and it opens 27dp below
        // the spinner.
        spinnerTime.dropDownWidth =
            (DisplayUtils.screenWidth(spinnerTime.context) - 10.dpToPx() * 2).toInt()
        spinnerTime.dropDownVerticalOffset = 27.dpToPx().toInt()
        // 通过反射取得下拉弹窗并设置其尺寸
        try {
            // Reads the spinner's private field mPopup, casts it to ListPopupWindow and sets
            // its height to 196dp. Any failure, such as the field being absent or a different
            // type, is caught and printed, so the spinner keeps its defaults.
            val fPopup: Field = AppCompatSpinner::class.java.getDeclaredField("mPopup")
            fPopup.isAccessible = true
            val pop = fPopup.get(spinnerTime) as ListPopupWindow
            pop.height = 196.dpToPx().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        //总收益
        tvTotalIncome = rootNode.findViewById(R.id.tv_total_income_value)

        //空页面的控件
        layoutEmptyOrError = rootNode.findViewById(R.id.layout_empty_or_error)
        ivEmptyOrError = rootNode.findViewById(R.id.iv_empty)
        tvEmptyOrError = rootNode.findViewById(io.rong.imkit.R.id.tv_empty)

        tvEmptyOrError.textSize = 14F
        tvEmptyOrError.setTextColor(0xFFE1E1E1.toInt())

        //生成默认日期
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // Both calendars start at the same millisecond in UTC, and the copy is then moved back 29
        // days. This makes it the oldest date offered.
        val sevenDateAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        sevenDateAgo.timeInMillis = currentDate.timeInMillis
        sevenDateAgo.add(Calendar.DAY_OF_YEAR, -29)

        // 异常时间矫正：如果当前时间比29天前还小，说明手机时间设置可能有问题。纠正后再向前生成日期
        if (currentDate < sevenDateAgo) {
            LogUtil.getInstance()
                .log("Live-Wallet-Charm-Detail—2", "the equipment time may be inaccurate or modified")
            // When this branch runs, the start is moved to the oldest date. The loop below then
            // adds nothing, and only the line after it adds an entry, giving a single date.
            currentDate.time = sevenDateAgo.time
        }

        // The time of day is identical on both calendars, so the walk ends exactly on
        // sevenDateAgo. Worked count: today, today-1, …, today-28 are added in 29 passes, and the
        // next line adds today-29, giving 30 entries with the newest first.
        dayList.clear()
        while (currentDate > sevenDateAgo) {
            dayList.add(formatDate(currentDate.time))
            currentDate.add(Calendar.DAY_OF_YEAR, -1)
        }
        dayList.add(formatDate(sevenDateAgo.time))
        spinnerTimeAdapter.items.addAll(dayList)
        spinnerTimeAdapter.notifyDataSetChanged()

        // errorCallback shows the no-internet text and image and clears any tint. idleCallback
        // shows the panel only when the adapter is empty, switching to the no-data image tinted
        // the same colour as the text set above.
        loadStateHelper = LoadStateHelper().apply {
            errorCallback = {
                setVisible(layoutEmptyOrError, true)
                tvEmptyOrError.text = StringsHelper.getString("list_no_internet")
                ivEmptyOrError.setImageResource(R.drawable.metulive_ic_default_list_no_internet)
                ivEmptyOrError.imageTintList = null
            }
            idleCallback = {
                val isEmpty = flowLiveAdapter.itemCount == 0
                setVisible(layoutEmptyOrError, isEmpty)
                if (isEmpty) {
                    tvEmptyOrError.text = StringsHelper.getString("no_more_data")
                    ivEmptyOrError.setImageResource(R.drawable.metulive_ic_empty_default_white)
                    ivEmptyOrError.imageTintList = ColorStateList.valueOf(0xFFE1E1E1.toInt())
                }
            }
        }

        // On each result the refresh spinner stops and the view model's current liveList is passed
        // to setList. The state is updated only after that, so a callback that checks
        // flowLiveAdapter.itemCount sees the new list. A true result becomes NOT_LOADING and false
        // becomes ERROR.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingFlow.collect {
                refreshLayout.endRefreshing()
                val list = viewModel.liveList.value
                flowLiveAdapter.setList(list)
                if (it) {
                    loadStateHelper?.state = LoadStateHelper.LoadState.NOT_LOADING
                } else {
                    loadStateHelper?.state = LoadStateHelper.LoadState.ERROR
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Ends the load-more spinner. The adapter gets the list only on true, and the load
            // state is left unchanged in either case.
            viewModel.loadMoreResultFlow.collect {
                refreshLayout.endLoadingMore()
                val list = viewModel.liveList.value
                if (it) {
                    flowLiveAdapter.setList(list)
                }
            }
        }

        // This collector is started with launch on the view's lifecycle scope. Each time change
        // from the view model begins a refresh on the refresh layout.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timeChangedFlow.collect {
                refreshLayout.beginRefreshing()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.totalCreditFlow.collect {
                // The total is formatted by formatAmount with false. The text is replaced on every
                // emission.
                tvTotalIncome.text = it.formatAmount(false)
            }
        }

        binding.cvWeek.setContent {
            WeekView()
        }

        // Hides the Compose host entirely while the weekly value is null. WeekView reads the same
        // flow, so the card's visibility and its content stay consistent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.weekValidFlow.collectLatest {
                setVisible(binding.cvWeek, it != null)
            }
        }

        return rootNode
    }

    @Composable
    private fun WeekView() {
        // collectAsState with no initial value only exists for StateFlow, so weekValidFlow holds a
        // current value. When that value is null, nothing is drawn.
        val value = viewModel.weekValidFlow.collectAsState()
        value.value?.let {
            // Any missing count is shown as "--". The unit is appended with no space, so a
            // validLiveDay of 3 renders as "3Day".
            val validLiveDay = it.validLiveDay ?: "--"
            val validPartyDay = it.validPartyDay ?: "--"
            val validLiveHour = it.validLiveHour ?: "--"
            val validPartyHour = it.validPartyHour ?: "--"
            Row(modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()) {
                // Two items share the row, split by a 5dp gap. The first shows live and party
                // days, and the second shows live and party hours.
                WeekItemView(
                    title = "Weekly Valid Days",
                    liveText = "$validLiveDay" + "Day",
                    partyText = "$validPartyDay" + "Day"
                )
                Spacer(modifier = Modifier.width(5.dp))
                WeekItemView(
                    title = "Weekly Valid Duration",
                    liveText = "$validLiveHour" + "Hours",
                    partyText = "${validPartyHour ?: "--"}" + "Hours"
                )
            }
        }
    }

    @Composable
    private fun RowScope.WeekItemView(
        title: String,
        liveText: String,
        partyText: String
    ) {
        // The RowScope receiver is what makes weight(1F) available, so each call takes an equal
        // share of the row's width. fillMaxHeight follows the height of the cvWeek host.
        Column(
            modifier = Modifier
                .weight(1F)
                .fillMaxHeight()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFF4DB1FF).copy(alpha = 0.24F),
                            Color(0xFFC67FFF).copy(alpha = 0.24F),
                        )
                    ), shape = RoundedCornerShape(11.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = title,
                color = colorResource(id = R.color.color_333333),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The white inner card takes all the height left under the title. It centres its two
            // rows vertically.
            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1F)
                    .background(Color.White, RoundedCornerShape(6.dp)),
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon box and the text both have weight 1 and are separated by 8dp. Each
                    // therefore gets about half of the remaining width, with the icon centred in
                    // its half.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1F),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_live_progress_title_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .width(30.dp)
                                .height(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = liveText,
                        modifier = Modifier
                            .weight(1F),
                        color = colorResource(id = R.color.color_333333)
                            .copy(alpha = 0.6F),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
                // Same layout as the row above, but with the party icon and partyText.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1F),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .width(30.dp)
                                .height(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = partyText,
                        modifier = Modifier
                            .weight(1F),
                        color = colorResource(id = R.color.color_333333)
                            .copy(alpha = 0.6F),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
            // This 4dp gap is the bottom padding of the item, inside the gradient.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }

    /**
     * Shows the list for today by default. This relies on dayList having been filled by
     * onCreateView, which always runs before this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //默认选择列表中的第一个日期（当天）
        val date = parseDate(dayList[0])
        viewModel.setTime(date.time, date.time)
    }

    /**
     * 日期格式为 yyyy/MM/dd（UTC）
     * 阿语使用 Locale.US
     */
    @SuppressLint()
    private fun parseDate(date: String): Date {
        // Chooses Locale.US when the language string is "ar", and the default locale otherwise.
        // This must stay identical to formatDate, or strings produced there may no longer parse
        // here.
        val dateFormat = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }
        // Parsing in UTC gives midnight UTC of that day, which matches the UTC calendars the
        // strings were built from.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC+0")
        // SimpleDateFormat.parse throws ParseException on text it cannot read, so strings that did
        // not come from formatDate will fail here.
        return dateFormat.parse(date)!!
    }

    /**
     * 日期格式为 yyyy/MM/dd（UTC）
     * 阿语使用 Locale.US
     */
    @SuppressLint()
    private fun formatDate(date: Date): String {
        // Uses the same locale and pattern choice as parseDate, so each string added to dayList
        // can be parsed back to its day.
        val dateFormat = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }
        // Formatting in UTC means the day shown matches the UTC calendar day, whatever the
        // device's own time zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC+0")
        return dateFormat.format(date)
    }

    companion object
}
