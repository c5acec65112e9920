/*
 * On click, charges for the photo the banner shows, sending its id, coin price as Int, and a
 * callback over locks and binding.
 */
package Frvi

import android.view.View
import com.fensara.live.biz.charge.ChargeController
import com.fensara.live.databinding.ActivityImageDetailBinding

class PhotoChargeClickListener(
    val userId: String?,
    val imageIds: ArrayList<String>,
    val binding: ActivityImageDetailBinding,
    val coins: ArrayList<Any>,
    val locks: ArrayList<Any>
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Banner item 1 reads index 0 of imageIds and coins.
        ChargeController.instance.chargeForMedia(
            userId,
            imageIds[binding.banner.currentItem - 1],
            (coins[binding.banner.currentItem - 1] as Number).toInt(),
            "photo",
            com.facebook.appevents.codeless.SharedCallback(locks, binding, 3)
        )
    }
}
