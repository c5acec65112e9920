/*
 * Handles the banner-list response by rebuilding BannerManager.banners from the entries of
 * accepted types. It then signals EventCenter when any banner was kept. A null body, null data or
 * nonzero code returns early and leaves the previous list untouched.
 */
package com.fensara.live.biz.banner

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class CheckBannerStatusCallback(): Callback<BaseResponse<List<BannerEntity>?>?>() {

    override fun onSuccess(o: BaseResponse<List<BannerEntity>?>?) {

        if (o == null || o.data == null || o.code != 0) {
            return;
        }

        val entities = o.data;

        // A fresh list is made on every accepted response, so banners from earlier responses never
        // linger.
        BannerManager.banners = ArrayList()



        // only banners of type 1, 3 and 4 are kept
        for (bannerEntity in entities!!) {

            if (bannerEntity.type == 1 ||
                bannerEntity.type == 3||
                bannerEntity.type == 4) {
                BannerManager.banners!!.add(bannerEntity);
            }

        }

        // True is pushed only when a kept banner exists; an empty result sends nothing.
        if(BannerManager.banners != null && !BannerManager.banners!!.isEmpty()){
            EventCenter.reportStateRelay.accept(true);
        }

    }

    override fun onError(t: Throwable) {
    }

}
