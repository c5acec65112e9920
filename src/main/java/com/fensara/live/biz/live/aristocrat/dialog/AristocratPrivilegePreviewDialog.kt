/*
 * Shows a centred, cancellable dialog that pages through the aristocrat equities in a banner that
 * does not auto-loop, starting on the equity at position, and keeps the title text in step with
 * the selected page. onCreate inflates the layout, wires the views, and feeds the same equities
 * list to both the adapter and setDatas. show then widens the window to the screen width minus
 * side padding once it is on screen. The positive button only dismisses.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mingu.live.R
import com.fensara.live.biz.live.aristocrat.AristocratEquityUI
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * position indexes equities directly, so it must lie in 0 until equities.size, or the first title
 * lookup throws.
 */
class AristocratPrivilegePreviewDialog(
    activity: AppCompatActivity,
    val equities: List<AristocratEquityUI>,
    val position: Int
) : Dialog(activity, R.style.RBDS) {

    lateinit var tvTitle: TextView
    lateinit var banner: Banner<AristocratEquityUI, AristocratPrivilegePreviewAdapter>
    lateinit var indicator: CircleIndicator


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.metulive_dialog_aristocrat_privilege_preview)

        findViewById<TextView>(R.id.tv_positive).apply {
            text = StringsHelper.get("get")
            setOnClickListener {
                dismiss()
            }
        }
        banner = findViewById(R.id.banner_privilege)
        tvTitle = findViewById(io.rong.imkit.R.id.tv_title)
        indicator = findViewById(R.id.indicator)
        tvTitle.text = equities[position].equity.name
        banner.isAutoLoop(false)
        banner.setAdapter(AristocratPrivilegePreviewAdapter(equities))
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // This position parameter shadows the constructor's starting position, so the title
            // follows the page that is actually selected.
            override fun onPageSelected(position: Int) {
                tvTitle.text = equities[position].equity.name
            }
        })
        banner.setDatas(equities)
        // Banner pages are offset by one for the loop
        banner.setCurrentItem(position + 1, false)
        banner.setIndicator(indicator, false)
            .setIndicatorWidth(dpToPixels(4).toInt(), dpToPixels(4).toInt())
            .setIndicatorNormalColor(0x367B4A06.toInt())
            .setIndicatorSelectedColor(0xFF7B4A06.toInt())
            .setIndicatorSpace(dpToPixels(6).toInt())
    }

    /**
     * Nothing is shown when the dialog has no window. Layout params are edited after super.show
     * and written back through win.attributes, because changing the returned object alone does not
     * update the window. The 24 dp decor padding keeps the full-width dialog off the screen edges.
     */
    override fun show() {
        val win: Window? = window
        if (win != null) {
            super.show()

            val lp: WindowManager.LayoutParams = win.attributes

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            lp.gravity = Gravity.CENTER

            win.decorView.setPadding(dpToPixels(24).toInt(), 0, dpToPixels(24).toInt(), 0)

            win.attributes = lp
        }
    }
}
