package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the about-me field so its own scrolling is not stolen by the outer scroll view.
 */
public final class ScrollInterceptTouchListener implements View.OnTouchListener {
    public final ProfileEditView view;

    public ScrollInterceptTouchListener(ProfileEditView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Keep the scroll view from taking over touches meant for the text field
        this.view.binding.scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false lets the field still handle the touch normally.
        return false;
    }
}
