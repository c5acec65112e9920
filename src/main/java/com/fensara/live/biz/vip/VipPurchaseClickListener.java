/*
 * Click handler for the VIP page buttons. Unless the account is already VIP, it starts a purchase
 * of the plan selected on the activity through PurchaseManager. Kind 0 is bound to the subscribe
 * button and kind 1 to the restore-purchase text, and every kind runs the same check and purchase.
 */
package com.fensara.live.biz.vip;

import android.view.View;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.utils.ToastUtils;

public final class VipPurchaseClickListener implements View.OnClickListener {
    public final int kind;

    public final VipActivity activity;

    @Override
    public final void onClick(View view) {

        switch (kind) {
                  //  订阅
            case 0: {
                VipActivity vipActivity = this.activity;
                //  Subscription
                int i = VipActivity.DEFAULT_INDEX;
                if (AccountModel.INSTANCE.isVip()) {
                    ToastUtils.Companion.show("You are already VIP.");
                } else {
                    // Plans come from the strategy and may be null, in which case the click does
                    // nothing. Because selectedPlan starts at 1, the list needs at least two
                    // entries.
                    if (vipActivity.vipInfos != null) {

                        PurchaseManager.getInstance().purchase(vipActivity, vipActivity.vipInfos.get(vipActivity.selectedPlan).getCode(), vipActivity.vipInfos.get(vipActivity.selectedPlan).getPrice());
                    }
                }

            }
            break;
            // 恢复
            default: {
                VipActivity vipActivity = this.activity;
                int i = VipActivity.DEFAULT_INDEX;
                if (AccountModel.INSTANCE.isVip()) {
                    ToastUtils.Companion.show("You are already VIP.");
                } else {
                    if (vipActivity.vipInfos != null) {
                        PurchaseManager.getInstance().purchase(vipActivity, vipActivity.vipInfos.get(vipActivity.selectedPlan).getCode(), vipActivity.vipInfos.get(vipActivity.selectedPlan).getPrice());
                    }
                }

            }
        }
    }

    public VipPurchaseClickListener(VipActivity vipActivity, int kind) {
        this.kind = kind;
        this.activity = vipActivity;
    }
}
