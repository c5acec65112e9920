/*
 * Shows a paged list of buyer records for a diamond seller, fed by DSBuyerVM's recordLiveData, and
 * asks for the next page when scrolling stops at the last item. When scrolling stops, the first
 * visible position and its offset are saved into the recordDataMap entry for currentRecordKey().
 * Each emitted record set carries a scrollIndex and scrollOffset, and the list jumps back to them.
 * The inner adapter draws each record in one of two layouts, chosen by whether selectedTabKey is
 * "buyer_daily". Its view holders post a transfer request to DiamondSellerVM or open a user card
 * on click, while errors show a toast and reset the loading footer.
 */
package com.fensara.live.biz.ds.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.ds.DiamondSellerItemDecoration
import com.fensara.live.biz.ds.DiamondSellerVM
import com.fensara.live.biz.live.DiamondSellerBuyerRecord
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.countryFlagRes
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatDiamond
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.loadAvatar
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.widget.RoundRectDrawable

class DiamondSellerRecFragment : BaseFragment() {

  private val buyerVM by lazy { ViewModelProvider(requireActivity())[DSBuyerVM::class.java] }
  private val diamondSellerVM by lazy { ViewModelProvider(requireActivity())[DiamondSellerVM::class.java] }
  var recyclerView: RecyclerView? = null
  /**
   * Created on first access inside onCreateView, because SellerRecAdapter calls requireContext()
   * when it is built and so needs the fragment to be attached.
   */
  private val adapter by lazy { SellerRecAdapter() }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_diamond_seller_rec, container, false)
    recyclerView = view.findViewById(R.id.rv_seller_rec)
    val layoutManager = LinearLayoutManager(requireContext())
    recyclerView?.layoutManager = layoutManager
    recyclerView?.adapter = adapter
    recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Paging and position saving run only once the list settles, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
          val totalItemCount = adapter.itemCount
          // With an itemCount of 20, a last visible position of 19 meets 19 >= 19 and triggers the
          // next-page request.
          if (lastVisiblePosition >= totalItemCount - 1) {
            // The footer switches to LOADING only when requestNextPage returns true; on false the
            // footer is left as it is.
            if (buyerVM.requestNextPage()) {
              adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.LOADING)
            }
          }
          // Remember the first visible item and its offset for the current record list
          val firstChild = this@DiamondSellerRecFragment.recyclerView?.getChildAt(0)
          if (firstChild != null) {
            this@DiamondSellerRecFragment.recyclerView?.layoutManager?.let { manager ->
              val position = manager.getPosition(firstChild)
              val top = firstChild.top
              // If the map has no entry for the current key, the position is simply not saved.
              buyerVM.recordCache[buyerVM.currentTabKey]?.let { data ->
                data.scrollIndex = position
                data.scrollOffset = top
              }
            }
          }
        }
      }
    })
    recyclerView?.addItemDecoration(DiamondSellerItemDecoration(60.dp.toInt()))
    // hasMore, the mode and the footer status are set before records, so any redraw caused by
    // assigning records already sees the current tab mode.
    buyerVM.recordLiveData.observe(viewLifecycleOwner) {
      adapter.hasLoadMore = it.hasMore
      adapter.dailyBuyerMode = buyerVM.currentTabKey == "buyer_daily"
      adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.DEFAULT)
      adapter.setData(it.records)
      // A negative index is clamped to 0, while the offset is restored as saved; for example, a
      // saved top of -35 puts that item's top edge 35 px above the list's top again.
      val scrollIndex = if (it.scrollIndex <= 0) 0 else it.scrollIndex
      val scrollOffset = it.scrollOffset
      (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(scrollIndex, scrollOffset)
    }
    // Clearing isLoadingMore and the footer status lets the next idle scroll at the end try the
    // request again.
    buyerVM.errorLiveData.observe(viewLifecycleOwner) {
      ToastUtils.showToast(it)
      adapter.setLoadMoreStatus(BaseEmptyAdapter.LoadMoreStatus.DEFAULT)
    }
    // Starts the first page load; its return value is ignored, so the footer stays in its default
    // state until data or an error arrives.
    buyerVM.requestNextPage()
    return view
  }
  /**
   * An inner class, so it can reach the fragment's view models, requireContext() and
   * requireActivity().
   */
  inner class SellerRecAdapter : BaseEmptyAdapter<DiamondSellerBuyerRecord, BaseViewHolder>(requireContext()) {
    var dailyBuyerMode: Boolean = false

    init {
      // Starts by assuming more data exists; each record emission replaces this with the value
      // from the response.
      hasLoadMore = true
    }

    override fun getItemLayoutRes(viewType: Int): Int {
      return R.layout.item_diamond_seller_rec
    }

    override val emptyIconRes: Int
      get() = com.fensara.live.R.drawable.ic_party_task_empty

    override fun onCreateItemViewHolder(
      view: View,
      parent: ViewGroup,
      viewType: Int
    ): BaseViewHolder {
      return ViewHolder(view)
    }

    override fun createEmptyViewHolder(
      view: View,
      parent: View
    ): BaseViewHolder {
      // Reuses the base empty holder and only recolours its message text.
      val emptyViewHolder = super.createEmptyViewHolder(view, parent) as BaseEmptyAdapter<*, *>.EmptyViewHolder
      emptyViewHolder.emptyText?.setTextColor(Color.parseColor("#FF999999"))
      return emptyViewHolder
    }

    override fun onBindItem(
      holder: BaseViewHolder,
      position: Int
    ) {
      val vh = holder as ViewHolder
      // A null item at this position leaves the holder as it is, without binding.
      val record = getItem(position) as DiamondSellerBuyerRecord? ?: return
      vh.userNameView.text = record.userInfo?.nickname
      vh.avatarView.loadAvatar(record.userInfo)
      vh.onlineTagView.setVisible(record.online == true)
      vh.goldIdView.text = record.userInfo?.userId
      val iconRes = record.userInfo?.level?.levelIconRes
      if (iconRes != null) {
        vh.levelView.setVisible(true)
        vh.levelView.setImageResource(iconRes)
      } else {
        vh.levelView.setVisible(false)
      }
      // countryFlagRes is read even when country is null, and the flag view is always shown.
      val flag = record.userInfo?.country.countryFlagRes
      vh.countryView.setVisible(true)
      vh.countryView.setImageResource(flag ?: 0)

      // Daily mode shows only the first-sale block; otherwise the info block shows the diamonds
      // sold, the transfer count and the last transfer time, and a missing amount or count is
      // shown as "0".
      if (dailyBuyerMode) {
        vh.firstSoldLayer.setVisible(true)
        vh.infoLayer.setVisible(false)
        vh.firstSoldValueView.text = (record.transferDiamond?.formatDiamond() ?: "0")
        vh.firstSoldTimeView.text = record.firstTransferTimeLabel
      } else {
        vh.infoLayer.setVisible(true)
        vh.firstSoldLayer.setVisible(false)
        vh.soldValueView.text = (record.transferDiamond?.formatDiamond() ?: "0")
        vh.transfersView.text = (record.transferCount ?: "0")
        vh.timeView.text = record.lastTransferTimeLabel
      }
    }

    /**
     * itemType comes from BaseEmptyAdapter and is handed to the base holder as is.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
      val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
      val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
      val countryView: ImageView = itemView.findViewById(R.id.iv_country)
      val levelView: ImageView = itemView.findViewById(R.id.iv_level)
      val goldIdView: TextView = itemView.findViewById(R.id.tv_gold_id)
      val onlineTagView: View = itemView.findViewById(R.id.v_online_tag)
      val soldValueView: TextView = itemView.findViewById(R.id.tv_sold_value)
      val transfersView: TextView = itemView.findViewById(R.id.tv_transfers)
      val timeView: TextView = itemView.findViewById(R.id.tv_time)
      val firstSoldTimeView: TextView = itemView.findViewById(R.id.tv_first_sold_time)
      val firstSoldValueView: TextView = itemView.findViewById(R.id.tv_first_sold_value)
      val firstSoldLayer: View = itemView.findViewById(R.id.layer_first_sold)
      val infoLayer: View = itemView.findViewById(R.id.layer_info)


      /**
       * Listeners are attached once per holder and look up the item at layoutPosition when
       * clicked, so a recycled holder acts on the record it currently shows.
       */
      init {
        val transferView = itemView.findViewById<TextView>(R.id.btn_transfer)
        transferView.text = StringsHelper.text("transfer")
        transferView.setDebouncedClickListener {
          // Nothing is posted when the record, its user info or its uid is missing.
          val record = getItem(this.layoutPosition) as DiamondSellerBuyerRecord?
          record?.userInfo?.userId?.let { uid ->
            diamondSellerVM.transferRequest.postValue(uid)
          }
        }
        // This layer_gold_id view is a local that shadows the goldIdView property, which is a
        // separate TextView.
        val goldIdView = this.itemView.findViewById<View>(R.id.layer_gold_id)
        goldIdView.setDebouncedClickListener {
          val record = getItem(this.layoutPosition) as DiamondSellerBuyerRecord?
          record?.userInfo?.userId?.let { goldId ->
            goldId.copyToClipboard(requireActivity(), "label")
          }
        }
        // Label texts are looked up through StringsHelper by key once per holder, not on every
        // bind.
        itemView.findViewById<TextView>(R.id.tv_time_label).text =
          StringsHelper.text("recent_transfer")
        itemView.findViewById<TextView>(R.id.tv_transfers_label).text =
          StringsHelper.text("transfers")
        itemView.findViewById<TextView>(R.id.tv_diamond_sold_label).text =
          StringsHelper.text("diamond_sold")
        itemView.findViewById<TextView>(R.id.tv_first_diamond_sold_label).text =
          StringsHelper.text("transfer")
        itemView.findViewById<TextView>(R.id.tv_first_sold_time_label).text =
          StringsHelper.text("first_sold")
        // Each holder builds its own rounded backgrounds: a grey card with white inner blocks and
        // a round green online dot.
        itemView.background =
          RoundRectDrawable.create(
            Color.parseColor("#FFF9F9F9"),
            10.dp
          )
        itemView.findViewById<View>(R.id.layer_info).background = RoundRectDrawable.create(
          Color.WHITE,
          10.dp
        )
        itemView.findViewById<View>(R.id.layer_first_sold)
          .background = RoundRectDrawable.create(Color.WHITE, 10.dp)
        onlineTagView.background =
          RoundRectDrawable.create(Color.parseColor("#FF39E32A"), 8.dp)
      }
    }
  }
}
