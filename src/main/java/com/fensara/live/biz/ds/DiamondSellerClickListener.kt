/*
 * Handles clicks on the seller home screen. The action code picks between opening web pages,
 * closing, reloading, a time-picker drop-down and a currency picker.
 */
package com.fensara.live.biz.ds

import android.view.View
import com.fensara.live.biz.ds.fragments.DSBaseVM
import com.fensara.live.biz.live.user.charm.record.CharmDaysSelectDialog
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder

class DiamondSellerClickListener (val activity: DiamondSellerHomeActivity, val action:Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{
                // Nothing opens until the home response and its task info have loaded.
                val ruleLink = activity.sellerVM.homeResp.value?.secondResellerTaskInfo?.ruleLink
                if (ruleLink != null) {
                    HtmlWebViewAtyHolder.open(activity, "", ruleLink)
                }
            }
            1->{
                activity.finish()
            }
            2->{
                // Show the time options of the current tab as a drop-down
                val vm = activity.sellerVM
                // The selected tab index must be within tabVMs, and its entry must be a DSBaseVM,
                // or this line throws.
                val tabKey = activity.fragmentsVM[activity.tabAdapter.selectedIndex].currentTabKey
                val options = vm.timeOptionsMap[tabKey]
                if (options != null) {
                    // Options without a cycle label are left out, and each kept entry becomes a
                    // pair of timestamp string and label.
                    val items = options.filter { !it.cycle.isNullOrEmpty() }
                        .map { Pair(it.timestamp.toString(), it.cycle!!) }
                    // The preselected entry is found by comparing labels with the text on screen.
                    // With no match, the string "null" is passed.
                    val selected = options.firstOrNull { it.cycle == activity.tvDateOptions.text.toString() }
                    CharmDaysSelectDialog(activity, items, selected?.timestamp.toString()) { PeriodSelectedListener(activity)(it) }
                        .showAsDropDown(v)
                }
            }
            3->{
                var url: String? = null
                try {
                    url = "https://newactivity.liveapp.example/coinSeller/payInfo"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                HtmlWebViewAtyHolder.open(activity, "", url)
            }
            4->{
                HtmlWebViewAtyHolder.open(activity, "", H5UrlManager.getSellDiamondUrl(null))
            }
            5->{
                activity.sellerVM.getHomeInfo()
            }
            else->{
                // Any action code not listed above opens the currency type picker.
                CurrencyTypeSelectDialog().show(activity.supportFragmentManager, "CurrencyTypeSelectDialog")
            }
        }
    }
}
