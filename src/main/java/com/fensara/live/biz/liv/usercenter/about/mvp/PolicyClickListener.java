/*
 * Policy text click handler: each click that the debounced base class delivers to onDebouncedClick
 * opens the privacy policy through UrlHelper.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.view.View;

import com.fensara.live.network.UrlHelper;

import io.rong.imkit.widget.DebouncedOnClickListener;

class PolicyClickListener extends DebouncedOnClickListener {
    public PolicyClickListener() {
    }

    @Override
    public final void onDebouncedClick(View v) {
        UrlHelper.instance.openPrivacyPolicy();
    }
}
