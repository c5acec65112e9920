/*
 * Reacts when PurchaseManager reports a finished subscription, with kind choosing how target is
 * handled. For kind 0, target must be a VipActivity: its plan list is hidden and its button text
 * is set to the expiry date or the subscribe label. Any other kind treats target as a VipDialog
 * and dismisses it.
 */
package com.fensara.live.biz.vip;

import android.view.View;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.iBlinkDateUtil;

public final class VipSubscribeCallback implements PurchaseManager.SubscribeFinishCallBack {
    public final Object target;

    public final int kind;

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0: {
                VipActivity vipActivity = (VipActivity) target;
                int i = VipActivity.DEFAULT_INDEX;
                LogUtil.getInstance().log("log2", "购买成功，更新VIP套餐中");
                // Failures while updating the views are swallowed, so a closed or half-built
                // screen does not break the callback.
                try {
                    vipActivity.vipRecyclerView.setVisibility(View.GONE);
                    if (AccountModel.INSTANCE.isVip()) {
                        vipActivity.subscribeText.setText("Valid until " + iBlinkDateUtil.formatDate(AccountModel.INSTANCE.getVipExpiryTime()));
                    } else {
                        vipActivity.subscribeText.setText(StringsHelper.get("subscribe"));
                    }
                } catch (Exception ignored) {
                }
            }
            break;
            default: {

                VipDialog vipDialog = (VipDialog) target;
                int i = VipDialog.DEFAULT_INDEX;
                try {
                    // VipDialog.dismiss also unregisters this callback.
                    vipDialog.dismiss();
                } catch (Exception ignored) {
                }

            }
            break;
        }
    }

    public VipSubscribeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
