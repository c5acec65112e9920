/*
 * Click handler that AboutView attaches to its back button; a click finishes the AboutActivity the
 * view holds.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.view.View;

public final class AboutFinishClickListener implements View.OnClickListener {
    public final AboutView view;

    @Override
    public final void onClick(View v) {
        view.activity.finish();
    }

    public AboutFinishClickListener(AboutView view) {
        this.view = view;
    }
}
