/*
 * Lists a user's profile photos in a RecyclerView and turns each finished upload into a media
 * update request. Each bind sets up the row's PhotoUploadView from its MediaUpload: upload state,
 * coin badge, delete icon, click handlers and the coin-price list. The shared allowPaidUpload flag
 * decides whether rows enable the price picker. It is computed from the list at construction and
 * again in dispatchMediaChanged. After an upload, ApiService.updateMedia reports to
 * MediaUpdateCallback, which posts the outcome to the main thread along with the adapter.
 * resetLastUpload returns the last row to the "upload_before" state.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaAmount
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.databinding.ItemProfilePhotosBinding
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class UserPhotoEditAdapter(context: Context, list: ArrayList<MediaUpload>) : SingleItemBaseRecyclerViewAdapter<MediaUpload, ItemProfilePhotosBinding, UserPhotoEditAdapter.PhotoAdapterViewHolder>(context, list) {

    /**
     * Read on every bind, so a change affects only rows bound after it.
     */
    var showDeleteButton: Boolean = true
    /**
     * Set by updateUploadLimit; bindItem combines it with MediaUpload.canUseFeeMedia() to decide
     * whether the price picker is on.
     */
    var allowPaidUpload: Boolean = true

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetLastUpload(photoAdapter: UserPhotoEditAdapter) {
            // Changes the last item in place and writes the same list back. The list must not be
            // empty, because size - 1 is then -1 and the lookup fails.
            val uploadedImages = photoAdapter.items
            val item = uploadedImages[uploadedImages.size - 1]
            item.mediaId = ""
            item.localPath = ""
            item.mediaType = "photo"
            item.remoteUrl = ""
            item.uploadType = "upload_before"
            photoAdapter.updateItems(uploadedImages)
        }
    }

    /**
     * Sets allowPaidUpload from the starting list before any row is bound.
     */
    init {
        updateUploadLimit(list)
    }

    override fun getLayoutId(): Int = R.layout._item_profile_photos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoAdapterViewHolder {
        val binding = inflateBinding(parent)
        return PhotoAdapterViewHolder(binding.root, binding)
    }

    inner class PhotoAdapterViewHolder(view: View, binding: ItemProfilePhotosBinding) : SingleItemBaseRecyclerViewAdapter.BaseViewHolder<MediaUpload, ItemProfilePhotosBinding>(view, binding) {
        val binding2: ItemProfilePhotosBinding = binding

        override fun bindItem(context: Context, position: Int, positionHolder: Int, item: MediaUpload) {
            binding2.photoUploadView.showState(item.uploadType, item.remoteUrl)
            // The tag is rewritten on every bind because row views are reused for other positions.
            binding2.photoUploadView.tag = position

            binding2.photoUploadView.apply {
                enabled = false
                previewEnabled = true
                // The picker needs both the global MediaUpload check and fewer than three paid
                // items. With three paid items it stays off and selectedIndex becomes 0; otherwise
                // it is -1.
                pickerEnabled = MediaUpload.canUseFeeMedia() && allowPaidUpload
                selectedIndex = if (pickerEnabled) -1 else 0
                // The local hides the view's mediaList. The new list is attached to the view
                // before it is filled, so the adds land in the view's own list. A reused view that
                // already holds entries keeps them.
                var mediaList: ArrayList<MediaAmount>? = mediaList
                if (mediaList == null || mediaList.size <= 0) {
                    mediaList = ArrayList()
                    this.mediaList = mediaList
                    mediaList.add(MediaAmount(0, "free"))
                    mediaList.add(MediaAmount(5, "5 coins"))
                    mediaList.add(MediaAmount(10, "10 coins"))
                    mediaList.add(MediaAmount(15, "15 coins"))
                }

                // Only a positive price shows the coin badge; zero or a negative value hides it.
                if (item.coins > 0) {
                    binding.coinsLayout.visibility = View.VISIBLE
                    binding.coinsText.text = item.coins.toString()
                } else {
                    binding.coinsLayout.visibility = View.GONE
                }

                imageUrl = item.remoteLargeUrl
                binding.deleteIcon.visibility = if (showDeleteButton) View.VISIBLE else View.GONE
                // Each bind installs new click handlers tied to this holder, replacing those from
                // the row the view showed before.
                uploadIconListener = PhotoUploadClickHandler(this@PhotoAdapterViewHolder)
                deleteIconListener = PhotoUploadClickHandler(this@PhotoAdapterViewHolder)
                uploadCallback = object : PhotoUploadView.UploadCallback {
                    override fun onUploaded(view: View, uploadedFileUrl: String, uploadedCoins: Int) {
                        val photoView = view as PhotoUploadView
                        val updateRequest = UpdateMediaRequest().apply {
                            mediaType = "photo"
                            mediaPath = uploadedFileUrl
                            actionType = 1
                            coins = uploadedCoins
                        }
                        // Sends the upload as a photo, with the uploaded URL as its path and the
                        // chosen coins. The callback keeps the adapter and the price for the
                        // main-thread result tasks.
                        ApiService.updateMedia(updateRequest, MediaUpdateCallback(this@UserPhotoEditAdapter, uploadedCoins))
                    }

                    override fun onUploadStarted() {
                    }

                    override fun onSelectionRequired() {
                    }

                    override fun onError() {
                    }
                }
            }
        }
    }

    /**
     * Result of the media update sent once an upload finishes; both outcomes are posted to the
     * main thread. The result tasks read the adapter to refresh or roll back its list.
     */
    class MediaUpdateCallback(@JvmField val adapter: UserPhotoEditAdapter, private val uploadedCoins: Int) :
        Callback<BaseResponse<List<UpdateMediaResult>?>>() {
        override fun onError(throwable: Throwable) {
            // Photo results pass 0 to the tasks, where the video adapter passes 1.
            AndroidSchedulers.mainThread().scheduleDirect(UploadFailedTask(this, 0))
        }

        override fun onSuccess(responseBody: BaseResponse<List<UpdateMediaResult>?>?) {
            AndroidSchedulers.mainThread().scheduleDirect(UploadResponseTask(this, responseBody, uploadedCoins, 0))
        }
    }

    fun dispatchMediaChanged(list: ArrayList<MediaUpload>) {
        // The paid-upload limit follows the new list before the rows are redrawn.
        updateUploadLimit(list)
        updateItems(list)
    }

    // Paid uploads stay allowed while fewer than three items carry a coin price.
    fun updateUploadLimit(list: ArrayList<MediaUpload>) {
        var feeCount = 0
        for (i in list) {
            if (i.coins > 0 ) {
                ++feeCount
            }
        }

        // Example: coins 5, 0, 10 give feeCount 2 and allow paid uploads; coins 5, 10, 15 give 3
        // and block them.
        if (feeCount < 3) {
            allowPaidUpload = true
        } else {
            allowPaidUpload = false
        }
    }

    interface OnClickUploadListener {
        fun onClickUpload(view : PhotoUploadView)
    }

    @JvmField
    var onClickUploadListener: OnClickUploadListener? = null
}
