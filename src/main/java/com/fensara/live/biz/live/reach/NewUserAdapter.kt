/*
 * Banner adapter that shows each NewUserItemBean as either the new-user image or the promotion
 * button, chosen by isNewUser. onCreateHolder inflates one layout holding both views, and
 * onBindView hides one and shows the other, wiring the item's click to bean.event().
 */
package com.fensara.live.biz.live.reach

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.pattern.NewUserItemBean
import com.fensara.live.databinding.ItemBannerNewUserBinding
import com.youth.banner.adapter.BannerAdapter

class NewUserAdapter(
    private val context: Context,
    items: List<NewUserItemBean>
) : BannerAdapter<NewUserItemBean, NewUserAdapter.VH>(items) {
    /**
     * A null bean binds nothing, so the holder keeps whatever it showed for its previous item.
     */
    override fun onBindView(holder: VH?, bean: NewUserItemBean?, position: Int, size: Int) {
        bean?.also {
            // 根据类型切换显示的View 并处理事件
            if (bean.isNewUser) {
                holder?.binding?.btnPromotion?.also {
                    // Both branches set both visibilities, because a recycled holder may still
                    // show the other view from its last bind.
                    it.visibility = View.GONE
                }
                holder?.binding?.ivNewUser?.also {
                    it.visibility = View.VISIBLE
                    // The click runs the bean captured at bind time, so after a rebind it calls
                    // the new item's event.
                    it.setDebouncedOnClickListener { bean.event() }

                    // When drawableId is null, the image is cleared, so a recycled holder does not
                    // keep its previous image.
                    bean.drawableId?.also { drawableId ->
                        it.setImageResource(drawableId)
                    } ?: it.setImageDrawable(null)
                }
            } else {
                holder?.binding?.ivNewUser?.also {
                    it.visibility = View.GONE
                }
                holder?.binding?.btnPromotion?.also {
                    it.visibility = View.VISIBLE
                    it.setDebouncedOnClickListener { bean.event() }
                    // The goods are set on every bind, so the button reflects the current item
                    // rather than a recycled one.
                    it.promotionGoods = bean.goods
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // passed only for layout params.
        val binding : ItemBannerNewUserBinding = ItemBannerNewUserBinding
            .inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return VH(binding)
    }

    /**
     * Keeps the binding so onBindView can reach both views without looking them up.
     */
    class VH(val binding: ItemBannerNewUserBinding) : RecyclerView.ViewHolder(binding.root)
}
