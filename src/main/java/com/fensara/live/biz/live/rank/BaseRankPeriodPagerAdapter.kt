/*
 * Provides a ViewPager adapter with three fixed page keys, and each page's view comes from a data
 * binding cached per key. The subclass's createBinding is called only the first time a key's page
 * is shown. On later visits the cached binding's root is added again. destroyItem only detaches
 * the view, so each binding and its state outlive paging away.
 */
package com.fensara.live.biz.live.rank

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.utils.LogUtil

abstract class BaseRankPeriodPagerAdapter<Binding : ViewDataBinding>(var delegate: LiveRoomDelegate?) : PagerAdapter() {

    /**
     * The order of this list sets the page positions: 0 is day, 1 is month and 2 is week. getCount
     * returns its size.
     */
    val categoryList = ArrayList<String>()
    /**
     * Keyed by category string, not by position. Entries are added lazily in instantiateItem and
     * never removed here.
     */
    val bindingMap = HashMap<String, Binding>()
    init {
        categoryList.add("day")
        categoryList.add("month")
        categoryList.add("week")
    }

    abstract fun createBinding(parent: ViewGroup, position: Int): Binding

    final override fun getCount(): Int {
        return categoryList.size
    }

    /**
     * A page is identified by its root view, because instantiateItem returns binding.root as the
     * page object.
     */
    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogUtil.getInstance()
            .error("hwl spender ", "instantiateItem categoryList[position]," + categoryList[position] + ",binding" + bindingMap[categoryList[position]])
        var binding = bindingMap[categoryList[position]]
        // First visit to this key: build the binding and cache it, so later visits reuse the same
        // views.
        if (binding == null) {
            binding = createBinding(container, position)
            bindingMap[categoryList[position]] = binding
        }
        // Reads the map again. The entry is non-null here because the branch above stores one
        // whenever it was missing.
        binding = bindingMap[categoryList[position]]!!
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        LogUtil.getInstance()
            .error("hwl spender ", "destroyItem categoryList[position]," + categoryList[position] + ",binding" + bindingMap[categoryList[position]])
        // Only detaches the root; the binding stays in bindingMap so instantiateItem can re-add
        // the same view later.
        container.removeView(obj as View)
    }
}
