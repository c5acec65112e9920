/*
 * Supplies the pages of a banner carousel: one page plays an SVGA animation, and the other draws a
 * first-recharge image with a countdown read from FirstRechargeManager. Each data item's type
 * field is returned from getItemViewType and picks which holder onCreateHolder builds, so a new
 * item subclass needs a matching type number and a branch there. onBindView starts the SVGA
 * animation when the page is bound, and onViewAttachedToWindow calls startAnimation on the SVGA view
 * whenever its page is attached again.
 */
package com.fensara.live.biz.live.widget

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.utils.formatMillisToClock
import com.fensara.live.utils.playSvga
import com.youth.banner.adapter.BannerAdapter

class GiftFirstRechargeBannerAdapter(datas: List<ItemTypeWrapper>) :
    BannerAdapter<GiftFirstRechargeBannerAdapter.ItemTypeWrapper, RecyclerView.ViewHolder>(datas) {

    /**
     * The item view of this holder is the SVGA view itself.
     */
    class VH(val svgaView: SVGAImageView) : RecyclerView.ViewHolder(svgaView)

    class FirstRechargeVH(view: ComposeView, val state: MutableLongState) :
        RecyclerView.ViewHolder(view)

    // type is used as the RecyclerView view type: 1 = SVGA, 2 = first recharge
    abstract class ItemTypeWrapper(val type: Int)

    /**
     * Its view type is 2, which maps to FirstRechargeVH.
     */
    class ItemTypeFirstRecharge(extra: FirstRechargeTaskPopupExtra) : ItemTypeWrapper(2)

    class ItemTypeSVGA : ItemTypeWrapper(1) {
        val fileName: String = "ming_live_gift_btn.svga"
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: ItemTypeWrapper,
        position: Int,
        size: Int
    ) {
        // The holder cast relies on getItemViewType: an ItemTypeSVGA item always yields type 1,
        // which onCreateHolder turns into a VH. The first-recharge page needs no binding because
        // its ComposeView reads the countdown itself.
        when (data) {
            is ItemTypeSVGA -> {
                (holder as VH).svgaView.playSvga(data.fileName, -1)
            }

            is ItemTypeFirstRecharge -> {

            }

            else -> {
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 or 2 throws IllegalArgumentException.
        return when (viewType) {
            1 -> {
                VH(
                    SVGAImageView(parent.context).apply {
                        // MarginLayoutParams(-1, -1) means MATCH_PARENT in both directions, so the
                        // animation fills the page.
                        layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
                    }
                )
            }
            2 -> {
                val state = mutableLongStateOf(0L)
                FirstRechargeVH(
                    ComposeView(parent.context).apply {
                        setContent {
                            // observeAsState recomposes the text each time
                            // remainingSecondsLiveData emits; before the first value it is null,
                            // and it is then treated as 0 seconds.
                            val remainingSeconds =
                                FirstRechargeManager.remainingSecondsLiveData.observeAsState()
                            val secondsValue = remainingSeconds.value ?: 0L
                            Box(
                                modifier = Modifier
                                    .fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(

                                    painter = painterResource(R.drawable.ic_first_recharge_btn),
                                    contentDescription = null,
                                    modifier = Modifier.Companion.matchParentSize(),

                                    )
                                // The remaining seconds show as a clock, e.g. 90 s as 01:30.
                                Text(

                                    text = formatMillisToClock(secondsValue * 1000),
                                    modifier = Modifier
                                        .padding(bottom = 4.dp)
                                        .align(Alignment.Companion.BottomCenter),

                                    color = Color(0xFFFEF0BA),
                                    fontSize = 8.sp,
                                )
                            }
                        }

                        layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
                    },
                    state,
                )
            }

            else -> throw IllegalArgumentException("unknown itemType")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        when (holder) {
            is VH -> {
                // This runs on every reattach, for example when a page scrolls back into view.
                holder.svgaView.startAnimation()
            }

            else -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getRealPosition turns the adapter position into an index in the data list before its
        // type is read.
        return getData(getRealPosition(position)).type
    }

}
