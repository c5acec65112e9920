/*
 * Each constant pairs a tips state with the layout it inflates. Its ordinal serves as the view id
 * that TipsUtils uses to find or remove that tips view.
 */
package com.fensara.live.biz.tips;

import android.content.Context;

import com.mingu.live.R;

/**
 * Enumerations of various occasions
 *
 */

public enum TipsType {
    LOADING(R.layout._layout_loading_view),
    LOADING_FAILED(R.layout._layout_error_view),
    EMPTY(R.layout._layout_empty_view),
    EMPTY_WITH_REFRESH(R.layout._layout_empty_view_with_refresh);

    public int mLayoutRes;

    TipsType(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    public Tips createTips(Context context) {
        return new Tips(context, mLayoutRes);
    }

}
