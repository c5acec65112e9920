/*
 * Shows a dialog with a three-column grid of emojis from EmojiManager and lets the user pick one.
 * A tap compares the account level with the emoji's unlock level. If the level is too low, a toast
 * appears and the dialog stays open. Otherwise the emoji goes to onEmojiSelected and the dialog
 * closes. The same cached userLevel drives both the tap check and the lock labels drawn by the
 * adapter, so the two always agree.
 */
package com.fensara.live.biz.live.emoji

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveEmoji
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.widget.decoration.GridDecorator
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.widget.RoundRectDrawable

class LiveEmojiDialog(
    context: Context,
    private val onEmojiSelected: (LiveEmoji) -> Unit
) : Dialog(context, R.style.RBDS) {

    /**
     * Read once on first access and kept for the dialog's lifetime, so a level change while the
     * dialog is open is not seen; a missing account or level counts as 0.
     */
    private val userLevel by lazy {
        AccountModel.accountInfo?.userInfo?.level ?: 0
    }

    /**
     * Lazy so the click listener can refer back to adapter to look up the tapped item.
     */
    private val adapter: EmojiAdapter by lazy {
        EmojiAdapter(object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val item = adapter.getItem(position) ?: return
                val unlockLevel = item.unlockLevel ?: 0
                // Example: userLevel 3 and unlockLevel 5 show the toast and keep the dialog open;
                // a null unlockLevel counts as 0, so any level of 0 or more passes.
                if (userLevel < unlockLevel) {
                    val msg = StringsHelper.get("emoji_level_limit")
                        .format(unlockLevel.toString())
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    return
                }
                // The callback runs before dismiss, while the dialog is still showing.
                onEmojiSelected(item)
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_live_emoji)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_emoji)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(GridDecorator(4.dpToPixels().toInt()))
        recyclerView.adapter = adapter
        // The grid stays empty until EmojiManager delivers the list to this callback.
        EmojiManager.INSTANCE.getEmoji {
            adapter.setData(it)
        }
        setCanceledOnTouchOutside(true)
        // Tapping the v_empty view closes the dialog too, alongside touches outside the window.
        findViewById<View>(R.id.v_empty).setOnClickListener{dismiss()}
    }

    /**
     * Inner class so binding can read the dialog's userLevel and use the same rule as the click
     * handler.
     */
    inner class EmojiAdapter(listener: BaseAdapter.ItemClickListener) : BaseAdapter<LiveEmoji, BaseViewHolder>(context, listener) {
        inner class ViewHolder(view: View) : BaseViewHolder(view) {
            init {
                // Set once when each holder is created, so recycled rows keep this background
                // without rebinding it.
                itemView.background = RoundRectDrawable.createRoundRect(
                    Color.parseColor("#3F000000"), 6.dpToPixels()
                )
            }
            val lockLabel: TextView = itemView.findViewById(R.id.tv_lock)
            val emojiImage: ImageView = itemView.findViewById(R.id.iv_emoji)
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            // Safe only because onCreateItemViewHolder always builds this ViewHolder type.
            holder as ViewHolder
            val item = getItem(position) ?: return

            val unlockLevel = item.unlockLevel ?: 0
            // Same comparison as the tap check: level 5 against unlockLevel 5 hides the label.
            if (userLevel >= unlockLevel) {
                holder.lockLabel.setVisibleOrGone(false)
            } else {
                holder.lockLabel.setVisibleOrGone(true)
                // Text is set only when locked; a hidden label may keep text from an earlier item.
                holder.lockLabel.text = "LV$unlockLevel"
            }
            holder.emojiImage.loadUrlIntoImageView(item.url)
        }

        override fun onCreateItemViewHolder(
            view: View,
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder = ViewHolder(view)

        /**
         * Every position uses the same item layout.
         */
        override fun getItemLayoutRes(position: Int): Int {
            return R.layout.metulive_item_live_emoji
        }
    }
}
