/*
 * A FrameLayout that exposes setScreenHeightRadio and setScreenWidthRadio setters, each taking a
 * double.
 */
package com.fensara.live.widget;

import android.widget.FrameLayout;

public class PaidPictureView extends FrameLayout {
    public void setScreenHeightRadio(double d) {
    }

    public void setScreenWidthRadio(double d) {
    }

    protected PaidPictureView() {
        super(null);
    }
}
