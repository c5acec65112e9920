/*
 * Runs the rank screen: a ViewPager driven by RankCategoryAdapter, linked to a two-title tab strip
 * (charm, spender). Intent extras choose the starting page and the period handed to the adapter.
 * Boolean values from the adapter's relay slide the activity-rank group sideways and back. A
 * strategy flag decides whether an animated entrance icon is shown. The LiveRoomDelegate callbacks
 * are mostly empty; onLinkUserChanged is the one that does work, opening a user info dialog.
 */
package com.fensara.live.biz.live.rank

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.mingu.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.FunctionConsumer
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.leaderboard.RankCategoryAdapter
import com.fensara.live.biz.live.widget.SvgaParseCallback
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.ActivityLiveRankBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.galderen.base.device.StatusBarHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveRankActivity : BaseActivity(), LiveRoomDelegate {

    private lateinit var binding: ActivityLiveRankBinding
    /**
     * Initial pager page, read from the "category" extra.
     */
    private var category: Int = 0
    /**
     * Read from the "period" extra and passed only to RankCategoryAdapter.
     */
    private var period: Int = 0
    /**
     * Created on the first relay value and cleared in onDestroy.
     */
    private var slideAnimator: ObjectAnimator? = null

    companion object {
        /**
         * Lazy, so the strings are looked up on first use rather than when the class loads.
         */
        val CATEGORY_CHARM_STRING: String by lazy { StringsHelper.get("charm") }
        val CATEGORY_RICH_STRING: String by lazy { StringsHelper.get("spender") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the intent is null or the extra is missing.
        category = intent?.getIntExtra("category", 0) ?: 0

        period = intent?.getIntExtra("period", 0) ?: 0
        finishOnBack = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_rank)

        // 滑动tab和viewpager
        val adapter = RankCategoryAdapter(this, period)
        // distinctUntilChanged drops repeats of the same Boolean, so the animation does not replay
        // for an unchanged state. Values are observed on the main thread because they drive view
        // animation. AutoDispose ends the subscription with this activity's lifecycle.
        adapter.periodSelectRelay.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(FunctionConsumer<Boolean>({
                if (slideAnimator == null) {
                    // Moves groupActivityRank's translationX from 0 to 58dp, for example 0 to
                    // 174px on a 3x screen. Built once and then reused for both directions.
                    slideAnimator = ObjectAnimator.ofFloat(
                        binding.groupActivityRank,
                        View.TRANSLATION_X,
                        0f,
                        58.dpToPixels().toFloat()
                    )
                }
                // true plays the slide forward to 58dp. false reverses it back toward 0 from
                // wherever it currently is.
                if (it) {
                    slideAnimator?.start()
                } else {
                    slideAnimator?.reverse()
                }
            }, 11))
        binding.rankPager.adapter = adapter
        binding.rankPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Keeps the tab strip and the adapter's selected position in step with swipes.
            override fun onPageSelected(position: Int) {
                binding.tabCategory.setCurrentTab(position, true)
                (binding.rankPager.adapter as? RankCategoryAdapter)?.selectPosition(position)
            }
        })
        // Tab titles in index order: 0 is charm, 1 is spender. The adapter is assigned above,
        // before this call.
        binding.tabCategory.setViewPager(
            binding.rankPager,
            arrayOf<String>(CATEGORY_CHARM_STRING, CATEGORY_RICH_STRING)
        )
        binding.rankPager.currentItem = category
        // Only category 0 gets a direct selectPosition call here. Any other value relies on the
        // page-change listener above.
        if (category == 0) {
            (binding.rankPager.adapter as? RankCategoryAdapter)?.selectPosition(category)
        }
        // Sizes the spacer view to the status bar height so the content below it starts under the
        // status bar.
        val params = binding.statusHeight.layoutParams
        params.height = StatusBarHelper.getStatusBarHeight(this)
        binding.statusHeight.layoutParams = params

        // 返回
        binding.ivBack.setOnClickListener(RankViewClickListener(this, 0))

        // 排行榜入口
        if (StrategyManager.getInstance().getStrategy().hideActivityRank) {
            // The strategy flag hides the entrance icon, and then it gets no click listener.
            binding.ivActivityRank.visibility = View.GONE
        } else {
            binding.ivActivityRank.visibility = View.VISIBLE
            // Decodes the SVGA asset, and the callback is given the icon view to display it.
            SvgaParserManager.getInstance().decodeFromAsset(
                "ming_live_activity_rank.svga",
                SvgaParseCallback(binding.ivActivityRank)
            )
            // Type 1 makes the listener open the ranking web page.
            binding.ivActivityRank.setOnClickListener(RankViewClickListener(this, 1))
        }
    }

    override fun onFirstAction() {
    }

    override fun onSecondAction() {
    }

    override fun onTextUpdated(s: String?) {
    }

    override fun onIndexSelected(index: Int) {
    }

    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
    }

    override fun onUserListUpdated(userList: ArrayList<UserInfo>) {
    }

    override fun onThirdAction() {
    }

    override fun onFourthAction() {
    }

    override fun onFifthAction() {
    }

    override fun onSixthAction() {
    }

    /**
     * Always answers false, never null.
     */
    override suspend fun checkGiftSendable(gift: GiftItemBean): Boolean? {
        return false
    }

    override fun onSeventhAction() {
    }

    override fun onLinkUserChanged(
        type: String?,
        enterLinkMic: Int,
        currentUser: LiveRoomMsgLinkDataUser?
    ) {
        // currentUser is passed as is, even when null. This activity is passed for both of the
        // first two arguments.
        UserInfoPopupDialog(this, this, currentUser).show()
    }

    override fun onEighthAction() {
    }

    /**
     * No position is ever known here.
     */
    override fun getPositionByUserId(userId: String): Int? {
        return null
    }

    override fun getPageName(): String {
        // Fixed name this screen reports as its page name.
        return "live_rank_stay"
    }

    override fun onNinthAction() {

    }

    override fun onTenthAction() {

    }

    override fun onEleventhAction() {

    }

    override fun onTwelfthAction() {

    }

    override fun onThirteenthAction() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // end() jumps the animation to its final value and stops it. Clearing the field then drops
        // the only reference held here.
        slideAnimator?.end()
        slideAnimator = null
    }
}
