/*
 * Debounced click handler that holds an AboutView. Each click opens the app market page for the
 * view's activity package name, using the view's binding root as context.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.view.View;

import com.fensara.live.utils.upgrade.ApkPlatformCtrl;

import io.rong.imkit.widget.DebouncedOnClickListener;

class RateClickListener extends DebouncedOnClickListener {
    public final AboutView view;

    @Override
    public final void onDebouncedClick(View v) {
        // Opens the store page for this app's own package name.
        ApkPlatformCtrl.openAppMarket(view.binding.getRoot().getContext(), view.activity.getPackageName());
    }

    public RateClickListener(AboutView view) {
        this.view = view;
    }
}
