/*
 * Shows call records in a RecyclerView with an empty-state view, loading them on an IO thread and
 * refilling the adapter through a kind-0 ReceiveValueHandler. Long-pressing a row opens a popup to
 * remove that record or all records. Removal edits the adapter list at once, starts the storage
 * update in the background, and sets CallRecordDataManager's isUpdate so the next onResume reloads
 * from storage. Records are also reloaded whenever a CallRecordUpdateEvent arrives, and onResume
 * clears the stored missed-call count.
 */
package com.fensara.live.biz.im.callrecord

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.channel.receiveEvent
import com.facebook.appevents.codeless.SharedCallback
import com.mingu.live.R
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.base.BaseDBFragment
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.contact.CallbackConsumer
import com.fensara.live.biz.entity.CallRecordInfo
import com.fensara.live.biz.im.ImDataSubscriber
import com.fensara.live.events.CallRecordUpdateEvent
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.kit.UiHelpers

class FragmentCallRecord : BaseDBFragment() {

    /**
     * These stay null until onCreateView runs; the removal methods return early while adapter is
     * null.
     */
    var recyclerView: RecyclerView? = null
    var emptyView: View? = null
    var adapter: CallRecordRvAdapter? = null

    override fun getActivityPageName(): String = "FragmentCallRecord"

    override fun getLivePageName(): String = "call_record_stay"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView: View = inflater.inflate(R.layout._fragment_callrecord, container, false)
        (rootView.findViewById<View>(io.rong.sight.R.id.rc_empty_tv) as TextView).text = StringsHelper.get("call_record_empty")
        val empty = rootView.findViewById<View>(R.id.iv_empty)
        DrawableMachine.showImage(empty as ImageView, "_ic_callrecord_empty.png")

        recyclerView = rootView.findViewById(R.id.recycler)
        emptyView = rootView.findViewById(R.id.callrecord_empty)

        adapter = CallRecordRvAdapter(object : CallRecordRvAdapter.OnItemClick {
            override fun onItemClick(index: Int) {
                val info = adapter!!.items[index]
                if (info == null || !TextUtils.isEmpty(info.userId) == false) {
                    UiHelpers.showToast("open_failed", "getString(StringKey.open_failed)", ToastUtils)
                    return
                }
            }

            override fun onItemLongClick(itemView: View, index: Int, info: CallRecordInfo, x: Float, y: Float) {
                // Passing itemView as parent with attachToRoot false gives the popup layout params
                // without adding it to the row.
                val contentView = LayoutInflater.from(context).inflate(R.layout._popup_call_record, itemView as ViewGroup, false)
                contentView.background = DrawableMachine.createRoundedDrawable(context, ContextCompat.getColor(requireContext(), R.color.color_1A1A1A), 5)

                // The true flag makes the popup focusable, so it takes input until dismissed.
                val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    isOutsideTouchable = false
                    animationStyle = R.style.PWAS
                }

                // With NO_GRAVITY the touch coordinates are used as offsets from the window's
                // top-left, truncated to whole pixels, for example 120.7 becomes 120.
                popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, x.toInt(), y.toInt())

                // Both listeners keep the index and info captured at long-press time.
                contentView.findViewById<TextView>(R.id.tv_remove).setOnClickListener { removeRecord(index, info, popupWindow) }
                contentView.findViewById<TextView>(R.id.tv_remove_all).setOnClickListener { removeAllRecords(popupWindow) }
            }
        })

        recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = adapter

        initData()
        return rootView
    }

    fun initData() {
        loadRecords()

        // Reload the list whenever a call record update event arrives
        receiveEvent<CallRecordUpdateEvent> {
            loadRecords()
        }
    }

    /**
     * The work runs on an IO thread and is observed on the main thread; the kind-0 handler is the
     * ReceiveValueHandler branch that refills this fragment's adapter.
     */
    fun loadRecords() {
        val manager = CallRecordDataManager.Holder.instance
        val receiveValueHandler1 = ReceiveValueHandler(this, 0)
        val observable = Observable.create(ImDataSubscriber(manager, requireContext(), receiveValueHandler1, 1))
        val subscribedOn = observable.subscribeOn(Schedulers.io())
        subscribedOn.observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackConsumer(receiveValueHandler1, 1))
    }

    fun removeRecord(index: Int, info: CallRecordInfo, popupWindow: PopupWindow) {
        if (adapter == null) return

        // index must still be inside items, or removeAt throws IndexOutOfBoundsException.
        adapter!!.items.removeAt(index)
        adapter!!.notifyDataSetChanged()
        val manager = CallRecordDataManager.Holder.instance
        // Marks storage as changed so the next onResume reloads the list.
        manager.isUpdate = true
        // Mode 2 with the removed info; subscribe() has no consumer, so any result is discarded.
        Observable.create(ImDataSubscriber(manager, requireContext(), info, 2)).subscribeOn(Schedulers.io()).subscribe()
        UiHelpers.showToast("remove_successful", "getString(StringKey.remove_successful)", ToastUtils)

        // For example, removing the only row leaves size 0 and shows the empty view; this method
        // never hides it.
        if (adapter!!.items.size == 0) {
            setEmptyVisible(true)
        }
        popupWindow.dismiss()
    }

    private fun removeAllRecords(popupWindow: PopupWindow) {
        if (adapter == null) return

        adapter!!.items.clear()
        adapter!!.notifyDataSetChanged()
        val manager = CallRecordDataManager.Holder.instance
        manager.isUpdate = true
        // SharedCallback in mode 1 runs in the background with nothing observing its result.
        Observable.create(SharedCallback(manager, requireContext(), 1)).subscribeOn(Schedulers.io()).subscribe()
        UiHelpers.showToast("remove_all_successful", "getString(StringKey.remove_all_successful)", ToastUtils)

        // After clear() the size is always 0, so this branch always shows the empty view.
        if (adapter!!.items.size == 0) {
            setEmptyVisible(true)
        }
        popupWindow.dismiss()
    }

    override fun onResume() {
        super.onResume()

        val manager = CallRecordDataManager.Holder.instance
        // After a removal the list is reloaded; the event receiver registered by initData stays
        // in place.
        if (manager.isUpdate) {
            loadRecords()
            // The flag is cleared right after the asynchronous load is started, before its results
            // arrive.
            manager.isUpdate = false
        } else if (adapter != null) {
            // Without a pending change the current items are only redrawn.
            adapter!!.notifyDataSetChanged()
        }

        // Reset the stored missed call count once the call list is shown
        val callManager = MissCallCountManager.Holder.INSTANCE
        // Preferences are written only when the count is positive, so a zero count causes no
        // write.
        if (callManager.missCallCount > 0) {
            callManager.missCallCount = 0
            SharedPreferenceUtil.getPreferences(context, "SUGAR_DATA").edit().putInt("miss_call", 0).apply()
        }
    }

    fun setEmptyVisible(visible: Boolean) {
        // Before onCreateView sets emptyView this does nothing.
        emptyView?.run { this.visibility = if (visible) View.VISIBLE else View.GONE }
    }

}
