/*
 * Hosts the payment dialog. onCreate takes the PurchaseItem out of PurchaseItemCache by the
 * "entityId" extra, builds TPPView and TPPViewPresenter around it, links them through the holder
 * and asks the presenter for channels.
 */
package com.fensara.live.biz.store.pay.mvp;

import android.os.Bundle;

import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;
import com.fensara.live.biz.store.pay.TppAtyHolder;
import com.fensara.live.biz.store.pay.localpayment.LocalPaymentController;
import com.fensara.live.biz.store.pay.provider.PurchaseItem;
import com.fensara.live.biz.store.pay.provider.PurchaseItemCache;


import org.jetbrains.annotations.Nullable;

public class TPPDialogActivity extends BaseActivity {
  public TppAtyHolder holder;

  @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final var holder = this.holder = new TppAtyHolder();
    holder.activity = this;
    StatusBarHelper.Companion.setTransparent(this);
    StatusBarHelper.setLightStatusBar(holder.activity.getWindow(), false);

    // get data from cache
    String entityId = getIntent().getStringExtra("entityId");
    // The entry is removed, not just read, so a second onCreate with the same Intent finds nothing
    // and the activity closes at once.
    PurchaseItem data = entityId == null ? null : (PurchaseItem) PurchaseItemCache.getInstance().cache.remove(entityId);

    if (data == null) {
      holder.activity.finish();
      return;
    }

    holder.tppView = new TPPView(holder.activity, data, this);
    holder.presenter = new TPPViewPresenter(holder.tppView, data, holder.activity);
    holder.tppView.setPresenter(holder.presenter);
    holder.activity.setContentView(holder.tppView);

    // Load payment channel
    holder.presenter.loadChannels();
  }

  @Override public final void onResume() {
    super.onResume();
    // presenter stays null when onCreate ended early. The flag is cleared after polling starts, so
    // a later resume does not start it again for the same order.
    if (holder.presenter != null && LocalPaymentController.getInstance().orderCreated) {
      LocalPaymentController.getInstance().startOrderPolling();
      LocalPaymentController.getInstance().orderCreated = false;
    }
  }

  @Override public final void finish() {
    super.finish();
  }

  @Override public final void onBackPressed() {
    // Back press goes through the holder so the dialog animates out before finishing.
    this.holder.dismissWithAnimation();
  }
}
