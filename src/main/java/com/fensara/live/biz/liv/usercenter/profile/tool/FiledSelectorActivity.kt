/*
 * Shows a two-level picker: each group from the view model's initData becomes a titled row with a
 * nested list of strings, and only the string equal to selectedValue shows a check mark. Tapping a
 * different string stores it in selectedValue, returns it under "result" with DEFAULT_RESULT_CODE,
 * and finishes the activity.
 */
package com.fensara.live.biz.liv.usercenter.profile.tool

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.databinding.ActivityFiledSelectorBinding
import com.fensara.live.databinding.ItemFiledSelectorBinding
import com.fensara.live.databinding.ItemItemFiledSelectorBinding
import com.fensara.live.utils.SingleBindingAdapter

class FiledSelectorActivity: BaseActivity() {

    private lateinit var binding: ActivityFiledSelectorBinding
    private val viewModel by lazy {
        ViewModelProvider(this)[FiledSelectorViewModel::class.java]
    }

    private val filedBean by lazy {
        // If the intent has no "filed_bean" extra, an empty FiledBean is used.
        intent.getParcelableExtra<FiledBean>("filed_bean") ?: FiledBean()
    }

    /**
     * The bind lambda runs only when rows are bound, after onCreate has run, so the lazy viewModel
     * is safe to use inside it.
     */
    private val adapter = SingleBindingAdapter<ItemFiledSelectorBinding, FiledBean>(
        this, R.layout.item_filed_selector, null
    ) { binding, _, itemData ->
        binding.tvTitle.text = itemData.title
        // Each bind of a group row builds a new layout manager and inner adapter for that row.
        binding.rvItem.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvItem.adapter = SingleBindingAdapter<ItemItemFiledSelectorBinding, String>(
            this, R.layout.item_item_filed_selector, null
        ) { itemBinding, _, itemData ->
            itemBinding.tvText.text = itemData
            // For example, with selectedValue "B" and items "A", "B", "C", only "B" shows its
            // check.
            itemBinding.ivCheck.setVisibleOrGone(viewModel.selectedValue.value == itemData)
        }.apply {
            // Tapping the already selected value does nothing; any other value ends the picker.
            itemClickListener = { _, _, itemData ->
                if (itemData != viewModel.selectedValue.value) {
                    //setViewModelValue
                    viewModel.selectedValue.value = itemData
                    setResult(DEFAULT_RESULT_CODE, Intent().apply {
                        putExtra("result", itemData)
                    })
                    finish()
                }
            }
            setItems(itemData.items)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, true)
        finishOnBack = true

        binding = DataBindingUtil.setContentView(this, R.layout.activity_filed_selector)
        binding.filedBean = filedBean

        //rv
        binding.selectorList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.selectorList.adapter = adapter
        //LiveData
        viewModel.selectedValue.observe(this) {

        }
        //init
        binding.ivBack.setDebouncedOnClickListener {
            onBackPressed()
        }
        // The default must be set before the items are handed to the adapter, so the first binding
        // marks it.
        viewModel.selectedValue.value = filedBean.defaultValue
        adapter.setItems(viewModel.initData(filedBean))
    }

    companion object {
        const val  DEFAULT_RESULT_CODE = 0
    }
}
