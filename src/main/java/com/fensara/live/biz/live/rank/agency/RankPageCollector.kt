/*
 * Draws one rank page snapshot on the screen. The snapshot comes from RankPageFlow, already
 * narrowed to the current week and level. On the first load it restores the scroll positions. It
 * sets the load-more state, flattens the loaded pages into a single list, and shows or hides the
 * user's own rank row. It then restarts updateRankList for the new snapshot. A null snapshot
 * changes nothing.
 */
package com.fensara.live.biz.live.rank.agency

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fensara.live.R
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AgencyRankData
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isResponseSuccess
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class RankPageCollector(
    private val delegate: AgencyRankDelegate
) : FlowCollector<AgencyRankVM.RankPageData?> {

    override suspend fun emit(value: AgencyRankVM.RankPageData?) = with(delegate) {
        val data = value
        data.toString()
        if (data != null) {
            if (isFirstLoad) {
                // rankLayoutManager is restored from the snapshot's index and offset.
                // rankRecycler's manager is restored from mTabsRecord, falling back to the
                // selected tab position when no index is saved.
                rankLayoutManager.scrollToPositionWithOffset(data.scrollIndex, data.scrollOffset)
                (rankRecycler?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    mTabsRecord.scrollIndex ?: levelTabAdapter.selectedPosition,
                    mTabsRecord.scrollOffset
                )
            }
            // A successful last page with more to come gives COMPLETE, and one with no more gives
            // END. A failed last page also gives COMPLETE, so END appears only after a successful
            // final page.
            rankAdapter.setLoadMoreStatus(
                if (isResponseSuccess(data.lastResponse)) {
                    if (data.hasMore) BaseEmptyAdapter.LoadMoreStatus.COMPLETE
                    else BaseEmptyAdapter.LoadMoreStatus.END
                } else {
                    BaseEmptyAdapter.LoadMoreStatus.COMPLETE
                }
            )
            // Flatten the loaded pages in ascending page order
            val pageKeys = ArrayList<Int>()
            for (index in 0 until data.data.size()) {
                pageKeys.add(data.data.keyAt(index))
            }
            // Sorting puts the pages in ascending order whatever order keyAt returns them in. For
            // example, keys 2, 0, 1 become pages 0, 1, 2.
            pageKeys.sort()
            val rankList = ArrayList<AgencyRankData>()
            for (key in pageKeys) {
                // A key whose page is null adds nothing to the list.
                data.data[key]?.let { rankList.addAll(it) }
            }
            rankAdapter.setData(rankList)

            // The empty-state view is hidden only when there are no level tabs.
            tabLevelRecycler?.visibility = if (levelTabAdapter.itemCount == 0) View.GONE else View.VISIBLE
            val firstData = data.firstResponse.data
            // The user's row is shown only when the first page has a selfRank and at least one
            // level tab exists.
            myRankGroup?.visibility = if ((firstData?.selfRank == null) || (levelTabAdapter.itemCount == 0)) View.GONE else View.VISIBLE
            if (firstData != null) {
                firstData.selfRank?.apply {
                    // A null rank shows as "--".
                    myOrderText?.text = rank?.toString() ?: "--"
                    myAvatar?.let {
                        (Glide.with(it) as GlideRequests).load(AccountModel.instance.avatarThumbUrl)
                            .transform(RoundedCornersTransformation(dpToPx(6).toInt(), 0))
                            .placeholder(R.drawable.ic_agency_rank_avatar_default)
                            .into(it)
                    }
                    myNickname?.text = AccountModel.instance.nickname
                    // A null rankCredit leaves the value text null.
                    myValueText?.text = rankCredit?.let { rankAdapter.formatCredit(it) }
                }
            }

            // The previous job is cancelled first, so only the newest snapshot runs
            // updateRankList. The job runs in the host activity's lifecycleScope and ends when
            // that lifecycle is destroyed.
            loadJob?.cancel()
            loadJob = getHostActivity().lifecycleScope.launch {
                updateRankList(data, this)
            }
        }
    }
}
