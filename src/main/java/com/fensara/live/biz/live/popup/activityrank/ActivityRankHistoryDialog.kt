/*
 * Shows a user's activity rank history in a bottom dialog with a list, a "my highest ranking" line
 * and a go button. onCreate builds the views, gives the adapter an empty list and hides the bottom
 * layer. Only then does it start the network fetch. ActivityRankHistoryFetchCallback later fills
 * the adapter, sets the highest-ranking text and decides whether the bottom layer appears, using
 * viewerType. Because that callback reads adapter, layerBottom and tvMyHighestRanking, the fetch
 * must stay after they are set, or the lateinit fields would throw.
 */
package com.fensara.live.biz.live.popup.activityrank

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.DividerItemDecoration

class ActivityRankHistoryDialog(context: Context, private val userInfo: UserInfoExtra) : Dialog(context, R.style.RBDS) {

    /**
     * Stays null until onCreate runs, so the callback's null-safe access skips the list update
     * before then.
     */
    var adapter: ActivityRankHistoryAdapter? = null
    lateinit var tvMyHighestRanking: TextView
    lateinit var layerBottom: View

    // 0: the current user's own history, 1: a user of type 2, 2: any other user
    val viewerType = if (userInfo.userId == AccountModel.instance.getUserId()) {
        0
    } else if (userInfo.userType == 2) {
        1
    } else {
        2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_activityrank_history)

        findViewById<TextView>(R.id.tv_title)
            .also { it.text = StringsHelper.get("activity_rank_history_title") }
            .also { tv ->
                findViewById<RecyclerView>(R.id.rv_history)
                    .also { rv ->
                        rv.layoutManager = LinearLayoutManager(rv.context)
                        // Leaves 16 dp between rows.
                        rv.addItemDecoration(DividerItemDecoration(dpToPixels(16).toInt()))
                    }
                    .also { rv ->
                        adapter = ActivityRankHistoryAdapter(ArrayList())
                        rv.adapter = adapter
                    }
                    .also { rv ->
                        layerBottom = findViewById<View>(R.id.layer_bottom).apply {
                            // Kept hidden until the fetch callback decides from viewerType whether
                            // to show it.
                            setVisibleOrGone(false)
                        }
                    }
                    .also { rv ->
                        tvMyHighestRanking = findViewById(R.id.tv_my_highest_ranking)
                    }
                    .also { rv ->
                        findViewById<TextView>(R.id.tv_go)
                            .also { viewGo ->
                                viewGo.text = StringsHelper.get("activity_rank_history_go")
                            }
                            .also {
                                val gd = GradientDrawable()
                                // Without an explicit orientation, GradientDrawable draws these
                                // two colors top to bottom.
                                gd.setColors(intArrayOf(0xFFFDDF3E.toInt(), 0xFFFE863A.toInt()))
                                // The 16.5 dp radius is converted with the app context's display
                                // metrics, not this dialog's context.
                                gd.cornerRadius = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    16.5f,
                                    App.context?.resources?.displayMetrics
                                )
                                it.background = gd
                                it.setOnClickListener(ViewClickHandler(it, 5))
                            }
                    }
            }
        // Sent last, so every view the callback touches already exists.
        LiveApiService.instance.getActivityRankHistory(userInfo.userId, ActivityRankHistoryFetchCallback(this))
    }

    override fun show() {
        // Without a window the dialog is not shown.
        val window = window ?: return
        super.show()
        window.attributes.apply {
            width = LayoutParams.MATCH_PARENT
            // The width fills the screen while the height follows the content, anchored to the
            // bottom edge.
            height = LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }.also {
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = it
        }
    }
}
