/*
 * Rebuilds the wall's pager whenever the tag list changes. For each WallTag it reuses a child
 * fragment restored by the FragmentManager or creates a new FragmentSingleLiveWall. It passes the
 * tag under the "tag" argument and collects the tag names as tab titles. It then installs a fresh
 * IMAdapter over the host's shared fragments list and resets the tabs and pager to page 0.
 */
package com.fensara.live.biz.live.walls

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentPagerAdapter

import com.fensara.live.biz.im.adapter.IMAdapter
import com.fensara.live.biz.live.WallTag

class FragmentLivesDataObserver(
    private val lives: FragmentLives,
    private val savedInstanceState: Bundle?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        lives.run {
            // A null emission becomes an empty list, so the pager ends with no pages and
            // selectPage(0) returns early.
            wallTags = t as List<WallTag>?
            if (wallTags == null) {
                wallTags = ArrayList<WallTag>()
            }

            fragments.clear()
            val mTitles = ArrayList<String>()
            val adapter = IMAdapter(childFragmentManager, fragments)
            for (i in wallTags!!.indices) {
                // Lookup happens only after a state restore. The tag has the form
                // "android:switcher:<pagerId>:<index>"; for example, pager id 42 and index 1 give
                // "android:switcher:42:1". A missing fragment, or one of another type, falls back
                // to a new instance.
                val fragment = (savedInstanceState?.let {
                    // The restored-fragment tag below relies on FragmentPagerAdapter's naming scheme
                    if (IMAdapter::class.java.superclass != FragmentPagerAdapter::class.java) {
                        throw IllegalStateException("\u8fd9\u4e2a\u4ee3\u7801\u53ea\u80fd\u662f\u7236\u7c7b\u4e3aFragmentPagerAdapter\u624d\u6709\u6548\uff0c\u8d70\u5230\u8fd9\u91cc\u8bf4\u660e\u7236\u7c7b\u53d8\u4e86\uff0c\u9700\u8981\u91cd\u65b0\u786e\u8ba4\u8be5\u4ee3\u7801\u662f\u5426\u6709\u6548")
                    }
                    childFragmentManager.findFragmentByTag(
                        "android:switcher:" + binding.viewPager.id + ":" + i.toLong()
                    )
                } as? FragmentSingleLiveWall) ?: FragmentSingleLiveWall()
                val tag = wallTags!![i]
                // A null name becomes an empty title, so titles stay aligned with fragments by
                // index.
                mTitles.add(tag.name.orEmpty())
                Bundle().apply {
                    putParcelable("tag", tag)
                    fragment.arguments = this
                    fragments.add(fragment)
                }
            }
            binding.viewPager.adapter = adapter
            tabAdapter.setData(mTitles)
            // Selection is reset to page 0 on every update, whatever page the user was on before.
            selectPage(0)
            tabAdapter.selectedPosition = 0
            tabAdapter.notifyDataSetChanged()
            binding.viewPager.currentItem = 0
            // Keeps every page alive off screen, so each tag's fragment is not torn down while
            // swiping. ViewPager raises a value of 0 to its minimum of 1.
            binding.viewPager.offscreenPageLimit = fragments.size
        }
    }
}
