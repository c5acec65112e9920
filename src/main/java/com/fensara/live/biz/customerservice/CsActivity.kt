/*
 * Shows the customer service page: onCreate styles the title bar, finds the list view, starts a
 * CsPresenter load and logs a "faq" show event. setCsInfo takes a CsInfo, adds it to csInfos and
 * builds a new CSRvAdapter over that list, with a listener that scrolls to the last row and a
 * callback that fetches the customer service user's info. setCsInfo relies on csRecyclerView,
 * which onCreate looks up.
 */
package com.fensara.live.biz.customerservice

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.AppBarActivity
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.customerservice.mvp.Contract
import com.fensara.live.biz.customerservice.mvp.CsPresenter
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PartyTrack

/**
 * ARouter opens this page by the path "/user/cs".
 */
@Route(path = "/user/cs")
class CsActivity : AppBarActivity(), Contract.View {
    private var csRecyclerView: RecyclerView? = null
    private var csAdapter: CSRvAdapter? = null
    /**
     * Each setCsInfo call appends here and the new adapter copies the whole list, so a second call
     * shows both greetings.
     */
    private val csInfos = ArrayList<Any>()
    override fun getPageName(): String {
        return "my_customer_service_stay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mTitle = StringsHelper.get("user_center_customer")
        // The title is set only when the base class provides a title view.
        if (titleView != null) {
            titleView!!.text = mTitle
        }
        findViewById<TextView>(R.id.title_tv).setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        findViewById<LinearLayout>(R.id.ll_bg).setBackgroundResource(R.color.color_F7F7F7)
        findViewById<ConstraintLayout>(com.facebook.R.id.title).setBackgroundResource(R.color.white)
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.metulive_ic_back_black)
        findViewById<ConstraintLayout>(com.facebook.R.id.title).setBackgroundResource(R.color.white)
        csRecyclerView = findViewById(R.id.cs_rc)
        // The presenter is not kept; it gets this activity as its view and loading starts at once.
        CsPresenter(this).loadInfo()
        StatHelper.getInstance().log(LogType.TppGlobalEvent, PartyTrack("show", "", "", "", "", "", "faq"))
    }

    fun setCsInfo(csInfo: CsInfo) {

        csInfos.add(csInfo)
        // A new layout manager per call; the scroll listener below captures this instance.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        csRecyclerView!!.layoutManager = layoutManager
        csAdapter = CSRvAdapter(csInfos, object : CSRvAdapter.RechargeItemListener {
            override fun onRechargeFinished() {
                // Int.MIN_VALUE is LinearLayoutManager's invalid offset, so the last row is
                // brought into view as with scrollToPosition.
                layoutManager.scrollToPositionWithOffset(csAdapter!!.itemCount - 1, Int.MIN_VALUE)
            }
        }, this) {
            // The greeting card's online service button fetches the customer service user's info,
            // tagged CS_ACTIVITY_USER.
            ContactModel.getInstance()
                .fetchUserInfo(this@CsActivity, LiveStrategyModel.csUserId, false, ValueCallbackDispatcher.CS_ACTIVITY_USER)
        }
        csRecyclerView!!.adapter = csAdapter
    }

    override fun getContentLayoutId(): Int {
        return R.layout._activity_cs_layout
    }

    /**
     * Only defers to the base class.
     */
    override fun onResume() {
        super.onResume()
    }
}
