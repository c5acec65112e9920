/*
 * Shows the invite pages as swipeable tabs, using a ViewPager2 linked to a TabLayout through
 * TabLayoutMediator. Pages are built lazily in insertion order, and each map key is a tab label.
 * The two commission pages share one fragment class and differ only by their type argument. The
 * reward page is added only when LiveStrategyModel.showInviteReward is true at first access, and
 * it receives this fragment's initTab argument.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.mingu.live.R
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.databinding.FragmentInviteBinding
import com.fensara.live.framework.fragment.BindingBaseFragment

class InviteFragment : BindingBaseFragment<FragmentInviteBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_invite
    /**
     * Null when there are no arguments or no initTab key. Any non-null value, even an empty one,
     * selects the third page.
     */
    private val initTab by lazy {
        arguments?.getString("initTab")
    }
    /**
     * A LinkedHashMap keeps insertion order, which fixes each page's position and tab order.
     */
    private val pages by lazy {
        LinkedHashMap<String, Fragment>().apply {
            put("Invitation\nCommission", InvitationCommissionFragment().apply {
                arguments = Bundle().apply { putString("type", "gift") }
            })

            put("Invitation\nGame Rebate", InvitationCommissionFragment().apply {
                arguments = Bundle().apply { putString("type", "game") }
            })

            // Show Invite Reward only when strategy flag is true
            if (LiveStrategyModel.showInviteReward == true) {
                put("Invitation\nReward", InviteRewardFragment().apply {
                    arguments = Bundle().apply { putString("initTab", initTab) }
                })
            }
        }
    }

    override fun initView() {
        // The adapter is built on this fragment, so its pages use this fragment's child fragment
        // manager and lifecycle and go with it when the invite dialog closes.
        val adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return pages.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the same prebuilt instance each time; the position indexes insertion
                // order, so position 1 gives the game rebate page.
                return pages.values.toTypedArray()[position]
            }
        }

        binding.vpFeedback.adapter = adapter
        TabLayoutMediator(
            binding.tlTitle,
            binding.vpFeedback,
            // Each tab is labelled with its page's map key, in the same insertion order as the pages.
            { tab, position -> tab.text = pages.keys.elementAt(position) }
        ).attach()
        // With at most three pages, a limit of 3 keeps every page alive once it has been created.
        binding.vpFeedback.offscreenPageLimit = 3

        // Initial page selection: 0 = invitation commission, 1 = game rebate, 2 = reward
        if (initTab != null) {
            binding.vpFeedback.currentItem = 2
        } else {
            binding.vpFeedback.currentItem = 0
        }

    }
}
