/*
 * Caps the height of a FrameLayout. The constructor resolves the cap from two styled attributes
 * and the screen height. onMeasure clamps the incoming height spec to that cap before FrameLayout
 * measures its children.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fensara.live.R;
import com.uc.common.util.device.DisplayUtil;

/**
 * 属性名	        属性说明
 * maxHeight	    设置最大的高度
 * maxHeightRatio   最大高度占屏幕高度的比例，maxHeight不能超过此值
 */
public class MaxHeightView extends FrameLayout {
    public float maxHeightRatio = 0.6f;// 默认屏幕高度的0.6倍
    public float maxHeight = 0;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.attrs06);
        final int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            final int attr = a.getIndex(i);
            // Styleable index 1 holds the ratio and index 0 the absolute height; attributes that
            // are absent keep the field defaults.
            if (attr == 1) {
                maxHeightRatio = a.getFloat(attr, 0.6f);
            } else if (attr == 0) {
                maxHeight = a.getDimension(attr, 0);
            }

        }
        a.recycle();
        // With a ratio of 0.6 and a screen height of 2000, no maxHeight gives 1200, a maxHeight of
        // 1500 gives min(1500, 1200) = 1200, and 800 stays 800.
        maxHeight = maxHeight <= 0 ? maxHeightRatio * DisplayUtil.getScreenHeight() :
                Math.min(maxHeight, maxHeightRatio * DisplayUtil.getScreenHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // In all three modes a size over the cap is cut to it, and the original mode is kept, so
        // EXACTLY 1500 becomes EXACTLY 1200.
        if (mode == MeasureSpec.EXACTLY && size > maxHeight)
            h = (int) maxHeight;
        else
            h = size;
        if (mode == MeasureSpec.UNSPECIFIED && h > maxHeight)
            h = (int) maxHeight;
        if (mode == MeasureSpec.AT_MOST && h > maxHeight)
            h = (int) maxHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
