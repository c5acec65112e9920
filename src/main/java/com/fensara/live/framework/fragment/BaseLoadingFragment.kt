/*
 * Fragment base that shows loading, cleared and load-failed tips over a container view, driven by
 * loadingEvents from the subclass's view model. The observer is tied to viewLifecycleOwner, so it
 * stops together with the view. A DefaultTipsHelper is created lazily on the first type-1 event
 * and dropped in onDestroyView. Until that helper exists, type 2 and type 3 events do nothing.
 */
package com.fensara.live.framework.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.live.call.gift.widget.BannerClickListener
import com.fensara.live.biz.tips.DefaultTipsHelper
import com.fensara.live.biz.tips.TipsType
import com.fensara.live.biz.tips.TipsUtils
import com.fensara.live.framework.viewmodel.LoadingViewModel
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.net.NetworkUtil

/**
 * 统一管理带有loading页的fragment
 */
abstract class BaseLoadingFragment : BaseFragment() {

    abstract fun getLoadingViewModel(): LoadingViewModel

    private var tipsHelper: DefaultTipsHelper? = null

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        // Observing with viewLifecycleOwner rather than the fragment keeps a recreated view from
        // piling up duplicate observers.
        getLoadingViewModel().loadingEvents.observe(viewLifecycleOwner) {
            when (it.actionType) {
                // 显示loading
                1 -> {
                    if (tipsHelper == null) {
                        // getContainerView is read only here, so the container is fixed by the
                        // first loading event for each view.
                        tipsHelper = DefaultTipsHelper(getContainerView())
                    }
                    tipsHelper!!.showClickableTips()
                }
                // 隐藏loading
                2 -> {
                    tipsHelper?.showTips()
                }
                // 加载失败
                3 -> {
                    // On failure, the current tip is cleared and a LOADING_FAILED tip is shown on
                    // the helper's targetView; the retry button uses the helper itself as its
                    // click listener.
                    tipsHelper?.apply {
                        showTips()
                        val tips = TipsUtils.showTips(
                            targetView,
                            TipsType.LOADING_FAILED
                        )
                        tips.findViewById<View>(R.id.btn_retry)?.setOnClickListener(tipsHelper)
                        var description: String? = null
                        // description is always null at this point, so the message depends only on
                        // connectivity: failed_to_connect_network when offline, otherwise
                        // failed_to_connect_server.
                        if (TextUtils.isEmpty(description)) {
                            description = if (!NetworkUtil.isNetworkConnected()) {
                                StringsHelper.get("failed_to_connect_network")
                            } else {
                                StringsHelper.get("failed_to_connect_server")
                            }
                        }
                        tips.findViewById<TextView>(io.rong.sight.R.id.description).text = description
                        tips.findViewById<View>(R.id.btn_setting)?.let { settingButton ->
                            settingButton.setOnClickListener(BannerClickListener(settingButton, 1))
                        }
                    }
                }
            }
        }

    }

    abstract fun getContainerView(): View

    final override fun onDestroyView() {
        super.onDestroyView()
        // Hides any tip still showing before dropping the helper, so the next view builds a fresh
        // one against its own container.
        tipsHelper?.showTips()
        tipsHelper = null
    }

}
