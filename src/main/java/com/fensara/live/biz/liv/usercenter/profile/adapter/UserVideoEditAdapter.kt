/*
 * Lists a user's profile videos in a RecyclerView and turns each finished upload into a media
 * update request. Each bind sets up the row's VideoUploadView from its MediaUpload: upload state,
 * a free label or coin price, delete icon, click handlers and the coin-price list. The shared
 * allowPaidUpload flag decides whether rows enable the price picker. It is computed from the list
 * at construction and again in dispatchMediaChanged. Upload results go through
 * ApiService.updateMedia to MediaUpdateCallback, which posts them to the main thread.
 * resetLastUpload returns the last row to the "upload_before" state as a video.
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
import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView
import com.fensara.live.biz.registration.UpdateMediaRequest
import com.fensara.live.biz.registration.UpdateMediaResult
import com.fensara.live.databinding.ItemProfileVideosBinding
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

class UserVideoEditAdapter(context: Context, list: ArrayList<MediaUpload>) : SingleItemBaseRecyclerViewAdapter<MediaUpload, ItemProfileVideosBinding, UserVideoEditAdapter.VideoAdapterViewHolder>(context, list) {

    /**
     * Read on every bind, so a change shows only on rows bound afterwards.
     */
    var showDeleteButton: Boolean = true
    /**
     * Set by updateUploadLimit and combined with MediaUpload.canUseFeeMedia() in bindItem.
     */
    var allowPaidUpload: Boolean = true

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetLastUpload(uploadAdapter: UserVideoEditAdapter) {
            // Changes the last item in place and writes the same list back. An empty list fails
            // here, since size - 1 is then -1.
            val uploadedImages = uploadAdapter.items
            val item = uploadedImages[uploadedImages.size - 1]
            item.mediaId = ""
            item.localPath = ""
            item.mediaType = "video"
            item.remoteUrl = ""
            item.uploadType = "upload_before"
            uploadAdapter.updateItems(uploadedImages)
        }
    }

    /**
     * Sets allowPaidUpload from the starting list before the first bind.
     */
    init {
        updateUploadLimit(list)
    }

    override fun getLayoutId(): Int = R.layout._item_profile_videos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAdapterViewHolder {
        val binding = inflateBinding(parent)
        return VideoAdapterViewHolder(binding.root, binding)
    }

    inner class VideoAdapterViewHolder(view: View, binding: ItemProfileVideosBinding) : SingleItemBaseRecyclerViewAdapter.BaseViewHolder<MediaUpload, ItemProfileVideosBinding>(view, binding) {
        val binding2: ItemProfileVideosBinding = binding

        override fun bindItem(context: Context, position: Int, positionHolder: Int, item: MediaUpload) {
            binding2.videoUploadView.setUploadState(item.uploadType, item.remoteUrl)
            // The position tag is renewed on each bind because views are recycled across rows.
            binding2.videoUploadView.tag = position

            binding2.videoUploadView.apply {
                enabled = false
                previewEnabled = true
                // Both the global MediaUpload check and fewer than three paid items are needed.
                // With three or more paid items uploadStatus becomes 0; otherwise it is -1.
                pickerEnabled = MediaUpload.canUseFeeMedia() && allowPaidUpload
                uploadStatus = if (pickerEnabled) -1 else 0
                // The local hides the view's mediaList. The empty list is attached first and then
                // filled, so the view ends up with the entries 0, 10, 20 and 30. A recycled view
                // whose list is already filled keeps its own entries.
                var mediaList: ArrayList<MediaAmount>? = mediaList
                if (mediaList == null || mediaList.size <= 0) {
                    mediaList = ArrayList()
                    this.mediaList = mediaList
                    mediaList.add(MediaAmount(0, "free"))
                    mediaList.add(MediaAmount(10, "10 coins"))
                    mediaList.add(MediaAmount(20, "20 coins"))
                    mediaList.add(MediaAmount(30, "30 coins"))
                }

                // Exactly one of the free label and the price text is visible: a positive price
                // shows the number, and zero or less shows the free label.
                if (item.coins > 0) {
                    binding.freeLabel.visibility = View.GONE
                    binding.coinsText.visibility = View.VISIBLE

                    binding.coinsText.text = item.coins.toString()
                } else {
                    binding.freeLabel.visibility = View.VISIBLE
                    binding.coinsText.visibility = View.GONE
                }

                fileName = item.remoteLargeUrl
                binding.deleteIcon.visibility = if (showDeleteButton) View.VISIBLE else View.GONE
                // New click handlers bound to this holder replace the ones left from the view's
                // previous row.
                uploadListener = VideoUploadClickHandler(this@VideoAdapterViewHolder)
                deleteListener = VideoUploadClickHandler(this@VideoAdapterViewHolder)
                // Only onStateChanged acts: it receives the uploaded file URL and the chosen
                // coins.
                callback = object : VideoUploadView.UploadCallback {
                    override fun onUploadSuccess() {
                    }

                    override fun onUploadFinished() {
                    }

                    override fun onStateChanged(view: View, uploadedFileUrl: String, uploadedCoins: Int) {
                        val videoView = view as VideoUploadView
                        val updateRequest = UpdateMediaRequest().apply {
                            mediaType = "video"
                            coins = uploadedCoins
                            mediaPath = uploadedFileUrl
                            actionType = 1
                        }
                        // Sends the upload as a video with its path and price. The callback
                        // carries the adapter and coins to the main-thread result tasks.
                        ApiService.updateMedia(updateRequest, MediaUpdateCallback(this@UserVideoEditAdapter, uploadedCoins))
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
    class MediaUpdateCallback(@JvmField val adapter: UserVideoEditAdapter, private val uploadedCoins: Int) :
        Callback<BaseResponse<List<UpdateMediaResult>?>>() {
        override fun onError(throwable: Throwable) {
            // Video results pass 1 to the tasks, where the photo adapter passes 0.
            AndroidSchedulers.mainThread().scheduleDirect(UploadFailedTask(this, 1))
        }

        override fun onSuccess(responseBody: BaseResponse<List<UpdateMediaResult>?>?) {
            AndroidSchedulers.mainThread().scheduleDirect(UploadResponseTask(this, responseBody, uploadedCoins, 1))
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

        // Example: coins 10, 20 give feeCount 2 and paid uploads stay on; coins 10, 20, 30 give 3
        // and turn them off.
        if (feeCount < 3) {
            allowPaidUpload = true
        } else {
            allowPaidUpload = false
        }
    }

    interface OnClickUploadListener {
        fun onClickUpload(view : VideoUploadView)
    }

    @JvmField
    var onClickUploadListener: OnClickUploadListener? = null
}
