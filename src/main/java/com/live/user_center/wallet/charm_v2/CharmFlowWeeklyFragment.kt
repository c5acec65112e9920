/*
 * Lists the last thirty Monday-to-Sunday weeks, newest first, as "start-end" labels in a spinner,
 * and shows income for the chosen week in a child income fragment. The labels are both the display
 * text and the data: each selection is parsed back into two dates and pushed into the view model
 * that belongs to that child fragment. onViewCreated must fill weekLabels before the child
 * fragment is first requested, because creating it reads the newest label. Formatting and parsing
 * use the same pattern and time zone, so every label turns back into the dates it was built from.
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
import com.fensara.live.utils.dpToPx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CharmFlowWeeklyFragment : BaseCharmFlowFragment() {

    /**
     * Assigned in onViewCreated. Its items follow weekLabels in the same order, so one spinner
     * position picks the same week in both lists.
     */
    lateinit var spinnerTimeAdapter : TimeSpinnerAdapter
    var weekLabels = arrayListOf<String>()

    /**
     * Scoped to the child fragment, so setTime reaches the same model that fragment reads.
     */
    private val incomeViewModel: CharmFlowIncomeFragmentVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(incomeFragment).get<CharmFlowIncomeFragmentVM>(
            CharmFlowIncomeFragmentVM::class.java)
    }

    /**
     * Reuses a child fragment already restored under the tag. Otherwise it builds one for
     * weekLabels.first(), which throws if the list is still empty when this is first read.
     */
    internal val incomeFragment: CharmFlowIncomeFragment by lazy {
        (childFragmentManager.findFragmentByTag("income_weekly") as? CharmFlowIncomeFragment)
            ?: run {
                val (start, end) = parseWeekRange(weekLabels.first())
                CharmFlowIncomeFragment.newInstance(
                    start.time,
                    end.time,
                    "week",
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.metulive_fragment_charm_flow_weekly_or_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spinner = view.findViewById<AppCompatSpinner>(R.id.spinner_time)
        spinnerTimeAdapter = TimeSpinnerAdapter(arrayListOf())
        spinner.adapter = spinnerTimeAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                spinnerTimeAdapter.setSelectedPosition(position)
                // The position indexes weekLabels because the adapter was filled from it in the
                // same order.
                val (start,end) = parseWeekRange(weekLabels[position])
                incomeViewModel.setTime(start.time,end.time)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The drop-down spans the screen width minus 10dp on each side.
        spinner.dropDownWidth = (DisplayUtils.screenWidth(spinner.context) - dpToPx(10) * 2).toInt()
        spinner.dropDownVerticalOffset = dpToPx(27).toInt()
        // Adjusts the spinner's internal popup window, reached through its private field
        try {
            val popupField = AppCompatSpinner::class.java.getDeclaredField("mPopup")
            popupField.isAccessible = true
            val listPopup = popupField.get(spinner) as ListPopupWindow
            listPopup.height = dpToPx(196).toInt()
        } catch (e: Exception) {
          e.printStackTrace()
        }

        // With Monday as the first day of the week, setting the weekday to Sunday moves to the end
        // of the current week. A Wednesday moves four days ahead and keeps its time of day.
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        today.firstDayOfWeek = Calendar.MONDAY
        today[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        val deadline = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        deadline.timeInMillis = today.timeInMillis
        deadline.firstDayOfWeek = Calendar.MONDAY
        deadline[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        // Twenty-nine weeks back from that Sunday.
        deadline.add(Calendar.WEEK_OF_YEAR, -29)

        if (today < deadline) {
            LogUtil.getInstance().w("Live-Wallet-Charm-Detail\u20142","the equipment time may be inaccurate or modified")
            today.time = deadline.time
        }
        // Adds weeks 0 through 28. The deadline week is added after the loop, which makes thirty
        // labels.
        weekLabels.clear()
        while (today > deadline) {
            weekLabels.add(formatWeekRange(today.time))
            today.add(Calendar.WEEK_OF_MONTH, -1)
        }
        weekLabels.add(formatWeekRange(deadline.time))
        spinnerTimeAdapter.items.addAll(weekLabels)
        spinnerTimeAdapter.notifyDataSetChanged()

        // The child fragment is created here, only after weekLabels has been filled.
        if (!incomeFragment.isAdded) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.flow_container,incomeFragment,"income_weekly")
                commit()
            }
        }
    }

    private fun parseWeekRange(weekRange: String): Pair<Date, Date> {
        // Splitting on "-" yields exactly two parts because the date pattern uses only slashes.
        val parts = weekRange.split("-")
        val startDateString = parts[0]
        val endDateString = parts[1]
        // Under Arabic, Locale.US keeps ASCII digits, so the string matches what formatWeekRange
        // wrote and parses back.
        val sdf: SimpleDateFormat = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }
        sdf.timeZone = TimeZone.getTimeZone("UTC+0")
        val startDate = sdf.parse(startDateString)!!
        // Both dates parse to midnight, so end marks the start of the Sunday, not its end.
        val endDate = sdf.parse(endDateString)!!
        return startDate to endDate
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatWeekRange(endDate: Date): String {
        // Six days of 86,400,000 ms each is 518,400,000 ms, which fits in an Int. Subtracting it
        // from the Sunday gives that week's Monday at the same time of day.
        val startDate = Date(endDate.time - 6 * 24 * 60 * 60 * 1000)
        val sdf: SimpleDateFormat = if ("ar" == requireContext().getString(R.string.language)) {
            SimpleDateFormat("yyyy/MM/dd", Locale.US)
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }
        sdf.timeZone = TimeZone.getTimeZone("UTC+0")
        return "${sdf.format(startDate)}-${sdf.format(endDate)}"
    }

    companion object

}
