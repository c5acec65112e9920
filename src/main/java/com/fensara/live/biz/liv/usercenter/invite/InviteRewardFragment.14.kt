/*
 * Builds the invite reward screen as a Compose view, collecting invite tabs, showing a loading
 * dialog and requesting the tabs before the view is returned.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.framework.fragment.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InviteRewardFragment : BaseFragment() {

    /**
     * Lazy, so the dialog is only created when value is first read in onCreateView.
     */
    val loadingDialog: Lazy<LoadingDialog>

    /**
     * 创建fragment的视图，使用Compose内容
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 启动协程收集邀请活动标签数据
        lifecycleScope.launch {
            // collectLatest cancels handling of an older tab list when a newer one arrives, and
            // the collection lives in the fragment's lifecycleScope.
            viewModel.tabsFlow.collectLatest { tabs ->
                // 更新分页容器
            }
        }

        // 显示加载弹窗
        loadingDialog.value.show()

        // 获取邀请标签
        viewModel.fetchInviteTab()

        // 创建Compose视图，显示邀请活动内容
        val composeView = ComposeView(requireActivity()).apply {
            setContent {
                InviteContent(viewModel = viewModel)
            }
        }

        return composeView
    }

}
