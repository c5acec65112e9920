/*
 * Terms text click handler: each click that the debounced base class delivers to onDebouncedClick
 * opens the terms of use through UrlHelper.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.view.View;

import com.fensara.live.network.UrlHelper;

import io.rong.imkit.widget.DebouncedOnClickListener;

class TermsClickListener extends DebouncedOnClickListener {
    public TermsClickListener() {
    }

    @Override
    public final void onDebouncedClick(View v) {
        UrlHelper.instance.openTermsOfUse();
    }
}
