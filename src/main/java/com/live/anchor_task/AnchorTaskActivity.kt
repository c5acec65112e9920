/*
 * Shows the anchor task screen as a full activity. Two view models scoped to this activity are
 * handed to an anonymous AnchorTaskDelegate, which reaches views and the lifecycle back through
 * the activity. onCreate inflates the layout, adjusts the back button, reads the type extra and
 * only then calls delegate.init, so the delegate's view lookups find the inflated views.
 */
package com.live.anchor_task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM

class AnchorTaskActivity : BaseActivity() {
    private val anchorTaskVM by lazy { ViewModelProvider(this)[AnchorTaskVM::class.java] }
    private val southAsiaAnchorTaskVM by lazy { ViewModelProvider(this)[SouthAsiaAnchorTaskVM::class.java] }

    /**
     * Lazy, so the delegate and both view models are first created inside onCreate, after
     * setContentView.
     */
    private val delegate by lazy {
        object : AnchorTaskDelegate(anchorTaskVM, southAsiaAnchorTaskVM) {
            override val activity: ComponentActivity
                get() = this@AnchorTaskActivity

            override fun <T : View> findViewById(id: Int): T {
                return this@AnchorTaskActivity.findViewById<T>(id)
            }

            override val lifecycleOwner: LifecycleOwner
                get() = this@AnchorTaskActivity
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            // The type travels under AnchorTaskDelegate.KEY_TYPE and is read back in onCreate.
            context.startActivity(Intent(context, AnchorTaskActivity::class.java).putExtra(AnchorTaskDelegate.KEY_TYPE, type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(window, true)

        setContentView(R.layout.metulive_activity_anchor_task_mid_east)

        findViewById<View>(R.id.iv_back).apply {
            // Mirrors the back arrow horizontally in right-to-left layouts so it points the other
            // way.
            scaleX = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f

            setOnClickListener {
                finish()
            }

        }.also {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Adds to the margin already in the layout, so a 16px margin with a 24px status bar
            // becomes 40px and the button sits below the status bar.
            params.topMargin += StatusBarHelper.getStatusBarHeight(it.context)
            it.layoutParams = params
        }

        // A missing extra falls back to type 0.
        val type = intent.getIntExtra(AnchorTaskDelegate.KEY_TYPE, 0)
        delegate.init(type)
    }
}
