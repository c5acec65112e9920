/*
 * Locks getPageWidth to the AndroidX default so no subclass can change page width.
 */
package com.fensara.live.biz.live.widget.viewpager;

/**
 * getPageWidth() 设为 final，子类不可重写。
 */

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    @Override
    public final float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
