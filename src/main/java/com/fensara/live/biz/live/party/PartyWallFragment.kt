/*
 * One top-level tab of the party lobby: a row of the tab's sub tags over a pager with one
 * PartySingleWallFragment per sub tag. PartyFragment sets wallTag and subTags and, once the view
 * exists, pushes the sub tags into vpAdapter and rvAdapter and calls loadData.
 */
package com.fensara.live.biz.live.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.R
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.databinding.FragmentPartyWallFirstTabBinding
import com.fensara.live.framework.fragment.BaseFragment

class PartyWallFragment : BaseFragment() {

    var wallTag: WallTag? = null
    val subTags = ArrayList<WallSubTag>()

    lateinit var mBinding: FragmentPartyWallFirstTabBinding
    var vpAdapter: SubTagPagerAdapter? = null
    var rvAdapter: SubTagAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_party_wall_first_tab, container, false) as LinearLayout
        mBinding = FragmentPartyWallFirstTabBinding(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.view_pager))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvAdapter = SubTagAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.adapter = rvAdapter
        vpAdapter = SubTagPagerAdapter(childFragmentManager)
        mBinding.viewPager.adapter = vpAdapter
        // With no sub tags one blank tag still gives the pager a single page.
        if (subTags.isEmpty()) subTags.add(WallSubTag())
        rvAdapter?.setData(subTags)
        vpAdapter?.setItems(subTags)
        loadData(false)
    }

    /** Rebuilds the pages from the current sub tags. */
    fun loadData(force: Boolean) {
        vpAdapter?.notifyDataSetChanged()
        rvAdapter?.notifyDataSetChanged()
    }

    /** One PartySingleWallFragment per sub tag of wallTag. */
    inner class SubTagPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val items = ArrayList<WallSubTag>()

        fun clearItems() = items.clear()

        fun setItems(list: List<WallSubTag>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun addItem(item: WallSubTag) {
            items.add(item)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size

        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun getItem(position: Int): Fragment = PartySingleWallFragment().apply {
            arguments = Bundle().apply {
                putParcelable("tag", wallTag)
                putParcelable("sub_tag", items[position])
            }
        }
    }

    /** The sub tag names; a tap shows that sub tag's page. */
    inner class SubTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val data = ArrayList<WallSubTag>()

        fun setData(list: List<WallSubTag>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}
            holder.itemView.setOnClickListener { mBinding.viewPager.currentItem = holder.bindingAdapterPosition }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = data[position].name
        }
    }
}
