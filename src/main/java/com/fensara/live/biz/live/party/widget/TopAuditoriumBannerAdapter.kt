/*
 * Drives a banner that shows two kinds of pages: a user's formatted credit value as text, or an
 * image loaded from a name. Each wrapper carries a viewType (0 for value, 1 for image).
 * getItemViewType reads it, onCreateHolder builds a matching view and holder from code, and
 * onBindView casts the data to the type that holder implies.
 */
package com.fensara.live.biz.live.party.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.loadImage
import com.youth.banner.adapter.BannerAdapter

class TopAuditoriumBannerAdapter(data: MutableList<ItemTypeWrapper>) :
    BannerAdapter<TopAuditoriumBannerAdapter.ItemTypeWrapper, TopAuditoriumBannerAdapter.VH>(data) {

    companion object {
        /**
         * Generated once and shared by all holders, so findViewById in the holders can locate
         * these code-built views.
         */
        private val idTvValue by lazy { ViewCompat.generateViewId() }
        private val idIvAristocrat by lazy { ViewCompat.generateViewId() }
    }

    open class VH(view: View) : RecyclerView.ViewHolder(view)
    class ValueVH(view: View) : VH(view) {
        val valueView: TextView

        init {
            // The holder's root view carries this id, and View.findViewById returns the view
            // itself when its own id matches.
            valueView = view.findViewById(idTvValue)
        }
    }

    class AristocratVH(view: View) : VH(view) {
        val avatarView: ImageView

        init {
            avatarView = view.findViewById(idIvAristocrat)
        }
    }

    abstract class ItemTypeWrapper(val viewType: Int)
    class ItemTypeValue(val data: RoomUserInfo) : ItemTypeWrapper(0)
    class ItemTypeAristocrat(val name: String) : ItemTypeWrapper(1)

    /**
     * Holder and data types agree because both come from the same viewType, so the casts only fail
     * if the types drift apart.
     */
    override fun onBindView(holder: VH, data: ItemTypeWrapper, position: Int, size: Int) {
        when (holder) {
            is ValueVH -> {
                // A null credit sets null text, so the page shows blank.
                holder.valueView.text = (data as ItemTypeValue).data.credit?.formatNumber(false)
            }
            is AristocratVH -> {
                holder.avatarView.loadImage((data as ItemTypeAristocrat).name)
            }
            else -> {
                throw IllegalArgumentException("unknown holder at $position")
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            0 -> {
                ValueVH(TextView(parent.context).apply {
                    id = idTvValue
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    gravity = Gravity.CENTER

                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                    // The dp(100) corner radius rounds the ends of the small text view into a
                    // pill.
                    background = DrawableMachine.createRoundDrawable(parent.context, 0xfff5b100.toInt(), dp(100).toInt())
                })
            }

            1 -> {
                AristocratVH(ImageView(parent.context).apply {
                    id = idIvAristocrat
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
            }

            else -> {
                throw IllegalArgumentException("unknown itemType $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The adapter position is first mapped to an index in the data list, then the item's
        // stored viewType is returned.
        return getData(getRealPosition(position)).viewType
    }

}
