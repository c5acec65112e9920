package com.fensara.live.biz.recharge.link.mvp;

import android.os.Bundle;

import com.fensara.live.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

/**
 * Hosts the link recharge sheet. The presenter reads the sender and the invitation from this
 * activity's intent ("recharge_link_sender", "sourceId").
 */
public class LinkRechargeActivity extends BaseActivity {
  @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinkRechargeView view = new LinkRechargeView(this);
    view.setPresenter(new LinkRechargeViewPresenter(this, this, view));
    setContentView(view);
  }
}
