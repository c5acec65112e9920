/*
 * Shows a user's fans in a list where each row can be followed or unfollowed, backed by a
 * FansViewModel shared at activity scope. initData asks for a refresh and a first page, and
 * initListener wires the view model's streams to the adapter. A refreshing signal clears the rows,
 * and each fansList emission appends one page. followResult and unFollowResult flip the followed
 * flag on the matching row. Scrolling to the last row while idle requests the next page while
 * hasMore holds, and a follow tap also sets isLoading on the FollowViewModel of the same activity.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisibleOrGone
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

class FansFragment : BindingBaseFragment<FragmentFollowAndFansBinding>() {
    /**
     * Both view models come from the activity's ViewModelProvider, so they are shared with other
     * fragments of that activity; the lazy delays requireActivity until first use, after the
     * fragment is attached.
     */
    private val followViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[FollowViewModel::class.java]
    }
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity())[FansViewModel::class.java]
    }
    private val adapterLazy = lazy {
        // The binder runs on every bind of a recycled row, so each view's visibility is set on
        // both branches to avoid leftover state from an earlier item.
        SingleBindingAdapter<ItemFollowOrFansBinding, FansInfo>(requireActivity(), R.layout.item_follow_or_fans, null) { binding, _, info ->
            Glide.with(binding.root.context)
                .load(info.avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivAvatar)

            // A null age shows "--" instead of a number.
            binding.tvAge.text = info.age?.toString() ?: "--"
            binding.tvName.text = info.nickname
            binding.ivCancel.setImageResource(if (info.followed == true) R.drawable.icon_cancel_gray else R.drawable.icon_follow)
            binding.ivCancel.setDebouncedOnClickListener {
                // Mark the shared follow list as changed
                followViewModel.isLoading = true
                // A null followed flag counts as not followed and takes the follow branch; the
                // info object is passed so the result streams can find the row again.
                when (info.followed) {
                    true -> viewModel.unFollow(info.userId.toString(), info)
                    else -> viewModel.follow(info.userId.toString(), info.channelId.toString(), info)
                }
            }

            // This is the default dot rule; for users with no channelId it is overridden further
            // down.
            binding.viewState.setVisibleOrGone(info.onlineStatus != null)
            binding.ivReseller.setVisibleOrGone(info.diamondReseller == true)
            binding.ivAgent.setVisibleOrGone(info.bindGuild == true)

            val aristocraticLabel = info.userDecoratorLabels?.aristocraticLabel
            if (aristocraticLabel == null) {
                binding.ivMedal.visibility = View.GONE
            } else {
                binding.ivMedal.visibility = View.VISIBLE
                binding.ivMedal.loadUrlIntoImageView(aristocraticLabel.sourceUrl)
            }

            val levelFlag = info.level.getLevelFlagRes()
            if (levelFlag == null) {
                binding.ivLevel.visibility = View.GONE
            } else {
                binding.ivLevel.visibility = View.VISIBLE
                binding.ivLevel.setBackgroundResource(levelFlag)
            }

            // A non-null channelId marks the user as live: the live badge shows and the dot keeps
            // the non-null onlineStatus rule, while non-live users show the dot only for "Busy"
            // (e.g. "Online" hides it).
            if (info.channelId == null) {
                binding.viewBg.visibility = View.GONE
                binding.tvLive.visibility = View.GONE
                binding.viewState.setVisibleOrGone(info.onlineStatus == "Busy")
            } else {
                binding.viewBg.visibility = View.VISIBLE
                binding.tvLive.visibility = View.VISIBLE
            }

            // A live user opens their live room with source "Follower"; otherwise the profile
            // opens, but only when userId is non-null.
            binding.ivAvatar.setDebouncedOnClickListener {
                if (info.channelId == null) {
                    info.userId?.let { DetailV2Activity.openDetail(it) }
                } else {
                    OpenLiveRoomUtil.startLiveRoom(info.channelId, "Follower", null)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_follow_and_fans

    private val followViewModel: FollowViewModel
        get() = followViewModelLazy.value

    private val viewModel: FansViewModel
        get() = viewModelLazy.value

    private val adapter: SingleBindingAdapter<ItemFollowOrFansBinding, FansInfo>
        get() = adapterLazy.value

    /**
     * The refresh is requested before the first page, and firstLoad is cleared afterwards.
     */
    override fun initData() {
        viewModel.refresh(false)
        viewModel.loadMore()
        viewModel.firstLoad = false
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
    }

    override fun initListener() {
        // Clearing all rows on each refreshing emission lets the next fansList page fill the list
        // from empty instead of being appended to old data.
        viewModel.refreshing.observe(this) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        // Each emission is one page to append: null shows an error toast, an empty list shows a
        // no-more-data toast, and the empty image reflects the adapter's size either way.
        viewModel.fansList.observe(this) { list ->
            if (list == null) {
                ToastUtils.showToast(StringsHelper.getString("error"))
            } else {
                if (list.isNotEmpty()) {
                    adapter.items.addAll(list)
                    val itemCount = list.size
                    // The new rows sit at the end: with 20 rows and a page of 10, items grows to
                    // 30 and the insert starts at 20; max keeps the start from going negative.
                    val positionStart = kotlin.math.max(adapter.items.size - itemCount, 0)
                    adapter.notifyItemRangeInserted(positionStart, itemCount)
                } else {
                    ToastUtils.showToast(StringsHelper.getString("no_more_data"))
                }
            }
            binding.ivEmpty.setVisibleOrGone(adapter.items.isEmpty())
        }

        viewModel.followResult.observe(this) {info ->
            info ?: return@observe
            // Skips users no longer in the list; indexOfFirst gives -1 when no item matches.
            val index = adapter.items.indexOfFirst { info.userId == it.userId }
            if (index < 0) return@observe
            adapter.items[index].followed = true
            adapter.notifyItemChanged(index)
        }
        // Mirrors the follow handler, clearing the flag on the row with the same userId.
        viewModel.unFollowResult.observe(this) {info ->
            info ?: return@observe
            val index = adapter.items.indexOfFirst { info.userId == it.userId }
            if (index < 0) return@observe
            adapter.items[index].followed = false
            adapter.notifyItemChanged(index)
        }

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // No scroll check runs once the view model reports no further pages.
                if (!viewModel.hasMore) {
                    return
                }

                // The cast relies on the LinearLayoutManager set in initView.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val visibleItemCount: Int = layoutManager.childCount
                // This is the last index, not a count: with 30 rows it is 29, so loadMore fires
                // only when row 29 is visible, children are laid out and scrolling has stopped.
                val totalItemCount: Int = layoutManager.itemCount - 1
                val state = recyclerView.scrollState
                if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount && state == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.loadMore()
                }
            }
        })
    }
}
