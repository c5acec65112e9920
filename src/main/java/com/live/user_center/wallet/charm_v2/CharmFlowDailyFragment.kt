/*
 * Shows a spinner of the last 30 UTC days above a child income fragment, and sends the chosen
 * day's midnight UTC timestamp as both start and end to the child's view model. onViewCreated
 * fills dayLabels before it adds the child, because the lazy incomeFragment reads the first label
 * when it is created. formatDate and parseDate use the same pattern and zone, so every label
 * parses back to its day's midnight.
 */
package com.live.user_center.wallet.charm_v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.ViewModelProvider

import com.allevo.business.live.flow.charm.adapter.TimeSpinnerAdapter
import com.mingu.live.R
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CharmFlowDailyFragment : BaseCharmFlowFragment() {

    private lateinit var spinnerTimeAdapter: TimeSpinnerAdapter
    private val dayLabels = ArrayList<String>()

    /**
     * Scoped to the child fragment, so this is the same view model instance the child uses; its
     * first access creates incomeFragment.
     */
    private val incomeViewModel: CharmFlowIncomeFragmentVM by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(incomeFragment)[CharmFlowIncomeFragmentVM::class.java]
    }

    /**
     * Reuses a child already registered under the tag, otherwise creates one for the newest day at
     * index 0, so dayLabels must be filled first.
     */
    internal val incomeFragment by lazy {
        (childFragmentManager.findFragmentByTag("income_daily") as? CharmFlowIncomeFragment) ?: run {
            val timestamp = parseDate(dayLabels.first()).time
            CharmFlowIncomeFragment.newInstance(timestamp, timestamp, "day")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spinner = view.findViewById<AppCompatSpinner>(R.id.spinner_time)
        spinnerTimeAdapter = TimeSpinnerAdapter(ArrayList())
        spinner.adapter = spinnerTimeAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter's items are a copy of dayLabels in the same order, so position
                // indexes both.
                spinnerTimeAdapter.selectedPosition = position
                parseDate(dayLabels[position]).also {
                    incomeViewModel.setTime(it.time, it.time)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // 设置列表宽度
        spinner.dropDownWidth = (DisplayUtils.screenWidth(spinner.context) - 10.dp * 2).toInt()
        // 设置偏移量
        spinner.dropDownVerticalOffset = 27.dp.toInt()
        // 获取AppCompatSpinner中的私有成员变量mPopup
        try {
            // Reads the spinner's private field mPopup as a ListPopupWindow and sets its height to
            // 196dp; if the field is missing or has another type, the error is only printed and
            // the spinner keeps its default popup.
            val field = AppCompatSpinner::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val popup = field.get(spinner) as ListPopupWindow
            // 调整下拉弹窗
            popup.height = 196.dp.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //填充时间
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // Starts as a copy of today and moves back 29 days, so the two ends span 30 days
        // inclusive.
        val last30day = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        last30day.timeInMillis = today.timeInMillis
        last30day.add(Calendar.DAY_OF_YEAR, -29);
        //如果最早时间比当前时间快，说明本地时间不对
        if (today < last30day) {
            LogUtil.getLogger().w("Live-Wallet-Charm-Detail\u20142", "the equipment time may be inaccurate or modified")
            today.time = last30day.time
        }
        dayLabels.clear()
        // Adds today, then each earlier day while it stays after last30day: 29 labels, newest
        // first, with the 30th added just below.
        while (today > last30day) {
            dayLabels.add(formatDate(today.time))
            today.add(Calendar.DAY_OF_YEAR, -1)
        }
        //把最早时间加进去
        dayLabels.add(formatDate(last30day.time))
        spinnerTimeAdapter.items.addAll(dayLabels)
        spinnerTimeAdapter.notifyDataSetChanged()
        if (!incomeFragment.isAdded) childFragmentManager.beginTransaction().apply {
            // The tag matches the lookup in incomeFragment.
            add(R.id.flow_container, incomeFragment, "income_daily")
            commit()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: Date): String {
        // For the ar language, labels use US locale digits; every other language uses the default
        // locale.
        val sdf = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }.apply {
            timeZone = TimeZone.getTimeZone("UTC+0")
        }
        return sdf.format(date)
    }

    private fun parseDate(s: String): Date {
        val sdf = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }.apply {
            timeZone = TimeZone.getTimeZone("UTC+0")
        }
        // Input always comes from formatDate with the same pattern and zone, so parsing yields
        // that day's midnight UTC.
        return sdf.parse(s)!!
    }


    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.metulive_fragment_charm_flow_weekly_or_day, container, false)
    }

}
