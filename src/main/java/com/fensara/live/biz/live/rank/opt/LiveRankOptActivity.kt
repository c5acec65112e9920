/*
 * Hosts the rank screen. It makes the status bar transparent, sizes a top spacer to the status bar
 * height, wires the back button and reward label, and then passes the category and period extras
 * to the delegate. The view model and delegate are both lazy and are first built during onCreate,
 * with the delegate holding the same LiveRankOptViewModel that ViewModelProvider returns for this
 * activity.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.strings.StringsHelper

class LiveRankOptActivity : BaseActivity() {
    private val rankVM: LiveRankOptViewModel by lazy {
        ViewModelProvider(this).get(
            LiveRankOptViewModel::class.java
        )
    }
    private val delegate: LiveRankOptActivityDelegate by lazy {
        LiveRankOptActivityDelegate(
            this,
            rankVM
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_live_rank_opt)
        this.finishOnBack = true
        // The spacer is set to the status bar height because content now draws under the
        // transparent bar.
        val statusHeightView = findViewById<View>(R.id.status_height)
        val lp = statusHeightView.layoutParams
        lp.height = StatusBarHelper.getStatusBarHeight(this)
        statusHeightView.layoutParams = lp
        findViewById<View>(R.id.iv_back).setOnClickListener(ViewClickHandler(this, 0xE))
        findViewById<TextView>(R.id.tv_activity_rank_info).text = StringsHelper.get("reward")
        // Missing extras fall back to 0.
        val category = intent.getIntExtra("category", 0)
        val position = intent.getIntExtra("period", 0)
        delegate.setupViews(category, position)
    }

    companion object {
        /**
         * When category is null no extra is added, so onCreate reads the default 0.
         */
        fun start(context: Context, category: Int? = null) {
            val intent = Intent(context, LiveRankOptActivity::class.java)
            if (category != null) {
                intent.putExtra("category", category)
            }
            context.startActivity(intent)
        }
    }
}
