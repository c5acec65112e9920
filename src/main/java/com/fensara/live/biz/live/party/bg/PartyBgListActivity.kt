/*
 * Shows the party room backgrounds in a two-column grid and lets the user apply or buy one. On
 * create, the list is fetched from the server into BgListAdapter, and the item the server flags as
 * in use is selected. Applying a background outside a room hands the item back as the activity
 * result. Inside a room it calls the server, then updates the local using flags and the selection,
 * and publishes the change on EventCenter.partyBgRelay. Buying runs two suspending dialogs in a
 * row, price then confirmation, and then refetches the list.
 */
package com.fensara.live.biz.live.party.bg

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.onClick
import com.fensara.live.app.EventCenter
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.PartyBgInfo
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isShowing
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.showSafely
import com.fensara.live.widget.DividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * the `background List` page in party
 */
class PartyBgListActivity : BaseActivity() {
    /**
     * Assigned while the RecyclerView is set up in onCreate. The span lookup and fetchData both
     * read it, which is why fetchData is launched only at the end of onCreate.
     */
    private lateinit var listAdapter: BgListAdapter
    /**
     * Lazy, so the ViewModel is first requested on the first purchase, once the activity exists.
     */
    private val vm by lazy { ViewModelProvider(this).get(BgListViewModel::class.java) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The content draws under the transparent status bar, so the back button's margin below is
        // pushed down to stay clear of it.
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setImmersive(this, true)
        setContentView(R.layout.minglive_activity_party_bg_list)
        findViewById<ImageView>(R.id.iv_back).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Adds the status bar height to the margin from the layout. For example, an 8px margin
            // and a 24px bar give 32px.
            params.topMargin = params.topMargin + StatusBarHelper.getStatusBarHeight(context)
            this.layoutParams = params
            onClick { onBackPressed() }
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = StringsHelper.getString("party_room_bg_list_title")
        }
        findViewById<RecyclerView>(R.id.rv_list).apply {
            listAdapter = BgListAdapter(context).apply {
                // The index is the adapter position of the tapped item; every branch below reads
                // the item again through getItem(index).
                onUseClickListener = { index ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        val channelId = LiveRoomManager.instance.getChannelId()
                        // A null or empty channel id means the user is not in a room, so the
                        // choice is returned to the caller instead of being sent to the server.
                        if (channelId.isNullOrEmpty()) {
                            // not in a room: hand the chosen background back to the caller
                            val intent = Intent()
                            val bundle = Bundle()
                            val item = getItem(index)!!
                            bundle.putSerializable("bgInfo", item)
                            intent.putExtras(bundle)
                            setResult(10101, intent)
                            finish()
                        } else {
                            LoadingTask.execute {
                                val rep = kotlin.runCatching {
                                    // Any exception here, including a missing item or code, is
                                    // caught by runCatching and shown as the generic error toast.
                                    val code = getItem(index)!!.code!!
                                    val response = LiveApiService.usePartyBg(channelId, null, null, code)
                                    if (!response.isSuccessful()) {
                                        throw ResponseException(response)
                                    }
                                    response
                                }
                                // Local flags change only after the server accepts the change, so
                                // the list never shows a background the room does not use.
                                if (rep.isSuccess) {
                                    val item = getItem(index)
                                    item?.using = true
                                    // lastSelectedPosition is read before
                                    // setSelectedPosition(index) overwrites it, so the previously
                                    // used item is the one cleared.
                                    lastSelectedPosition?.let {
                                        val lastItem = getItem(it)
                                        lastItem?.using = false
                                    }
                                    setSelectedPosition(index)
                                    // Other listeners receive the pair of the channel id and the
                                    // newly used item.
                                    EventCenter.partyBgRelay.accept(channelId to item!!)
                                }
                                rep.exceptionOrNull()?.let {
                                    // Server failures show the server's message; any other
                                    // exception shows the generic error string.
                                    val msg = if (it is ResponseException) {
                                        it.response.errorMessage()
                                    } else {
                                        StringsHelper.getString("error")
                                    }
                                    ToastUtils.show(msg)
                                }
                            }
                        }
                    }
                }
                onPurchaseClickListener = { index ->
                    val item = getItem(index)!!
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so destroying the activity cancels the coroutine
                        // and the dialogs' cancellation handlers dismiss them.
                        purchaseItem(item)
                    }
                }
            }
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, 2).apply {
                // the empty view spans the whole row
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With no data, the adapter shows a single empty view, which takes both
                        // columns; otherwise each item fills one of the two spans.
                        return if (listAdapter.items.size == 0) {
                            2
                        } else {
                            1
                        }
                    }

                }
            }
            val horizontalSpace = 25.dp.toInt()
            val verticalSpace = 0
            val groupSpace = 15.dp.toInt()
            // The column count passed here is 2, matching the span count of the GridLayoutManager
            // above.
            addItemDecoration(DividerItemDecoration(groupSpace + verticalSpace, true, RecyclerView.VERTICAL, 2, horizontalSpace))
        }
        lifecycleScope.launch {
            fetchData()
        }
    }

    private suspend fun fetchData() {
        val rep = kotlin.runCatching {
            // The channel id may be null here; it is passed straight to the request.
            val rep = LiveApiService.getPartyBgList(LiveRoomManager.instance.getChannelId())
            if (!rep.isSuccessful()) {
                throw ResponseException(rep)
            }
            rep.data
        }
        rep.onSuccess {
            listAdapter.setData(it)
            // The selection is rebuilt from the server's using flag after every fetch, including
            // the refetch after a purchase.
            val index = listAdapter.items.indexOfFirst { bgInfo ->
                bgInfo.using == true
            }
            if (index != -1) {
                listAdapter.setSelectedPosition(index)
            }
        }
        rep.exceptionOrNull()?.let {
            if (it is ResponseException) {
                // Falls back to the generic error string when the response or its message is null.
                val msg = it.response?.msg ?: StringsHelper.getString("error")
                ToastUtils.show(msg)
            } else {
                ToastUtils.show(StringsHelper.getString("error"))
            }
        }
    }

    private suspend fun purchaseItem(item: PartyBgInfo) {
        // A null result means the price dialog was dismissed without a choice, so the purchase
        // stops here.
        val selectedPrice = showPriceDialog(item) ?: return
        // A dismissal of the confirm dialog returns false and also stops the purchase.
        if (!showConfirmDialog(item, selectedPrice)) return
        LoadingTask.execute {
            val rep = vm.purchaseBg(item, selectedPrice)
            // getOrNull gives null when the call threw. The isSuccessful and errorMessage
            // extensions are then called on that nullable response.
            val resp = rep.getOrNull()
            if (!resp.isSuccessful()) {
                ToastUtils.show(resp.errorMessage())
                rep.exceptionOrNull()?.printStackTrace()
            } else {
                ToastUtils.show(StringsHelper.getString("purchase_successfully"))
                // Refetching refreshes the ownership and using state from the server and
                // re-selects the item in use.
                fetchData()
            }
        }
    }

    private suspend fun showPriceDialog(item: PartyBgInfo): PartyBgInfo.PriceInfo? {
        // Suspends until the dialog reports a price or a dismissal. The isActive checks let only
        // the first callback resume, since resuming a continuation twice throws.
        return suspendCancellableCoroutine { continuation ->
            val priceListDialog = BgPriceListDialog()
            priceListDialog.priceList = item.priceInfoList
            priceListDialog.dismissListener = {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
            priceListDialog.onPriceSelected = { price ->
                if (continuation.isActive) {
                    continuation.resume(price)
                }
            }
            continuation.invokeOnCancellation {
                if (priceListDialog.isShowing()) {
                    // Uses dismissAllowingStateLoss because cancellation can happen after the
                    // activity has saved its state.
                    priceListDialog.dismissAllowingStateLoss()
                }
            }
            priceListDialog.showSafely(supportFragmentManager, "bg_price_list")
        }
    }

    private suspend fun showConfirmDialog(item: PartyBgInfo, price: PartyBgInfo.PriceInfo): Boolean {
        // Same suspend pattern as showPriceDialog: true on confirm, false on dismissal, and the
        // dialog is dismissed if the coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val purchaseConfirmDialog = BgPurchaseDialog()
            purchaseConfirmDialog.bgInfo = item
            purchaseConfirmDialog.priceInfo = price
            purchaseConfirmDialog.dismissListener = {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            purchaseConfirmDialog.onConfirmListener = {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }
            continuation.invokeOnCancellation {
                if (purchaseConfirmDialog.isShowing()) {
                    purchaseConfirmDialog.dismissAllowingStateLoss()
                }
            }
            purchaseConfirmDialog.showSafely(supportFragmentManager, "bg_purchase")
        }
    }

    companion object {

    }
}
