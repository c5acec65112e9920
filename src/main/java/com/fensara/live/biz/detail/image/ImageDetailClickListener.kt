/*
 * Action 0 saves the image locally and any other code shares it. Each is launched in the
 * activity's lifecycleScope, so the work stops with the activity.
 */
package com.fensara.live.biz.detail.image

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ImageDetailClickListener(val activity: ImageDetailActivity,val holder: ImageDetailAtyHolder,val url:String,val title:String,val action:Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0-> activity.lifecycleScope.launch { holder.save2Local(activity,url,title) }
            else->activity.lifecycleScope.launch { holder.share2SNS(activity,url,title) }
        }
    }
}
