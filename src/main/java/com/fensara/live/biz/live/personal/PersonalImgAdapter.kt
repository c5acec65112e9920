/*
 * Binds profile-photo slots in a RecyclerView. A null item is an empty slot, shown with a
 * placeholder colour and a camera icon. A UserProfileImg is shown from its remote URL or its local
 * file, with a remove button. Clicks on the remove button go to onItemAction with the slot's
 * position, and clicks on the item go through BaseAdapter's itemClickListener.
 */
package com.fensara.live.biz.live.personal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.UserProfileImg
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadFile
import com.fensara.live.utils.loadUrl
import java.io.File

class PersonalImgAdapter(
    context: Context,
    itemClickListener: BaseAdapter.ItemClickListener,
    val onItemAction: (Int) -> Unit
) : BaseAdapter<UserProfileImg?, BaseViewHolder>(context, itemClickListener) {

    /**
     * Text colour of a filled slot's label; empty slots use white.
     */
    val selectedTextColor = Color.parseColor("#FFFF4290")
    /**
     * One drawable instance is reused for every empty slot.
     */
    val placeholderDrawable = ColorDrawable(Color.parseColor("#FFF9F9F9"))

    override fun onBindItem(
        holder: BaseViewHolder,
        position: Int
    ) {

        val viewHolder = holder as ViewHolder

        // Null marks an empty slot, so the cast is nullable.
        val item = getItem(position)

        if (item == null) {

            viewHolder.labelView.isSelected = false
            viewHolder.labelView.setTextColor(Color.WHITE)
            viewHolder.imageView.setImageDrawable(placeholderDrawable)
            viewHolder.cameraIcon.setVisible(true)
            viewHolder.removeButton.setVisible(false)

        } else {

            viewHolder.labelView.isSelected = true

            viewHolder.labelView.setTextColor(selectedTextColor)

            val localPath = item.localPath

            val remotePath = item.path

            // An http(s) path takes priority over localPath even when both are set; localPath is
            // used only when path is not a web URL.
            if (remotePath != null && remotePath.startsWith("http")) {

                viewHolder.imageView.loadUrl(item.path)

            } else if (localPath != null && localPath.isNotEmpty()) {

                viewHolder.imageView.loadFile(File(localPath))

            }

            viewHolder.cameraIcon.setVisible(false)

            viewHolder.removeButton.setVisible(true)

        }

    }

    override fun getItemLayoutRes(
        position: Int
    ): Int {

        // All slots, empty or filled, share this one layout.
        return R.layout.minglive_list_profile_img_item

    }

    override fun onCreateItemViewHolder(
        itemView: View,
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        return ViewHolder(itemView)

    }

    /**
     * An inner class so that the click handler can reach the adapter's onItemAction.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val imageView : ImageView = itemView.findViewById(R.id.iv_profile_img)

        val labelView : TextView = itemView.findViewById(R.id.tv_profile_img)

        val cameraIcon: View = itemView.findViewById(R.id.iv_camera)

        val removeButton: View = itemView.findViewById(R.id.btn_remove)

        init {

            // The label text is set once per holder rather than on every bind.
            labelView.text = StringsHelper.getString("profile_upload_img")

            removeButton.setOnClickListener {
                // The position is read at click time, so it reflects moves since binding, but it
                // can be RecyclerView.NO_POSITION (-1) for a holder that is no longer attached.
                onItemAction(adapterPosition)
            }

        }
    }

}
