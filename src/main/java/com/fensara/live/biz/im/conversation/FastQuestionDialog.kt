/*
 * Shows a bottom sheet of group questions; tapping one passes it to onQuestionSelected and closes
 * the sheet. The init block sets the layout, wires a vertical list to the lazily built
 * QuestionAdapter and fills it with the questions. It then gives the list a rounded white
 * background and sets a localized title. QuestionAdapter binds each question's text into one row
 * layout, and its click listener reads the tapped item back by position.
 */
package com.fensara.live.biz.im.conversation

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R
import com.fensara.live.biz.live.GroupQuestion
import com.live.util.adapter.BaseAdapter
import com.live.util.adapter.BaseViewHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class FastQuestionDialog(
    context: Context,
    questions: List<GroupQuestion>,
    val onQuestionSelected: (GroupQuestion) -> Unit
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * Built on its first access in init; the listener refers back to this same adapter to look up
     * the tapped item.
     */
    val adapter: QuestionAdapter by lazy {
        QuestionAdapter(context, object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                adapter.getItemAt(position)?.let {
                    onQuestionSelected(it)
                }
                // Dismisses even when the item at that position is null, so the sheet closes
                // without calling the callback.
                dismiss()
            }
        })
    }

    init {
        setContentView(R.layout.dialog_fast_question)

        // findViewById on the dialog can return null, so each use of these views is null-safe and
        // a missing view is silently skipped.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_question)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        // 设置数据
        adapter.setItems(questions)

        // White background with a radius of 10 dp converted to pixels.
        recyclerView?.background = RoundRectDrawable.create(Color.WHITE, dpToPx(10))

        // The title id comes from the io.rong.imkit resources, not the app's own R.
        val tvTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        tvTitle?.text = StringsHelper.get("try_asking")
    }

    class QuestionAdapter(
        context: Context,
        itemClickListener: BaseAdapter.ItemClickListener,
    ) : BaseAdapter<GroupQuestion, BaseViewHolder>(context, itemClickListener) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_view_group_conversation_question
        }

        override fun createCustomViewHolder(itemView: View): BaseViewHolder {
            return ViewHolder(itemView)
        }

        override fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            getItem(position)?.let {
                viewHolder.questionText.text = it.question
            }
        }

        inner class ViewHolder(view: View) : BaseViewHolder(view) {
            val questionText: TextView = itemView.findViewById(R.id.tv_question)
        }
    }
}
