/*
 * Shows the activity-scoped friend list in a vertical RecyclerView and lets each row unfriend that
 * user or open their detail page or live room. FollowViewModel's friendListLiveData feeds the
 * adapter and decides whether the empty image shows. initData calls fetchFriendList once. A row's
 * cancel tap calls unFriend, and the unFriendResult observer removes the matching Friend from the
 * cached list, re-posts it and toasts the outcome.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.databinding.FragmentFollowAndFansBinding
import com.fensara.live.databinding.ItemFollowOrFansBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.SingleBindingAdapter
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.loadUrlIntoImageView

class FollowFragment : BindingBaseFragment<FragmentFollowAndFansBinding>() {

    /**
     * Comes from the hosting activity's ViewModelProvider, so the list and flags outlive this
     * fragment's view and are shared with anything else requesting FollowViewModel from that
     * activity. It is lazy, so requireActivity() runs only after attach.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(FollowViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_and_fans
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
    }

    override fun initListener() {
        viewModel.friendListLiveData.observe(viewLifecycleOwner) {
            // A null emission leaves the current items untouched, but the empty image is still
            // re-evaluated from whatever the adapter already holds.
            it?.run { adapter.setItems(it) }
            binding.ivEmpty.setVisibleOrGone(adapter.items.isEmpty())
        }

        viewModel.unFriendResult.observe(viewLifecycleOwner) {
            // Success needs remove(it) to find the Friend by equals. A null result, a null list or
            // a friend already removed all fall to delete_fail; for example, a second result for
            // the same friend toasts failure.
            val contentStr = if (it == null || viewModel.friendListLiveData.value?.remove(it) != true) {
                StringsHelper.getString("delete_fail")
            } else {
                // Re-assign the same list so observers refresh after removal
                viewModel.friendListLiveData.value = viewModel.friendListLiveData.value
                StringsHelper.getString("delete_success")
            }
            ToastUtils.showToast(contentStr)
        }
    }

    override fun initData() {
        viewModel.fetchFriendList()
        // Set after the fetch call, so anything fetchFriendList reads from hasMore at call time
        // still sees the earlier value.
        viewModel.hasMore = false
    }

    /**
     * Built lazily on first use in initView. bindView runs for every bound row, so each view below
     * is set in both states, which keeps a recycled row from showing an earlier item's state.
     */
    private val adapter: SingleBindingAdapter<*, Friend> by lazy {
        SingleBindingAdapter<ItemFollowOrFansBinding, Friend>(requireActivity(),
            R.layout.item_follow_or_fans,
            null,
            bindView = { binding, position, itemData: Friend ->
                Glide.with(binding.root.context).load(itemData.avatarUrl).apply(RequestOptions.circleCropTransform()).into(binding.ivAvatar)
                binding.tvAge.text = itemData.age?.toString() ?: "--"
                binding.tvName.text = itemData.nickname

                binding.ivReseller.setVisibleOrGone(itemData.diamondReseller == true)
                binding.ivAgent.setVisibleOrGone(itemData.bindGuild == true)
                itemData.userDecoratorLabels?.aristocraticLabel.run {
                    // this is null when either the decorator labels or the aristocratic label is
                    // missing, and then the medal is hidden.
                    if (this == null) {
                        binding.ivMedal.visibility = View.GONE
                    } else {
                        binding.ivMedal.visibility = View.VISIBLE
                        binding.ivMedal.loadUrlIntoImageView(this.sourceUrl)
                    }
                }

                itemData.level.getLevelFlagRes().run {
                    // getLevelFlagRes gives a resource id or null. Null hides the flag rather than
                    // leaving a previous background.
                    if (this == null) {
                        binding.ivLevel.visibility = View.GONE
                    } else {
                        binding.ivLevel.visibility = View.VISIBLE
                        binding.ivLevel.setBackgroundResource(this)
                    }
                }

                if (itemData.channelId == null) {
                    binding.viewBg.visibility = View.GONE
                    binding.tvLive.visibility = View.GONE
                    // The busy indicator is only evaluated for users who are not live; live rows
                    // hide it so a recycled row does not keep a busy state from an earlier item.
                    binding.viewState.setVisibleOrGone(itemData.onlineStatus == "Busy")
                } else {
                    binding.viewBg.visibility = View.VISIBLE
                    binding.tvLive.visibility = View.VISIBLE
                    binding.viewState.visibility = View.GONE
                }

                binding.ivCancel.setDebouncedOnClickListener {
                    // The listener captures this bind's itemData. Rebinding replaces it, so a tap
                    // always targets the friend currently shown.
                    viewModel.isLoading = true
                    viewModel.unFriend(itemData.userId, itemData)
                }

                binding.ivAvatar.setDebouncedOnClickListener {
                    // A user who is not live opens the detail page only with a non-null userId;
                    // otherwise the tap does nothing. A user with a channelId goes straight to the
                    // live room, with "following" passed as the source.
                    if(itemData.channelId == null) {
                        itemData.userId?.run {
                            DetailV2Activity.openDetail(
                                this
                            )
                        }
                    } else {
                        OpenLiveRoomUtil.startLiveRoom(
                            itemData.channelId,
                            "following",
                            null
                        )
                    }
                }
            })
    }
}
