/*
 * A dialog that spans the full width at the bottom of the screen and also registers as a ViewPager
 * page-change listener; show() sizes the window right after displaying it.
 */
package com.fensara.live.biz.live.popup.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.ViewPager;

@StabilityInferred(parameters = 0)
public final class LeaderboardPopupDialog extends Dialog implements ViewPager.OnPageChangeListener {

    public static final class Companion {
    }

    public LeaderboardPopupDialog(Context context) {
        super(context);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        if(position != 0) {
            throw null;
        }

        throw null;
    }

    @Override
    public final void show() {
        // With no window, show() returns before super.show(), so nothing appears.
        Window window = this.getWindow();
        if(window == null) {
            return;
        }
        super.show();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The sheet is full width, as tall as its content, and sits at the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Clearing the decor view's padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }
}
