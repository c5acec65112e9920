/*
 * Holds the shared banner list, which CheckBannerStatusCallback fills and replaces.
 */
package com.fensara.live.biz.banner

import com.fensara.live.biz.banner.bean.BannerEntity

object BannerManager{

    internal interface BannerType {

        companion object

    }

    var banners:ArrayList<BannerEntity> ? = null;

}
