/*
 * Shows a profile photo list as one PhotoUploadView per MpkMediaUpload and drives its paid-photo
 * options and uploads. canUpload is worked out from the list in init and again through
 * updateCanUpload, and each bind reads it. When a view reports an upload, the adapter builds an
 * UpdateMediaRequest and sends it with LiveApiService. The success or failure result is handed to
 * a runnable on the Android main thread. resetLastUpload clears the last item and reloads the
 * list, and can show an error toast.
 */
package com.live.profile_edit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.live.profile_edit.MediaAmount
import com.live.profile_edit.MpkMediaUpload
import com.live.profile_edit.PhotoUploadView
import com.mingu.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.databinding.AnchorItemProfilePhotosBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class UserPhotoEditAdapter(context: Context, list: ArrayList<MpkMediaUpload>) : SingleItemBaseRecyclerViewAdapter<MpkMediaUpload, AnchorItemProfilePhotosBinding, UserPhotoEditAdapter.PhotoAdapterViewHolder>(context, list) {
    /**
     * Optional listeners that outside code sets; nothing in this adapter calls them.
     */
    var uploadListener: UploadListener? = null
    var clickUploadListener: OnClickUploadListener? = null
    /**
     * Passed to each item's add button on bind, so changing it takes effect only on the next bind.
     */
    var editable: Boolean = true
    var canUpload = true

    init {
        updateCanUpload(list)
    }

    /**
     * Counts the items with a coin price above zero and allows uploads only while that count is
     * below FEE_PHOTO_COUNT_LIMIT. For example, if that limit were 3, two paid items would give 2
     * < 3, so canUpload is true, and a third paid item would make it false.
     */
    fun updateCanUpload(list: ArrayList<MpkMediaUpload>) {
        var countNum = 0
        list.forEach {
            if (it.coins > 0) countNum++
        }
        canUpload = countNum < MpkMediaUpload.FEE_PHOTO_COUNT_LIMIT
    }

    interface UploadListener {
        fun onPhotosUpdated(photos: ArrayList<MpkMediaUpload>)
    }

    interface OnClickUploadListener {
        fun onClickUpload(uploadView: PhotoUploadView)
    }

    override fun getLayoutId(): Int = R.layout.anchor_item_profile_photos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoAdapterViewHolder {
        val binding = inflateBinding(parent)
        return PhotoAdapterViewHolder(binding.root, binding)
    }

    /**
     * Shows one photo item with its upload state and coin price.
     */
    inner class PhotoAdapterViewHolder(itemView: View, binding: AnchorItemProfilePhotosBinding) : SingleItemBaseRecyclerViewAdapter.BaseViewHolder<MpkMediaUpload, AnchorItemProfilePhotosBinding>(itemView, binding)  {
        init {
            // Turns off view recycling for every holder, so a PhotoUploadView and the state it
            // builds up, such as its selected media list, stays with one holder.
            setIsRecyclable(false)
        }
        override fun bindItem(context: Context, position: Int, viewType: Int, data: MpkMediaUpload) {
            val photo = data as MpkMediaUpload
            binding.photoUploadView.showState(
                photo.uploadType,
                photo.remoteUrl,
                photo.violation
            )
            // Stores the adapter position on the view so handlers that only get the view can find
            // its item.
            binding.photoUploadView.tag = position

            binding.photoUploadView.showPlaceholder = false
            binding.photoUploadView.showEditIcon = true
            binding.photoUploadView.binding.extraInfoView.visibility = View.GONE

            // Paid media is on only when AppConfig enables it and the dynamic "fee_media" flag
            // equals 1, which is also its default when unset.
            val isFeeMedia =
                AppConfig.isSpecialUser() && DynamicConfigManager.instance.getInt("fee_media", 1) == 1
            // The user qualifies when their account grade is at least "fee_media_lowest_grade",
            // which defaults to 0. For example, grade 2 against a lowest grade of 3 gives false.
            val needMedia = if (isFeeMedia) {
                val mediaLimitGrade = DynamicConfigManager.instance.getInt("fee_media_lowest_grade", 0)
                val userGrade = AccountModel.getGrade()
                userGrade >= mediaLimitGrade
            } else {
                false
            }
            if (needMedia && this@UserPhotoEditAdapter.canUpload) {
                val freePhotoMin = MpkMediaUpload.FREE_PHOTO_COUNT_MIN
                if (itemCount > 1) {
                    items.forEach { it.coins }
                }
            }

            binding.photoUploadView.also {
                it.uploadStatus = 0
                // Fills the price options only when the view has none, so a bind does not add
                // duplicates to a list that is already set.
                if (it.mediaList.isNullOrEmpty()) it.mediaList = ArrayList<MediaAmount>().apply {
                    add(MediaAmount(0,"free"))
                    add(MediaAmount(5,"5 coins"))
                    add(MediaAmount(10,"10 coins"))
                    add(MediaAmount(15,"15 coins"))
                }
            }

            val coins = photo.coins
            // The coin badge shows only for a positive price; zero or a negative price hides it.
            if (coins > 0) {
                binding.photoUploadView.binding.coinsLayout.visibility = View.VISIBLE
                binding.photoUploadView.binding.coinsText.text = coins.toString()
            } else {
                binding.photoUploadView.binding.coinsLayout.visibility = View.GONE
            }
            binding.photoUploadView.photoUrl = photo.remoteLargeUrl
            binding.photoUploadView.setAddButtonVisible(editable)
            binding.photoUploadView.uploadListener = PhotosUpdatedListener(this@UserPhotoEditAdapter)
            binding.photoUploadView.deleteListener = DeletePhotoListener(this@UserPhotoEditAdapter, position)
            binding.photoUploadView.uploadCallback = object : PhotoUploadView.UploadCallback {
                override fun onError() {
                }
                override fun onImageSelected(imagePath: String?) {
                }
                override fun onImageReady(imagePath: String?) {
                }
                // Builds a photo media update with actionType 1, the returned media path and the
                // chosen coin price. Both results are scheduled onto the main thread because the
                // network callback is not assumed to run there.
                override fun onUploaded(view: View, imageUrl: String?, mediaPath: String?, coins: Int) {
                    view as PhotoUploadView
                    val request = UpdateMediaRequest()
                    request.mediaType = "photo"
                    request.mediaPath = mediaPath.orEmpty()
                    request.actionType = 1
                    request.coins = coins

                    LiveApiService.updateMedia(request, object : Callback<BaseResponse<*>>() {
                        override fun onSuccess(response: BaseResponse<*>?) {
                            AndroidSchedulers.mainThread().scheduleDirect(CoinsUpdateRunnable(this@UserPhotoEditAdapter, response))
                        }

                        override fun onFailure(throwable: Throwable) {
                            AndroidSchedulers.mainThread().scheduleDirect(UploadFailedRunnable(this@UserPhotoEditAdapter, throwable))
                        }
                    })
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun resetLastUpload(adapter: UserPhotoEditAdapter, errorMessage: String?) {
            var lastItem = adapter.items
            lastItem[lastItem.size - 1].also {
                it.mediaId = ""
                it.localPath = ""
                it.mediaType = "photo"
                it.remoteUrl = ""
                it.uploadType = "upload_before"
            }
            adapter.updateItems(lastItem)
            if (!errorMessage.isNullOrEmpty()) {
                ToastUtils.show(errorMessage)
            }
        }
    }
}
