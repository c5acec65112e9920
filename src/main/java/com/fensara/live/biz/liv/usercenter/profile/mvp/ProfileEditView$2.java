package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Four-column video grid that does not scroll vertically, so the outer scroll view handles
 * scrolling.
 */
class ProfileEditView$2 extends GridLayoutManager {
    public ProfileEditView$2(Context context) {
        super(context, 4);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
