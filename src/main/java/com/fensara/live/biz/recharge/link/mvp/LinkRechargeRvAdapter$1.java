/*
 * Click listener whose only action requires the adapter field to be set; a click with it null
 * throws NullPointerException.
 */
package com.fensara.live.biz.recharge.link.mvp;

import android.view.View;

import java.util.Objects;

class LinkRechargeRvAdapter$1 implements View.OnClickListener {
    public LinkRechargeRvAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
    }
}
