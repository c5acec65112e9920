/*
 * Shows a list of language names and marks the chosen one with a check icon and a highlight color,
 * starting from the saved language. The activity looks up the saved name in ResMachine's map using
 * getLanguageKey, falls back to the default language, and gives that name to the adapter as
 * selectedLanguage. It then fills the list with the map's values. Tapping a row replaces
 * selectedLanguage and redraws every row. The confirm button reads the starting value through a
 * shared Ref holder.
 */
package com.fensara.live.biz.live.settings.language

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.image.ResMachine
import com.fensara.live.biz.level.CodedClickListener
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.promotion.DialogDismissListener
import com.fensara.live.databinding.ActivityLanguageBinding
import com.fensara.live.utils.getLanguageKey
import kotlin.jvm.internal.Ref

class LanguageActivity : BaseActivity() {
    companion object {
    }

    /**
     * Lazy so the click listener can refer back to the adapter; clicks only arrive after onCreate
     * has already created it through value.
     */
    val lanAdapter: Lazy<LanguageAdapter> =
        lazy { LanguageAdapter(this, object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val lan = lanAdapter.value.getItem(position)
                if (lan != null) {
                    lanAdapter.value.selectedLanguage = lan
                    // Redraws every row, because the previously checked row also has to lose its
                    // mark and color.
                    lanAdapter.value.notifyDataSetChanged()
                }
            }
        }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this.window, true)
        val binding: ActivityLanguageBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_language)

        binding.backButton.setOnClickListener(CodedClickListener(this, 27))

        // 加载当前语言，如果没有则使用默认语言
        val hashMap = ResMachine.getLanguageNames()
        // 以引用形式保存，供确认按钮的监听器读取
        val savedLang = Ref.ObjectRef<String?>()
        savedLang.element = hashMap[getLanguageKey(this)]
        // Example: if the key has no entry or maps to an empty name, the default language becomes
        // the starting selection.
        if (savedLang.element.isNullOrEmpty()) savedLang.element = ResMachine.getLanguageName()
        // Row taps change only this adapter field; savedLang keeps the value chosen here.
        lanAdapter.value.selectedLanguage = savedLang.element ?: ""

        binding.confirmButton.setOnClickListener(DialogDismissListener(this, savedLang, 3))

        // 设置语言列表
        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = lanAdapter.value
        // 使用ResMachine中的语言列表
        lanAdapter.value.setData(ResMachine.getLanguageNames().values.toList())
    }

    class LanguageAdapter(context: Context, listener: BaseAdapter.ItemClickListener) :
        BaseAdapter<String, BaseViewHolder>(context, listener) {
        var selectedLanguage: String = ""
        val selectedColor = Color.parseColor("#FF4290")
        val unselectedColor = Color.parseColor("#333333")

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.item_language
        }

        override fun onCreateItemViewHolder(
            view: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return ViewHolder(view)
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val item = getItem(position)

            if (item != null) {
                viewHolder.languageText.text = item

                // Plain string equality, so identical names in the list would all be marked.
                if (item == selectedLanguage) {
                    viewHolder.checkIcon.visibility = View.VISIBLE
                    viewHolder.languageText.setTextColor(selectedColor)
                } else {
                    // INVISIBLE keeps the icon's space, so the text does not shift when the
                    // selection moves.
                    viewHolder.checkIcon.visibility = View.INVISIBLE
                    viewHolder.languageText.setTextColor(unselectedColor)
                }
            }
        }

        inner class ViewHolder(itemView: View) :
            BaseViewHolder(itemView) {
            val languageText: TextView = itemView.findViewById(R.id.tv_language)
            val checkIcon: View = itemView.findViewById(R.id.iv_check)
        }
    }
}
