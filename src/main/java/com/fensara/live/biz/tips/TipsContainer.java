/*
 * FrameLayout whose type alone marks a view that TipsUtils has already wrapped for tips.
 */
package com.fensara.live.biz.tips;

import android.content.Context;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context) {
        super(context);
    }
}
