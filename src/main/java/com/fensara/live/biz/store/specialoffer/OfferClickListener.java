/*
 * Handles a tap on the special-offer dialog's confirm button. It opens the payment dialog for the
 * controller's current offer, then marks "push_special_offer" as the purchase source in the shared
 * PurchaseLogManager. It then builds, fills and reports a click event carrying the offer code.
 * Both fields must be set before a click, and controller.offerGoods must not be null at that time.
 */
package com.fensara.live.biz.store.specialoffer;

import android.app.Activity;
import android.view.View;

import com.fensara.live.biz.store.pay.TppAtyHolder;
import com.fensara.live.biz.store.purchase.PurchaseLogManager;

class OfferClickListener implements View.OnClickListener {
    public SpecialOfferController controller;
    public Activity activity;
    @Override
    public void onClick(View v) {
        TppAtyHolder.showPaymentDialog(activity, controller.offerGoods,
                controller.offerGoods.getInvitationId());
        PurchaseLogManager sourceManager = PurchaseLogManager.getInstance();
        sourceManager.source = "push_special_offer";
        sourceManager.sourceExt = "";
        PurchaseLogManager eventManager = PurchaseLogManager.getInstance();
        eventManager.createEventLog();
        eventManager.eventLog.setEvent("click_special_offer_dialog");
        eventManager.eventLog.setExt(controller.offerGoods.getCode());
        eventManager.reportEvent();
    }
}
