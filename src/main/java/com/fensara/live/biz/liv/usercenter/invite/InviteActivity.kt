/*
 * Opens an invite screen that hands an optional starting tab to a single InviteFragment. Callers
 * launch it through the companion helpers, which put the tab into the "initTab" Intent extra. The
 * activity reads that extra lazily and copies it into the fragment's arguments when
 * loadInitialFragment runs.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.databinding.ActivityInviteBinding

class InviteActivity : BindingBaseActivity<ActivityInviteBinding>() {

    companion object {
        fun start(context: Context) {
            // A null tab still writes the extra, so the fragment reads a null "initTab" argument.
            startWithTab(context, null)
        }

        @JvmStatic
        fun startWithTab(context: Context, tab: String?) {
            context.startActivity(Intent(context, InviteActivity::class.java).apply {
                putExtra("initTab", tab)
            })
        }
    }

    /**
     * Lazy because the intent is only available once the activity exists; it is read on first use.
     */
    private val initTab by lazy { intent.getStringExtra("initTab") }

    override fun getLayoutId(): Int = R.layout.activity_invite

    override fun preBind() {
        StatusBarHelper.setLightStatusBar(window, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
    }

    override fun initViews() {
        binding.ivBack.setDebouncedOnClickListener { finish() }
    }

    override fun afterInit() {
        if (supportFragmentManager.findFragmentById(R.id.fl_invite) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_invite, InviteFragment().apply {
                arguments = Bundle().apply {
                    // The same "initTab" key is used here and in the extra.
                    putString("initTab", initTab)
                }
            })
            .commit()
    }
}
