/*
 * Animates pages of an OrientationViewPager as they scroll. Pages past either side are hidden, a
 * page at or above the current slot is reset to full size and opacity, and a page in (0,1] fades
 * out while shifting up.
 */
package com.fensara.live.biz.live.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;

import com.fensara.live.utils.LogUtil;

/**
 * 页面动画展示统一标准。
 *
 */
public class DepthPageTransformer implements OrientationViewPager.PageTransformer {

    @Override
    public final void transformPage(@NonNull View page, float position) {
        LogUtil.getInstance().debug("DepthPageTransformer", "transformPage=" + page.toString() + ",position=" + position);
        int pageHeight = page.getHeight();

        if (position < -1) { // [-Infinity,-1)

            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]

            page.setAlpha(1);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) { // (0,1]

            // Example: at position 0.25 on a 1000px page, alpha is 0.75 and translationY is -250.
            page.setAlpha(1 - position);
            page.setTranslationY(pageHeight * -position);

        } else { // (1,+Infinity]

            page.setAlpha(0);
        }
    }

}
