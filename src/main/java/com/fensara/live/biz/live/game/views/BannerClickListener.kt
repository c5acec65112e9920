/*
 * Opens a web popup when a banner is clicked, for either the game room or the live stream room.
 * The constructor fixes a view model, a data binding and a type, and the click handler uses type
 * to choose which concrete classes to cast them to. The page URL comes from a ReachInfo stored as
 * the tag on that room's banner view, with a token parameter appended. The new dialog is stored on
 * the view model and then shown through its activity's fragment manager.
 */
package com.fensara.live.biz.live.game.views

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.fensara.live.biz.live.ReachInfo
import com.fensara.live.biz.live.pattern.viewmodel.BasePatternViewModel
import com.fensara.live.biz.live.pattern.viewmodel.UserLivePatternViewModel
import com.fensara.live.biz.web.HtmlWebViewPopupDialog
import com.fensara.live.databinding.MetulivePatternLiveGameRoomBinding
import com.fensara.live.databinding.MetulivePatternLiveStreamRoomBinding
import com.fensara.live.utils.appendTokenParam
import com.fensara.live.utils.showDialogFragmentSafely
import com.youth.banner.listener.OnBannerListener

class BannerClickListener: OnBannerListener<Any?> {

   /**
    * Selects the branch in OnBannerClick. 0 means a game-room model with
    * MetulivePatternLiveGameRoomBinding, and any other value means UserLivePatternViewModel with
    * MetulivePatternLiveStreamRoomBinding; a mismatched pair makes the casts throw
    * ClassCastException.
    */
   private var type :Int =0
   private lateinit var model :BasePatternViewModel
   private lateinit var binding : ViewDataBinding

    constructor(viewModel:BasePatternViewModel, binding : ViewDataBinding,type :Int) {
        this.model = viewModel
        this.binding = binding
        this.type = type
    }

    /**
     * The clicked data and position are not read; the URL is taken from the banner view's tag at
     * click time.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        when (type) {
            0 -> {
                val viewModel = model as UserLiveGamePatternViewModel
                val tmpBinding = binding  as MetulivePatternLiveGameRoomBinding

                // A new dialog replaces whatever popup the view model held before, so it keeps a
                // reference only to the newest one.
                viewModel.webViewDialog = HtmlWebViewPopupDialog()
                viewModel.webViewDialog?.arguments = Bundle().apply {
                    putString("title", "")
                    // If the tag is missing or not a ReachInfo, or its pageUrl is null, the safe
                    // calls yield null and the url argument is stored as null.
                    putString("url", (tmpBinding.bannerReach.tag as? ReachInfo)?.pageUrl?.appendTokenParam())
                }
                viewModel.webViewDialog?.showDialogFragmentSafely(viewModel.activity.supportFragmentManager)

            }

            else -> {
                // The stream-room path reads the pendantBanner tag instead of bannerReach.
                val viewModel = model as UserLivePatternViewModel
                val tmpBinding = binding  as MetulivePatternLiveStreamRoomBinding
                viewModel.webViewDialog = HtmlWebViewPopupDialog()
                viewModel.webViewDialog?.arguments = Bundle().apply {
                    putString("title", "")
                    putString("url", (tmpBinding.pendantBanner.tag as? ReachInfo)?.pageUrl?.appendTokenParam())
                }
                viewModel.webViewDialog?.showDialogFragmentSafely(viewModel.activity.supportFragmentManager)

            }
        }
    }
}
