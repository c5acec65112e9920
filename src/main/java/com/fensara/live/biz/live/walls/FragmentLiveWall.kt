package com.fensara.live.biz.live.walls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.databinding.IblinkLiveFragmentWallBinding
import com.fensara.live.framework.fragment.BaseFragment

/**
 * One wall tag split into a page per sub-tag; the arrow beside the sub-tag row opens the popup with
 * every sub-tag group of the tag (LiveWallClickListener).
 */
class FragmentLiveWall : BaseFragment() {

    lateinit var binding: IblinkLiveFragmentWallBinding

    var morePopup: WallLiveMorePopupWindow? = null

    var subTags: List<WallSubTag> = emptyList()

    /**
     * Index into subTags of the page shown; null when nothing is chosen.
     */
    var subTagIndex: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IblinkLiveFragmentWallBinding.inflate(inflater, container, false)
        subTags = arguments?.getParcelable<WallTag>("tag")?.subTagList ?: emptyList()
        binding.vp.adapter = SingleLiveWallPageAdapter(childFragmentManager, subTags)
        binding.arrowRoot.setOnClickListener(LiveWallClickListener(this, 2))
        return binding.root
    }
}
