/*
 * Shows the reseller list in a recharge page, filling it from a view model that is shared with the
 * host activity. The list adapter is created lazily and set on the RecyclerView in initView.
 * initListener then watches the view model's reseller data and replaces the rows on each update,
 * or shows an error toast when the value is null. Each row shows the reseller's avatar, name, an
 * online dot and a level badge, and it opens a profile or a chat when tapped.
 */
package com.fensara.live.biz.live.recharge

import android.graphics.Color
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.databinding.FragmentDiamondResellerBinding
import com.fensara.live.databinding.MingliveResellerItemBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.SingleBindingAdapter
import com.fensara.live.utils.ToastUtils
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.widget.RoundRectDrawable

class DiamondResellerFragment : BindingBaseFragment<FragmentDiamondResellerBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_diamond_reseller
    /**
     * Scoping to requireActivity() gives every fragment of the same activity one shared instance,
     * and lazy defers the lookup until the fragment is attached.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(DiamondResellerViewModel::class.java) }
    private val adapter by lazy {
        SingleBindingAdapter<MingliveResellerItemBinding, Resellers>(
            requireContext(),
            R.layout.minglive_reseller_item,
            null
        ) { vb, index, item ->
            vb.mutilAvaterWidget.userId = item.userInfo?.userId.toString()
            vb.mutilAvaterWidget.avatarUrl = item.userInfo?.avatar
            vb.mutilAvaterWidget.setOnClickListener {
                item.userInfo?.userId?.toString()?.let { userId ->
                    DetailV2Activity.openDetail(userId)
                }
            }
            // The message button is hidden only when the row's user id string equals the signed-in
            // user's id, so the user cannot message themselves.
            vb.btnMessage.setVisibleOrGone(item.userInfo?.userId?.toString() != AccountModel.getUserId())
            vb.tvName.text = item.userInfo?.nickname

            // The dot is green only when online is exactly true; false or null gives red, drawn
            // with a 3dp corner radius.
            vb.viewOnline.background = RoundRectDrawable.createRoundRect(
                Color.parseColor(
                    if (item.online == true) {
                        "#FF39E32A"
                    } else {
                        "#FFFF0000"
                    }
                ), 3.dpToPixels()
            )

            // The whole row background starts a chat, while the avatar alone opens the profile.
            vb.viewBg.setOnClickListener(ResellerChatClickListener(item, this@DiamondResellerFragment))

            //用户等级
            val levelRes = item.userInfo?.level.getLevelFlagRes()
            // Both branches set visibility because rows are reused, and a recycled row would
            // otherwise keep the previous item's badge state.
            if (levelRes != null) {
                vb.ivLevel.isGone = false
                vb.ivLevel.setImageResource(levelRes)
            } else {
                vb.ivLevel.isGone = true
            }
        }

    }

    override fun initView() {
        binding.rechargeList.layoutManager = LinearLayoutManager(requireContext())
        binding.rechargeList.adapter = adapter
    }

    override fun initListener() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // rebuilt view does not get duplicate callbacks.
        viewModel.resellerData.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                ToastUtils.showToast(StringsHelper.get("error"))
                return@observe
            }
            // A null reseller list becomes empty, which clears the rows rather than leaving stale
            // ones.
            adapter.setItems(result.resellers.orEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.run {

        }
    }
}
