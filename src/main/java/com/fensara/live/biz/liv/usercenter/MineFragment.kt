/*
 * Builds the user tab from FragmentMineBinding. onCreateView wires the rows to routes, activities
 * or dialogs and observes two LiveData values of MineViewModel. Each time the tab becomes visible,
 * refresh reloads the signed-in user from AccountModel and asks the server for decorators and
 * profile counts. The invite code flow has three steps: an input dialog stores the trimmed code in
 * the view model and sends it for verification, the anchorInfo observer then shows a confirm
 * dialog, and confirming binds that same stored code. The profile-extra reply writes straight into
 * the binding.
 */
package com.fensara.live.biz.liv.usercenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.diamonds.DiamondManagementActivity
import com.fensara.live.biz.liv.usercenter.invite.InviteActivity
import com.fensara.live.biz.liv.usercenter.my_agency.UserAgencyInfoDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.biz.registration.dialog.VerificationInviteCodeDialog
import com.fensara.live.databinding.FragmentMineBinding
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.InputDialog
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.getLevelFlagRes
import com.mingu.live.R

/**
 * The "user" tab of the home screen: the signed-in user's avatar, name, id, level and counts, and
 * the rows that open the user's own screens.
 */
class MineFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and read by the observers and the refresh callback; touching it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMineBinding

    private val viewModel: MineViewModel by viewModels()

    override fun getActivityPageName() = "MineFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false)
        // The avatar and the name both open the profile page with open_back_pressed set, so the
        // two entry points behave the same.
        binding.avatarWidget.setOnClickListener { ARouter.getInstance().build("/anchor/profile").withBoolean("open_back_pressed", true).navigation() }
        binding.nameText.setOnClickListener { ARouter.getInstance().build("/anchor/profile").withBoolean("open_back_pressed", true).navigation() }
        binding.settingLayout.setOnClickListener { ARouter.getInstance().build("/user/setting").navigation() }
        // The follow-and-fans page takes a tab position: 1 for followers and 0 for following.
        binding.followersLayer.setOnClickListener { openFollowAndFans(1) }
        binding.followinsLayer.setOnClickListener { openFollowAndFans(0) }
        binding.levelLayer.setOnClickListener { ARouter.getInstance().build("/user/level").navigation() }
        binding.decorationLayer.setOnClickListener { ARouter.getInstance().build("/decorator/center").navigation() }
        binding.vipBgIcon.setOnClickListener { ARouter.getInstance().build("/user/vip").navigation() }
        binding.customerServiceLayout.setOnClickListener { ARouter.getInstance().build("/user/cs").navigation() }
        binding.aristocraticLayer.setOnClickListener { AristocratActivity.start(requireContext(), null) }
        binding.diamondsBgIcon.setOnClickListener {
            startActivity(Intent(requireContext(), DiamondManagementActivity::class.java))
        }
        binding.agentLayout.setOnClickListener { UserAgencyInfoDialog().show(childFragmentManager, "UserAgencyInfoDialog") }
        binding.bdLayout.setOnClickListener { InviteActivity.start(requireContext()) }
        binding.inviteCodeLayout.setOnClickListener { showInviteCodeInput() }

        // Bound to viewLifecycleOwner, so the observer stops when the view goes. A null value
        // leaves the header unchanged, and the level icon changes only when getLevelFlagRes yields
        // a resource.
        viewModel.userInfo.observe(viewLifecycleOwner) { info ->
            info ?: return@observe
            binding.avatarWidget.userId = info.userId
            binding.avatarWidget.avatarUrl = info.avatarThumbUrl
            binding.nameText.text = info.nickname
            binding.setDisplayId("ID:${info.userId}")
            info.level.getLevelFlagRes()?.let { binding.levelIcon.setImageResource(it) }
        }
        // The code is checked first; the anchor it belongs to is shown before the bind is sent.
        viewModel.anchorInfo.observe(viewLifecycleOwner) { anchorInfo ->
            anchorInfo ?: return@observe
            // Reset before the dialog opens because LiveData hands its last value to a new
            // observer. A kept value would open the dialog again when the view is recreated.
            viewModel.anchorInfo.value = null
            VerificationInviteCodeDialog(requireContext(), anchorInfo) {
                // Binds viewModel.invitationCode, the trimmed code stored in showInviteCodeInput,
                // so the bind sends the string that was verified.
                LiveApiService.bindInviteCode(viewModel.invitationCode, InvitationCodeCallback())
            }.show()
        }
        return binding.root
    }

    /**
     * The data is fetched again on each return to the tab, so the header and counts are reloaded
     * every time it shows.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            refresh()
        }
    }

    private fun refresh() {
        // With no signed-in account nothing is loaded, and the screen keeps whatever it showed
        // before.
        val userInfo = AccountModel.accountInfo?.userInfo ?: return
        viewModel.userInfo.value = userInfo
        // The decorator result goes to the view model through FetchDecoratorsCallback, not to the
        // binding.
        LiveApiService.getUserDecorators(userInfo.userId, true, listOf(10, 7), FetchDecoratorsCallback(viewModel))
        LiveApiService.getUserInfoExtra(userInfo.userId, object : Callback<BaseResponse<UserInfoExtra>>() {
            override fun onSuccess(data: BaseResponse<UserInfoExtra>?) {
                val extra = data?.data ?: return
                // Missing counts show as 0; for example, a null fansNum gives the text 0.
                binding.followersCount.text = (extra.fansNum ?: 0).toString()
                binding.followinsCount.text = (extra.followNum ?: 0).toString()
                binding.contributionCount.text = (extra.contributionCredit ?: 0L).toString()
                // Only an explicit true shows these rows. False or null hides them with GONE, so
                // they take no space.
                binding.agentLayout.visibility = if (extra.bindGuild == true) View.VISIBLE else View.GONE
                binding.bdLayout.visibility = if (extra.businessDevelopment == true) View.VISIBLE else View.GONE
            }
        })
    }

    private fun openFollowAndFans(tab: Int) {
        ARouter.getInstance().build("/user/follow_and_fans").withInt("position", tab).navigation()
    }

    private fun showInviteCodeInput() {
        val dialog = InputDialog()
        dialog.arguments = Bundle().apply { putString("hint_text", StringsHelper.get("user_center_invite_code")) }
        dialog.listener = object : AbstractDialog.DialogListener<String> {
            override fun onViewReady(view: View) {}

            override fun onResult(result: String?) {
                // Blank or null input is dropped without a request. Otherwise the code is trimmed,
                // so " AB12 " is stored and sent as AB12.
                if (result.isNullOrBlank()) return
                viewModel.invitationCode = result.trim()
                // The code is stored before the request so that the later bind reuses exactly this
                // string.
                LiveApiService.verificationInvitationCode(viewModel.invitationCode, VerificationCodeCallback(viewModel))
            }

            override fun onConfirm() {}

            override fun onCancel() {}

            override fun onDismiss() {}
        }
        dialog.show(childFragmentManager)
    }
}
