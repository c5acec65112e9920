package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Four-column grid (photos or videos) that does not scroll vertically, so the outer scroll view handles
 * scrolling.
 */
class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context) {
        super(context, 4);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
