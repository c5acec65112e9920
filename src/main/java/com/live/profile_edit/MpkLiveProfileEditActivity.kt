/*
 * Runs the profile edit screen. On creation it sets a white status bar, copies the isEdit extra
 * into isEditMode, builds the view and then the presenter, and shows the view's binding root.
 * Activity results go to the view's avatar view. On destroy the shared StrategyManager strategy is
 * cleared.
 */
package com.live.profile_edit

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.strategy.StrategyManager

@Route(path = "/live/anchor/profile")
class MpkLiveProfileEditActivity : BaseActivity() {

    private var profileView : LiveProfileEditView? = null
    private var presenter : LiveProfileEditPresenter? = null
    private var isEditMode = false

    /**
     * Read from the launching intent on first access. It is false when the extra is absent.
     */
    private val isEdit: Boolean by lazy {
        intent.getBooleanExtra("isEdit", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.white,null))

        isEditMode = isEdit

        this.profileView = LiveProfileEditView(this)
        // The presenter takes the finished view, so the view must exist first. The view only gets
        // its presenter on the next line.
        this.presenter = LiveProfileEditPresenter(this, profileView!!)

        this.profileView!!.presenter = this.presenter

        setContentView(
            profileView!!.binding.root
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe calls skip forwarding when the view or its avatar view is null.
        profileView?.avatarView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        //清理代码策略
        try {
            // Any exception here is swallowed so that destruction always completes.
            StrategyManager.getInstance().strategy = null
        }catch (e : Exception){

        }
    }

    override fun getPageName(): String {
        return "edit_information_live_stay"
    }
}
