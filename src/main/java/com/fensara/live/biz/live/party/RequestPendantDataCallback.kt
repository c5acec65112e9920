/*
 * Splits a successful ad-pendant response between the model's two pendant pagers. Ads with pos
 * "northeast" go to the left adapter, shown in pendentTopFloat, and those with "southeast" go to
 * the right adapter, shown in pendantBottom. Each side is sorted by descending sort, pushed to its
 * adapter and made visible, or hidden when it is empty.
 */
package com.fensara.live.biz.live.party

import android.view.View
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class RequestPendantDataCallback(private val model: PartyRoomPatternViewModel) : Callback<Any>() {
    override fun onSuccess(response: Any?) {
        val response = response as BaseResponse<List<LiveAdData>>?
        if (response?.code == 0) {
            val list = response.data
            if (list != null) {
                val leftList = mutableListOf<LiveAdData?>()
                val rightList = mutableListOf<LiveAdData?>()
                for (ad in list) {
                    // Ads with a null pos are skipped silently; any other position is only logged.
                    ad.pos?.let { pos ->
                        when (pos) {
                            "northeast" -> {
                                leftList.add(ad)
                            }

                            "southeast" -> {
                                rightList.add(ad)
                            }

                            else -> {
                                LogUtil.logger().d(PartyRoomPatternViewModel.TAG, "挂件位置不支持")
                            }
                        }
                    }
                }
                if (leftList.isNotEmpty()) {

                    // Highest sort first: sorts 3, 7, 5 display as 7, 5, 3.
                    leftList.sortByDescending { it?.sort }
                    model.leftPendantAdapter.setDatas(leftList)
                    model.leftPendantAdapter.notifyDataSetChanged()
                    model.patternView?.binding?.pendentTopFloat?.visibility = View.VISIBLE
                } else {
                    model.patternView?.binding?.pendentTopFloat?.visibility = View.GONE
                }
                if (rightList.isNotEmpty()) {

                    rightList.sortByDescending { it?.sort }
                    model.rightPendantAdapter.setDatas(rightList)
                    model.rightPendantAdapter.notifyDataSetChanged()
                    model.patternView?.binding?.pendentBottom?.visibility = View.VISIBLE
                } else {
                    model.patternView?.binding?.pendentBottom?.visibility = View.GONE
                }
            }
        }
    }
}
