/*
 * Supplies one FragmentSingleLiveWall page per sub-tag to a ViewPager. It keeps three parallel
 * lists: tags, fragments and itemIds. These must stay the same length and order, because getItem,
 * getItemPosition and getItemId each index into one of them. A counter hands out each page's
 * stable id, and saveState and restoreState carry that counter across recreation.
 */
package com.fensara.live.biz.live.walls

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import java.util.concurrent.atomic.AtomicLong

/**
 * The first three sub-tags load eagerly and the rest load lazily.
 */
@Suppress("LeakingThis")
class SingleLiveWallPageAdapter(fm: FragmentManager, tags: List<WallSubTag>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    protected var tag: WallTag? = null
    private val tags = mutableListOf<WallSubTag>()
    private val fragments = mutableListOf<Fragment>()
    private val itemIds = mutableListOf<Long>()
    /**
     * This counter only moves forward, so an id is never handed out twice during the adapter's
     * lifetime.
     */
    private val nextItemId = AtomicLong(0)

    /**
     * The tags are added before any fragment is created, so that the index lookup in
     * createFragment finds each tag's real position.
     */
    init {
        this.tags.addAll(tags)
        for (tag in tags) {
            fragments.add(createFragment(tag))
            itemIds.add(nextItemId.getAndAdd(1))
        }
        notifyDataSetChanged()
    }

    /**
     * Only the id counter is saved, not the fragments or the tag list.
     */
    @CallSuper
    override fun saveState(): Parcelable? {
        val bundle = Bundle()
        bundle.putLong("id", nextItemId.get())
        return bundle
    }

    /**
     * Fresh ids are handed out from the saved counter for the current tags, so none of them match
     * an id issued before the save.
     */
    @CallSuper
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle && state.containsKey("id")) {
            nextItemId.set(state.getLong("id"))
            itemIds.clear()
            for (index in 0 until tags.size) {
                itemIds.add(nextItemId.getAndAdd(1))
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // Fragments no longer held by this adapter report POSITION_NONE so the pager drops them.
    override fun getItemPosition(`object`: Any): Int {
        return if (`object` is Fragment) {
            if (fragments.contains(`object`)) fragments.indexOf(`object`) else POSITION_NONE
        } else {
            super.getItemPosition(`object`)
        }
    }

    /**
     * The arguments carry the tag, the sub-tag and a lazy_load flag that depends on where the
     * sub-tag sits in tags.
     */
    protected fun createFragment(tag: WallSubTag): FragmentSingleLiveWall {
        val fragment = FragmentSingleLiveWall()
        val argument = Bundle()
        argument.putParcelable("tag", this.tag)
        argument.putParcelable("sub_tag", tag)

        val index = tags.indexOf(tag)
        // For example, indexes 0, 1 and 2 give lazy_load false; index 3, or -1 for a tag that is
        // absent, gives true.
        val lazyLoad = !(index <= 2 && index >= 0)
        argument.putBoolean("lazy_load", lazyLoad)
        fragment.arguments = argument
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    /**
     * The tag is inserted before its fragment is created, so createFragment sees the new position;
     * a pos of -1 appends it to the end.
     */
    fun addTag(tag: WallSubTag, pos: Int) {
        if (pos == -1) {
            tags.add(tag)
            fragments.add(createFragment(tag))
            itemIds.add(nextItemId.getAndAdd(1))
        } else {
            tags.add(pos, tag)
            fragments.add(pos, createFragment(tag))
            itemIds.add(pos, nextItemId.getAndAdd(1))
        }

        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tags.size
    }
}
