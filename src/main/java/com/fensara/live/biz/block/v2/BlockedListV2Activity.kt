/*
 * Shows the user's blocked broadcasters in a vertical list and lets them unblock one after a
 * confirm dialog. The list lives in the view model's blockList LiveData, which a fetch callback
 * fills from afterInit, and its observer switches between the list and an empty icon. Tapping a
 * row's cancel icon stores that row in selectedItem and opens the dialog. Confirming copies the
 * row to pendingItem and sends the removal request. That request's callback posts to
 * unblockResult, whose observer shows a toast and drops the pending row from the list.
 */
package com.fensara.live.biz.block.v2

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.biz.block.mvp.BlockItem
import com.fensara.live.databinding.ActivityBlockedListV2Binding
import com.fensara.live.databinding.ItemBlockListV2Binding
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.SimpleContentDialogV2
import com.fensara.live.network.ApiService
import com.fensara.live.strings.StringKey
import com.fensara.live.strings.StringsHelper
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.SingleBindingAdapter
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getCountryDrawable

@Route(path = "/user/blockedlist")
class BlockedListV2Activity : BindingBaseActivity<ActivityBlockedListV2Binding>() {

    /**
     * Scoped to the activity through ViewModelProvider, so the list survives configuration
     * changes, which lets afterInit skip a refetch.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(BlockedListV2ViewModel::class.java)
    }

    /**
     * Overwritten on every cancel tap, even when the dialog is then cancelled, so it can differ
     * from pendingItem.
     */
    var selectedItem: BlockItem? = null

    /**
     * Copy of selectedItem taken at confirm time, so a later tap while a request is in flight
     * doesn't change which row gets removed.
     */
    private var pendingItem: BlockItem? = null

    /**
     * Built on the first tap and reused for every row, so its listener reads selectedItem when
     * confirm runs instead of capturing a row.
     */
    private val simpleContentDialogV2 by lazy {
        SimpleContentDialogV2.Builder().apply {
            title = "Attention"
            content = StringsModel.getInstance().lookup("unblock_tip")
            confirmButtonText = StringsModel.getInstance().lookup("confirm")
            cancelButtonText = StringsModel.getInstance().lookup("cancel")
        }.build().apply {
            listener = object : AbstractDialog.DialogListener<Void> {
                override fun onViewReady(view: View?) {
                }

                override fun onConfirm() {
                    // A null broadcasterId sends no request and leaves pendingItem unchanged.
                    selectedItem?.broadcasterId?.let {
                        pendingItem = selectedItem
                        ApiService.removeBlock(it, RemoveBlockCallback(viewModel))
                    }
                }

                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onResult(any: Void?) {
                }
            }
        }
    }

    /**
     * Each bound row's click listener captures that row's itemData.
     */
    val adapter by lazy {
        SingleBindingAdapter<ItemBlockListV2Binding, BlockItem>(
            this
        ) { binding, _, itemData ->
            Glide.with(this)
                .load(itemData.avatar)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.ivAvatar)
            binding.ivCountry.setImageDrawable(getCountryDrawable(this, itemData.registerCountry))
            binding.tvAge.text = itemData.age.toString()
            binding.tvName.text = itemData.nickName
            binding.ivCancel.setDebouncedOnClickListener {
                // Rows with a null or empty broadcasterId never open the dialog, so they cannot be
                // unblocked.
                if (TextUtils.isEmpty(itemData.broadcasterId)) {
                    return@setDebouncedOnClickListener Unit
                }
                // Remembered for the confirm handler.
                selectedItem = itemData
                simpleContentDialogV2.show(supportFragmentManager)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blocked_list_v2
    }

    override fun initViews() {
        binding.blockList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.blockList.adapter = adapter
    }

    override fun afterInit() {
        // Null means nothing has been loaded yet, or the last fetch was empty or failed, so any of
        // these triggers a fetch.
        if (viewModel.blockList.value == null) {
            ApiService.getBlockList(FetchBlockListCallback(viewModel))
        } else {
            // Re-emit the cached list so the observers render it again
            viewModel.blockList.value = viewModel.blockList.value
        }
    }

    override fun preBind() {
    }

    override fun initObservers() {
        viewModel.blockList.observe(this) {
            // Null and empty both show the empty icon; setItems isn't called then, so the adapter
            // keeps its previous rows behind the hidden list.
            if (it.isNullOrEmpty()) {
                binding.blockList.visibility = View.GONE
                binding.emptyIcon.visibility = View.VISIBLE
            } else {
                binding.blockList.visibility = View.VISIBLE
                binding.emptyIcon.visibility = View.GONE
                adapter.setItems(it)
            }
        }

        viewModel.unblockResult.observe(this) {
            if (it) {
                ToastUtils.showToast(StringsHelper.getString(StringKey.unblock_success))
                // The toast shows even if no item is pending; removal relies on pendingItem
                // holding the row whose confirm started this request.
                pendingItem?.let { selectedItem ->
                    viewModel.blockList.value?.let { list ->
                        // Drop the unblocked broadcaster and notify observers
                        for ((i, item) in list.withIndex()) {
                            // Matches by broadcasterId, not by identity; for list [A, B, C] with B
                            // pending, i is 1, B is removed leaving [A, C], and break stops
                            // iterating the modified list.
                            if (item.broadcasterId == selectedItem.broadcasterId) {
                                list.removeAt(i)
                                // Setting the same reference again fires the observers, which call
                                // setItems, or show the empty icon if this was the last row.
                                viewModel.blockList.value = viewModel.blockList.value
                                break
                            }
                        }
                    }
                }
            } else {
                // Reached both for an unsuccessful response and for a network error, since
                // RemoveBlockCallback posts false in both cases.
                ToastUtils.showToast(StringsHelper.getString(StringKey.unblock_fail))
            }
        }

        binding.ivBack.setDebouncedOnClickListener {
            onBackPressed()
        }
    }

}
