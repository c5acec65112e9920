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
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.widget.RoundRectDrawable

class DiamondResellerFragment : BindingBaseFragment<FragmentDiamondResellerBinding>() {
    override var layoutId: Int = R.layout.fragment_diamond_reseller
    /**
     * Scoped to the activity, so this fragment shares one instance and its data with anything else
     * in that activity, and the data outlives fragment view recreation.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(DiamondResellerViewModel::class.java) }
    private val adapter by lazy {
        SingleBindingAdapter<MingliveResellerItemBinding, Resellers>(
            requireContext(),
            R.layout.minglive_reseller_item,
            null
        ) { vb, index, item ->
            vb.avatarWidget.setUserId(item.userInfo?.userId.toString())
            vb.avatarWidget.setAvatarUrl(item.userInfo?.avatar)
            vb.avatarWidget.setOnClickListener {
                item.userInfo?.userId?.toString()?.let { userId ->
                    DetailV2Activity.launch(userId)
                }
            }
            // Hidden on the row that belongs to the signed-in account.
            vb.btnMessage.setVisibleOrGone(item.userInfo?.userId?.toString() != AccountModel.getUserId())
            vb.nameText.text = item.userInfo?.nickname

            // Green only when online is true. False or null shows red.
            vb.onlineView.background = RoundRectDrawable.createRoundRect(
                color = Color.parseColor(
                    if (item.online == true) {
                        "#FF39E32A"
                    } else {
                        "#FFFF0000"
                    }
                ), radius = 3.dpToPixels()
            )

            vb.clickArea.setOnClickListener {
                ChatDetailActivity.launch(item)
            }

            //用户等级
            val levelRes = item.userInfo?.level.getLevelFlagRes()
            // Both branches set visibility because recycled rows keep the previous item's state.
            if (levelRes != null) {
                vb.levelIcon.isGone = false
                vb.levelIcon.setImageResource(levelRes)
            } else {
                vb.levelIcon.isGone = true
            }
        }

    }

    override fun initView() {
        binding.rechargeList.layoutManager = LinearLayoutManager(requireContext())
        binding.rechargeList.adapter = adapter
    }

    override fun initEvent() {
        // Tied to the view lifecycle so the observer is dropped when the view is destroyed. A null
        // value means the fetch failed.
        viewModel.resellerData.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                UiHelpers.showToast("error", "getString(StringKey.error)", ToastUtils)
                return@observe
            }
            // A missing list empties the adapter.
            adapter.setItems(result.resellers.orEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.run {

        }
    }
}
