/*
 * Decides how a store item's purchase starts. It either launches the purchase directly or copies
 * the goods fields into a PurchaseItem, parks it in PurchaseItemCache under a string key and opens
 * TPPDialogActivity with that key. The activity later fills the instance fields and calls
 * dismissWithAnimation on back press. isOnlyGooglePay reads its channel list from the
 * local-payment strategy or the global strategy.
 */
package com.fensara.live.biz.store.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel;
import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.biz.store.pay.mvp.TPPDialogActivity;
import com.fensara.live.biz.store.pay.mvp.TPPView;
import com.fensara.live.biz.store.pay.mvp.TPPViewPresenter;
import com.fensara.live.biz.store.pay.provider.PurchaseItem;
import com.fensara.live.biz.store.pay.provider.PurchaseItemCache;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.utils.AnimationUtil;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.utils.logger.PartyPayment;
import com.fensara.live.utils.logger.PartyTrack;


public class TppAtyHolder {
  /**
   * Set by TPPDialogActivity.onCreate right after the holder is created. tppView and presenter are
   * set only when the cached item was found.
   */
  public TPPDialogActivity activity;

  public TPPView tppView;
  public TPPViewPresenter presenter;


  public static void showPaymentDialog(final Activity activity, StoreGoodsInfo item, String invitationId) {
    LiveLogHelper.getInstance().logEvent("start", null, item);
    boolean isTppSwitchOn = SharedPreferenceUtil.getBoolean(activity, "SUGAR_Setting", "TPP_SWITCH", false);
    // The direct purchase is taken only while the TPP_SWITCH preference is false (its default) and
    // either the strategy's useTpp is set or the channels leave nothing but "GP". With the switch
    // on, the dialog is always shown.
    if (!isTppSwitchOn
        && (StrategyManager.getInstance().getStrategy().useTpp || isOnlyGooglePay(false))) {
      PurchaseManager.getInstance().launchPurchase(activity,
          item.getCode(), item.getPrice(), false, invitationId, false
      );
      return;
    }
    StatHelper.getInstance().log(LogType.TppTraceEvent, new PartyPayment("show", "payment dialog", ""));
    StatHelper.getInstance().log(LogType.TppGlobalEvent, new PartyTrack("show", "", "", "", "", "", "dialog"));
    final var purchaseItem = new PurchaseItem();
    purchaseItem.setCode(item.getCode());
    purchaseItem.setPrice(item.getPrice());
    purchaseItem.setOriginalPrice(item.getOriginalPrice());
    purchaseItem.setPriceRupee(item.getPriceRupee());
    purchaseItem.setOriginalPriceRupee(item.getOriginalPriceRupee());
    purchaseItem.setLocalPaymentPriceRupee(item.getLocalPaymentPriceRupee());
    purchaseItem.setPromotion(item.isPromotion());
    purchaseItem.setExchangeCoin(item.getExchangeCoin());
    purchaseItem.setExtraCoin(item.getExtraCoin());
    // bonusEnabled and presentInCoin are forced false here whatever the goods item holds, so the
    // dialog shows coin wording and logs "coin".
    purchaseItem.bonusEnabled = false;
    purchaseItem.setExtraCoinPercent(item.getExtraCoinPercent());
    purchaseItem.setThirdpartyCoinPercent(item.getThirdpartyCoinPercent());
    purchaseItem.setInvitationId(invitationId);
    purchaseItem.presentInCoin = false;
    // the dialog activity takes the item back out of the cache by this id
    PurchaseItemCache cache = PurchaseItemCache.getInstance();
    String id = String.valueOf(purchaseItem.hashCode());
    cache.cache.put(id, purchaseItem);

    final Intent intent = new Intent(activity, TPPDialogActivity.class);
    intent.putExtra("entityId", id);
    activity.startActivity(intent);
    try {
      // Passing 0 for both animations suppresses the window transition, so the fade and slide
      // played inside TPPView are what the user sees. Any exception is printed and ignored.
      activity.overridePendingTransition(0, 0);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  public final void dismissWithAnimation() {
    // Fades the dimmed root from opaque to transparent while the bottom sheet slides down by its
    // own height, the reverse of TPPView's entry animation.
    AnimationUtil.startAlphaAnimation(tppView.rootView, 1, 0);

    AnimationUtil.startTranslateAnimation(tppView.bottomView, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
        new AnimationUtil.CusAnimationListener() {
          @Override
          public void onAnimationEnd(Animation animation) {
            // Finishing only when the slide ends keeps the activity on screen for the whole exit
            // animation.
            activity.finish();
            try {
              activity.overridePendingTransition(0, 0);
            } catch (Exception ignored) {
            }
          }
        });
  }


  public static boolean isOnlyGooglePay(boolean isLocalPay) {

    ChannelInfo channelInfo;
    if (isLocalPay) {
      GoodsStrategyModel model = GoodsStrategyModel.INSTANCE;
      channelInfo = model.getPayChannel();
    } else {
      channelInfo = StrategyManager.getInstance().getStrategy().channelInfo;
    }
    // True for no channel info, no list, an empty list, or exactly one channel whose pay channel
    // is "GP". Two "GP" entries give false.
    return channelInfo == null || channelInfo.getChannelList() == null || channelInfo.getChannelList().isEmpty() || (channelInfo.getChannelList().size() == 1 && TextUtils.equals("GP", channelInfo.getChannelList().get(0).getPayChannel()));
  }
}
