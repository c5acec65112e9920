/*
 * Bottom-anchored rank options dialog that hosts a LiveRankOptDelegate. onCreate inflates the
 * layout, lets the delegate set up its views for the initial tab and rank mode, and then attaches
 * a dismiss listener. It also attaches the animated activity-rank button. The delegate reaches the
 * dialog's lifecycle owner, views and activity through overrides bound to this dialog. It
 * therefore depends on setContentView having run before setupViews. show() stretches the window to
 * full width at the bottom.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.liv.recharge.DialogActionDismissListener
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.biz.live.rank.opt.LiveRankOptDelegate
import com.fensara.live.biz.live.rank.opt.LiveRankOptViewModel
import com.fensara.live.utils.loadSvgaAsset

class LeaderboardOptPopupDialog(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    viewModel: LiveRankOptViewModel,
    private val rankMode: Int
) : Dialog(activity, R.style.RBDS) {

    /**
     * These three fields have no initializer and are assigned in the init block from the
     * constructor arguments.
     */
    private val activity: Activity
    private val lifecycleOwner: LifecycleOwner
    private val viewModel: LiveRankOptViewModel
    /**
     * Always 0, so setupViews always opens on the first tab.
     */
    private val initialTab: Int = 0
    /**
     * Lazy, so the delegate is first built in onCreate. By then the view model field is set and
     * findViewById resolves against the inflated layout.
     */
    val delegate: LiveRankOptDelegate by lazy {
        object : LiveRankOptDelegate(viewModel) {
            override fun getLifecycleOwner(): LifecycleOwner {
                return this@LeaderboardOptPopupDialog.lifecycleOwner
            }

            override fun <T : View> findViewById(id: Int): T? {
                return this@LeaderboardOptPopupDialog.findViewById(id)
            }

            override fun getActivity(): Activity {
                return this@LeaderboardOptPopupDialog.activity
            }
        }
    }

    init {
        this.activity = activity
        this.lifecycleOwner = lifecycleOwner
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_live_rank_opt)
        // Must follow setContentView, because the delegate's findViewById calls go through this
        // dialog and would return null before inflation.
        delegate.setupViews(initialTab, rankMode)
        // The dismiss listener is created with a reference to this dialog and the code 4.
        setOnDismissListener(DialogActionDismissListener(this, 4))

        findViewById<SVGAImageView>(R.id.iv_activity_rank).apply {
            // Loads the SVGA animation from assets; clicks are routed through ViewClickHandler
            // with the code 12.
            loadSvgaAsset("ming_live_activity_rank.svga")
            setOnClickListener(ViewClickHandler(this@LeaderboardOptPopupDialog, 12))
        }
    }

    override fun show() {
        // Returns without showing at all when the dialog has no window.
        val window = getWindow() ?: return
        super.show()
        val params = window.getAttributes()
        // 设置对话框宽度为屏幕宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置对话框高度为内容适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置对话框位置在底部
        params.gravity = Gravity.BOTTOM
        // Clears the decor view's padding so the MATCH_PARENT width reaches the screen edges
        // instead of being inset.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setAttributes(params)
    }
}
