/*
 * Runs one of two UI jobs on DecoratorActivity, picked by an action number. Action 0 hides the
 * preview group, and any other value builds the fixed tab list and hands it to tabAdapter. Each
 * tab pairs a localized name with the decorator type codes it groups. The tab order here is the
 * order the tabs are shown.
 */
package com.fensara.live.biz.live.decorator.dress

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.strings.StringsHelper

class DecoratorRunnable(
    val activity: DecoratorActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        // Here CLOSE_GIFT is 0, unlike the value 3 that DecoratorClickListener uses for its
        // close-preview action.
        when (action) {
            CLOSE_GIFT -> {
                activity.playGroup.setVisibleOrGone(false)
            }
            else -> {
                val tabs = mutableListOf<DecoratorActivity.DecoratorTab>()

                tabs.add(
                    DecoratorActivity.DecoratorTab(
                        StringsHelper.get("decorator_tab_frames"),
                        listOf(1)
                    )
                )
                // The cars tab is the only one that groups several type codes (3, 4 and 5).
                tabs.add(
                    DecoratorActivity.DecoratorTab(
                        StringsHelper.get("decorator_tab_cars"),
                        listOf(3, 4, 5)
                    )
                )
                tabs.add(
                    DecoratorActivity.DecoratorTab(
                        StringsHelper.get("decorator_tab_bubble"),
                        listOf(2)
                    )
                )
                tabs.add(
                    DecoratorActivity.DecoratorTab(
                        StringsHelper.get("decorator_tab_entrance"),
                        listOf(9)
                    )
                )
                tabs.add(
                    DecoratorActivity.DecoratorTab(
                        StringsHelper.get("decorator_tab_card"),
                        listOf(8)
                    )
                )

                // Passes in a new list on every run, so running this again rebuilds the tabs from
                // scratch.
                activity.tabAdapter.setData(tabs)
            }
        }
    }

    companion object {
        private const val CLOSE_GIFT = 0
    }

}
