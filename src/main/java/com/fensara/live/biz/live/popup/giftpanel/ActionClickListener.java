/*
 * Packs several unrelated click actions into one View.OnClickListener chosen by an integer id,
 * with one shared constant per id. onClick switches on actionId to log a bar click, route to the
 * user level page, finish the host Activity, or open the terms of use or privacy policy through
 * UrlHelper. Ids 2 and 4 have no visible effect.
 */
package com.fensara.live.biz.live.popup.giftpanel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeView;
import com.fensara.live.biz.store.pay.mvp.TPPView;
import com.fensara.live.biz.vip.VipActivity;
import com.fensara.live.network.UrlHelper;
import com.fensara.live.utils.LogUtil;

/**
 * 通用操作监听
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Each constant's id selects the matching case in onClick, so a new action needs both a
     * constant and a case.
     */
    public static final ActionClickListener LOG_LLBAR_CLICK = new ActionClickListener(0);
    public static final ActionClickListener OPEN_USER_LEVEL = new ActionClickListener(1);
    public static final ActionClickListener NO_OP = new ActionClickListener(2);
    public static final ActionClickListener CLOSE_RECHARGE_ACTIVITY = new ActionClickListener(3);
    public static final ActionClickListener NO_OP_RECHARGE = new ActionClickListener(4);
    public static final ActionClickListener CLOSE_PAY_ACTIVITY = new ActionClickListener(5);
    public static final ActionClickListener OPEN_VIP_PRIMARY = new ActionClickListener(6);
    public static final ActionClickListener OPEN_VIP_SECONDARY = new ActionClickListener(7);

    public final int actionId;

    public ActionClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                GiftPanelPopupDialog2.Companion companion = GiftPanelPopupDialog2.Companion;
                // Only writes a log line.
                LogUtil.getInstance().info("GiftPanelPopupDialog2", "llBar.setOnClickListener");
                break;
            case 1:
                companion = GiftPanelPopupDialog2.Companion;
                // ARouter resolves the path to a registered destination, and navigation() starts
                // it with no extras.
                Postcard postcard = ARouter.getInstance().build("/user/level");
                postcard.navigation();
                break;
            case 2:
                break;
            // 关闭所在的界面
            case 3:
                int defaultVal = LinkRechargeView.DEFAULT_PERCENT;
                // Finishes only when the view's context is itself an Activity that is not already
                // finishing or destroyed. A view whose context is some other Context does nothing.
                Context context = v.getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                        break;
                    }
                }
                break;
            case 4:
                defaultVal = LinkRechargeView.DEFAULT_PERCENT;
                break;
            case 5:
                defaultVal = TPPView.DEFAULT_INDEX;
                // Same guard as the case above, so finish is not called again on an Activity that
                // is already finishing or destroyed.
                context = v.getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
                break;
            case 6:
                defaultVal = VipActivity.DEFAULT_INDEX;
                UrlHelper.instance.openTermsOfUse();
                break;
            case 7:
            // Case 7 and every unknown id, such as 8 or -1, open the privacy policy.
            default:
                defaultVal = VipActivity.DEFAULT_INDEX;
                UrlHelper.instance.openPrivacyPolicy();
                break;
        }
    }
}
