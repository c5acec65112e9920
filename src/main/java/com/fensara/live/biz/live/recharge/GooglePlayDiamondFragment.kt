/*
 * Lists diamond recharge goods in a vertical RecyclerView and starts a purchase when one is
 * tapped. The goods come from GoodsStrategyModel.goodsLiveData, which is observed for the view
 * lifecycle. They are filtered and then handed to a lazily built adapter. A click calls
 * RechargeManager.startPurchase and then sets dismissLiveData on the activity-scoped
 * DiamondResellerViewModel.
 */
package com.fensara.live.biz.live.recharge

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mingu.live.R
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.liv.recharge.RechargeManager
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.databinding.FragmentGooglePlayDiamondBinding
import com.fensara.live.databinding.MetuliveDialogDiamondsRechargeItemBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.SingleBindingAdapter
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.RoundRectDrawable

class GooglePlayDiamondFragment: BindingBaseFragment<FragmentGooglePlayDiamondBinding>() {

	override fun getLayoutId() = R.layout.fragment_google_play_diamond

	/**
	 * Scoped to the activity, so every fragment in the same activity that asks for this class gets
	 * this one instance and shares its dismissLiveData.
	 */
	private val viewModel: DiamondResellerViewModel by lazy {
		ViewModelProvider(requireActivity()).get(DiamondResellerViewModel::class.java)
	}

	private val goodsAdapter by lazy {
		SingleBindingAdapter<MetuliveDialogDiamondsRechargeItemBinding, DiamondsGoods>(
			requireContext(),
			R.layout.metulive_dialog_diamonds_recharge_item,
			{ binding ->
				binding.rootLayout.background = RoundRectDrawable.createRoundRect(Color.parseColor("#FFFFFFFF"),dpToPixels(12))
			}
		) { binding, position, item ->
				binding.diamondsText.text = item.exchangeDiamond.toString()
				binding.priceText.text = item.displayPrice.toString()

				// Handling extra diamonds display
				if (item.extraDiamond != null && item.extraDiamond != 0) {
					// A null extraDiamond and a value of 0 both hide the bonus row. A value of 50,
					// for example, shows the row with the text "50".
					binding.giveLayout.visibility = View.VISIBLE
					binding.giveText.text = item.extraDiamond.toString()
				} else {
					binding.giveLayout.visibility = View.GONE
				}

				// Handling discount display
				if (item.discountText == null) {
					// A null discountText hides the whole discount area, icon included.
					binding.discountLayout.visibility = View.GONE
				} else {
					binding.discountLayout.visibility = View.VISIBLE
					binding.discountText.text = item.discountText

					// Set different background icons based on whether it's the highest extra reward rate
					val resId = if (item.isMaxExtraRate)
						R.drawable.metulive_bg_diamonds_most_discount
					else R.drawable.metulive_bg_diamonds_discount

					binding.discountIcon.setImageResource(resId)
				}
		}.apply {
			// The purchase is started first, and only then is the shared dismiss flag set to true.
			itemClickListener = { _, position, item ->
				RechargeManager.startPurchase(item,"","")
				viewModel.dismissLiveData.value = true
			}
		}
	}

	override fun initView() {
		// Reading goodsAdapter here builds it for the first time, after the fragment is attached,
		// so requireContext is valid.
		binding.rvDiamonds.layoutManager = LinearLayoutManager(context)
		binding.rvDiamonds.adapter = goodsAdapter
	}

	override fun initListener() {

		// Each emission rebuilds the whole list. A null list becomes empty, and only goods whose
		// tags equal exactly "Exclusive" are dropped, so goods with null or other tags stay.
		GoodsStrategyModel.goodsLiveData.observe(viewLifecycleOwner) {
			val data = ArrayList<DiamondsGoods>()
			it?.forEach { goods ->
				if(goods.tags != "Exclusive"){
					data.add(goods)
				}
			}
			goodsAdapter.setItems(data)
		}
	}
}
