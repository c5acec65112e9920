/*
 * Click handler for toolbar back controls that flags the fragment as leaving through back and then
 * runs the host activity's back handling; both mode branches currently do exactly the same thing.
 */
package com.fensara.live.framework.fragment

import android.view.View

class BackClickListener(private val fragment: BaseFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        //处理toolbar导航键和back-action点击
        when (mode) {
            BaseFragment.DEFAULT_FLAG -> {
                fragment.backPressed = true
                fragment.requireActivity().onBackPressed()
            }
            else->{
                fragment.backPressed = true
                fragment.requireActivity().onBackPressed()
            }
        }

    }
}
