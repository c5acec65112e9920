/*
 * Singleton that loads a special offer from the server, shows it in a promotional dialog and
 * counts down its remaining time. queryOffer keeps the first returned offer and starts one
 * CountDownTimer. Each second the timer formats hh:mm:ss and pushes it to every registered
 * TimerCallBack; at the end it tells them to dismiss and clears the offer. showDialog builds the
 * dialog on the resumed activity and registers a timer listener plus a purchase-finished listener,
 * and removeListeners takes both off again. A recharge-status stream subscribed in the constructor
 * lowers the remaining purchase count whenever a recharge matches the offer's code.
 */
package com.fensara.live.biz.store.specialoffer;

import android.app.Activity;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mingu.live.R;
import com.fensara.live.App;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.entity.RechargeOrderStatus;
import com.fensara.live.biz.entity.SpecialOfferGoodsInfo;
import com.fensara.live.biz.liv.VideoCallEventCenter;
import com.fensara.live.biz.live.call.gift.widget.GiftDismissListener;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.dialogs.DialogCusView;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.ToastUtils;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.utils.logger.PromotionEventLog;
import com.uc.common.util.device.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpecialOfferController {
    /**
     * -1 means the count has not been computed yet. Otherwise it holds capable recharges minus
     * recharges already made, minus one for each matching recharge seen since then; for example 3
     * capable and 1 made gives 2.
     */
    public int remainingTimes = -1;
    public volatile boolean popupShown = false; // 自动弹窗只显示一次
    /**
     * The nested holder creates the single instance when getInstance first touches this class.
     */
    public static class Holder {
        public static SpecialOfferController instance = new SpecialOfferController();
    }
    public static final SpecialOfferController getInstance() {
        return Holder.instance;
    }
    public SpecialOfferController() {
        // The subscription is made once per instance and delivers on the main thread. Stream
        // errors reach an empty consumer, so they are silently dropped.
        VideoCallEventCenter.rechargeStatusRelay
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RechargeOrderStatus>() {
            @Override
            public void accept(RechargeOrderStatus data) {
                // Recharges are matched by offer code. While no offer is loaded, every recharge is
                // ignored.
                if (offerGoods != null && TextUtils.equals(data.getCode(), offerGoods.getCode())) {
                    remainingTimes--;
                    LogUtil.getInstance().debug("log2_SpecialOfferController",
                            "活动商品充值成功，剩余可用次数：" + remainingTimes);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        }, Functions.EMPTY_ACTION);
    }

    /**
     * onTick receives a zero-padded "hh:mm:ss" string, onDismiss fires when the offer ends or is
     * reset, and setPicture receives the offer's small picture URL when a query finds an offer.
     */
    public static interface TimerCallBack {
        void onDismiss();
        void onTick(String time);
        void setPicture(String url);
    }
    /**
     * Adds and removes on this list hold lock; the notify methods walk it by index.
     */
    public LinkedList<TimerCallBack> callbacks = new LinkedList<>();

    public SpecialOfferGoodsInfo offerGoods;
    public CountDownTimer countDownTimer;

    /**
     * Walking backwards by index means a callback that removes itself during onDismiss or onTick
     * does not cause the remaining, lower-index entries to be skipped.
     */
    public final void notifyCallbacks(String time, boolean dismiss) {
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                TimerCallBack timerCallBack = callbacks.get(i);
                if (timerCallBack != null) {
                    if (dismiss) {
                        timerCallBack.onDismiss();
                    } else {
                        timerCallBack.onTick(time);
                    }
                }
            }
        }
    }
    /**
     * These fields hold the hours, minutes and seconds computed on the latest tick.
     */
    public int seconds, minutes, hours;

    /**
     * This is the monitor for changes to callbacks; PurchaseManager's own lock guards its
     * purchaseCallbacks list.
     */
    public Object lock = new Object();

    /** 移除弹窗监听器 */
    public final void removeCallback(TimerCallBack timerCallBack) {
        if (timerCallBack == null) return;
        synchronized (lock) {
            // The match is by identity. The loop breaks straight after the removal so that the
            // for-each iterator is not advanced over a modified list, which would throw
            // ConcurrentModificationException.
            for (TimerCallBack callBack : callbacks) {
                if (callBack != null && callBack == timerCallBack) {
                    callbacks.remove(callBack);
                    break;
                }
            }
        }
    }

    /** 直接关闭，重置状态 */
    public final void reset() {
        // When a timer exists, onFinish is called directly. That notifies dismiss, cancels the
        // scheduled ticks and nulls the timer, so the next query can start a fresh one.
        offerGoods = null;
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        } else {
            notifyCallbacks(null, true);
        }
    }

    /**
     * This flag is only stored and returned by the two accessors below.
     */
    public boolean initialized = false;

    public final boolean getIsInitialized() {
        return initialized;
    }

    public final void setIsInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * @param runnable 没有促销商品时执行
     * */
    public final void showDialog(@Nullable Runnable runnable) {
        // With no offer the caller's continuation runs at once, so the caller's flow continues
        // without a dialog.
        if (offerGoods == null) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // A repeat call returns without running the runnable.
        if (popupShown) {
            LogUtil.getInstance().error("log2", "自动弹窗，已经显示过一次，不再显示");
            return;
        }
        // The dialog is built on the activity in front; without one it cannot be shown.
        Activity activity = App.Companion.getResumedActivity();
        if (activity == null) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // The flag is set only after both the offer check and the activity check have passed, so
        // an early return leaves a later call free to show the dialog.
        popupShown = true;
        StatHelper.getInstance().log(LogType.PromotionEvent, new PromotionEventLog("show_special_offer",
                offerGoods.getCode()));
        int width = DisplayUtil.getScreenWidth();
        View view = LayoutInflater.from(activity).inflate(R.layout._dialog_special_offer_push, null);
        DialogCusView dialog = new DialogCusView(activity, view, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.DS_T);
        View close = view.findViewById(R.id.iv_close);
        ImageView starLeave = view.findViewById(R.id.iv_star);
        TextView timerView = view.findViewById(R.id.tv_timer);
        TextView title = view.findViewById(io.rong.imkit.R.id.tv_title);
        TextView discount = view.findViewById(R.id.tv_discount);
        View confirm = view.findViewById(R.id.ll_confirm);
        TextView price = view.findViewById(R.id.tv_price);
        TextView originalPrice = view.findViewById(R.id.tv_original_price);
        View contView = view.findViewById(R.id.cl_content);
        ImageView picture = view.findViewById(R.id.iv_picture);
        TextView coins = view.findViewById(R.id.tv_coins);
        TextView extraCoins = view.findViewById(R.id.tv_coins_extra);
        view.findViewById(R.id.view_border);
        // Heights scale with the screen width: for a width of 1080 the content area is 780 px and
        // the picture is 498 px.
        contView.getLayoutParams().height = (int) (width * 0.723f);
        picture.getLayoutParams().height = (int) (width * 0.462);
        close.setBackground(DrawableMachine.getDrawable("_close_chat.png"));
        starLeave.setImageDrawable(DrawableMachine.getDrawable("_ic_special_offer_star.png"));
        title.setText(offerGoods.getActivityName());
        price.setText(offerGoods.getPriceText());
        if (offerGoods.isPriceEqOriginalPrice()) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setText(offerGoods.getOriginalPriceText());
            // OR-ing in the strike-through flag keeps any paint flags that are already set.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setVisibility(View.VISIBLE);
        }
        // queryOffer normally fills this already; the count is only derived here if it is still
        // unset.
        if (remainingTimes == -1) {
            remainingTimes = offerGoods.getCapableRechargeNum() - offerGoods.getRechargeNum();
        }
        // The "X" badge appears only when more than one purchase is left; for example 5 capable
        // and 2 made gives "X3".
        if (remainingTimes > 1) {
            discount.setText(new StringBuilder().append("X").append(remainingTimes).toString());
            discount.setVisibility(View.VISIBLE);
        } else {
            discount.setVisibility(View.GONE);
        }
        coins.setText(String.valueOf(offerGoods.getExchangeCoin()));
        // The bonus is percent times coins divided by 100 in integer arithmetic, with the
        // multiplication first. For example 20% of 550 coins shows "+110", and 15% of 99 coins
        // shows "+14".
        if (offerGoods.getThirdpartyCoinPercent() > 0) {
            int exchangeCoin = offerGoods.getExchangeCoin();
            extraCoins.setText(new StringBuilder().append("+")
                    .append(offerGoods.getThirdpartyCoinPercent() * exchangeCoin / 100).toString());
            extraCoins.setVisibility(View.VISIBLE);
        } else {
            extraCoins.setVisibility(View.GONE);
        }
        GlideApp.withActivity(activity).load(offerGoods.getActivityPic()).into(picture);
        OfferClickListener offerClickListener = new OfferClickListener();
        offerClickListener.controller = this;
        offerClickListener.activity = activity;
        confirm.setOnClickListener(offerClickListener);
        // Closing only dismisses the dialog; the dismiss listener set below does the cleanup.
        close.setOnClickListener(v -> dialog.dismiss());
        // The countdown drives the timer label and closes the dialog when the offer ends; a
        // finished purchase closes it too. Both are removed again when the dialog is dismissed,
        // and then the runnable runs.
        DialogTimerCallBack timerCallBack = new DialogTimerCallBack();
        timerCallBack.dialog = dialog;
        timerCallBack.timerView = timerView;
        synchronized (lock) {
            callbacks.add(timerCallBack);
        }
        // This callback closes the dialog whenever PurchaseManager invokes its purchase-finished
        // callbacks.
        PurchaseManager.PurchaseFinishCallBack purchaseFinishCallBack = dialog::dismiss;
        PurchaseManager purchaseManager = PurchaseManager.getInstance();
        synchronized (purchaseManager.lock) {
            purchaseManager.purchaseCallbacks.add(purchaseFinishCallBack);
        }
        dialog.setOnDismissListener(new GiftDismissListener(timerCallBack, purchaseFinishCallBack, runnable, 1));
        dialog.show();
    }

    /**
     * 移除倒计时监听器和商品购买回调，然后执行 extra
     */
    public static void removeListeners(TimerCallBack timerCallBack, PurchaseManager.PurchaseFinishCallBack callBack,
                                       Runnable extra) {
        // The timer listener is removed under lock. The purchase callback is then removed by
        // identity under PurchaseManager's lock, stopping at the first match. extra runs whether
        // or not anything was found.
        getInstance().removeCallback(timerCallBack);
        PurchaseManager purchaseManager = PurchaseManager.getInstance();
        if (callBack != null) {
            synchronized (purchaseManager.lock) {
                for (PurchaseManager.PurchaseFinishCallBack finishCallBack : purchaseManager.purchaseCallbacks) {
                    if (finishCallBack != null && finishCallBack == callBack) {
                        purchaseManager.purchaseCallbacks.remove(finishCallBack);
                        break;
                    }
                }
            }
        }
        if (extra != null) {
            extra.run();
        }
    }
    /**
     * 检查是否有促销活动
     */
    public final void queryOffer(@Nullable ValueCallback<Boolean> callback) {
        LogUtil.getInstance().debug("log2_SpecialOfferController", "检查是否有促销活动");
        ApiService.INSTANCE.getSpecialOfferGoods(new Callback<BaseResponse<List<SpecialOfferGoodsInfo>>>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<List<SpecialOfferGoodsInfo>> response) {
                if (response == null) {
                    if (callback == null) return;
                    callback.onReceiveValue(false);
                } else if (response.getCode() != 0 && response.getMsg() != null) {
                    ToastUtils.show(response.getMsg());
                    if (callback == null) return;
                    callback.onReceiveValue(false);
                } else if (response.getData() == null || response.getData().size() < 1){
                    reset();
                    if (callback == null) return;
                    callback.onReceiveValue(false);
                } else {
                    // Only the first returned offer is used; the count is recomputed from it,
                    // replacing any earlier value.
                    offerGoods = response.getData().get(0);
                    remainingTimes = offerGoods.getCapableRechargeNum() - offerGoods.getRechargeNum();
                    LogUtil.getInstance().debug("log2_SpecialOfferController",
                            "查询到促销活动，可用次数：" + remainingTimes);
                    StatHelper.getInstance().log(LogType.PromotionEvent, new PromotionEventLog("request_special_offer",
                            offerGoods.getCode()));
                    if (offerGoods.getRemainMilliseconds() != null && !offerGoods.isNoRechargeTimes()) {
                        // This calls the private (String, long) overload, which pushes the picture
                        // and starts the countdown.
                        notifyCallbacks(offerGoods.getActivitySmallPic(), offerGoods.getRemainMilliseconds());
                        if (callback == null) return;
                        callback.onReceiveValue(true);
                    } else {
                        reset();
                        if (callback == null) return;
                        callback.onReceiveValue(false);
                    }
                }
            }
            @Override
            public void onError(@NotNull Throwable e) {
                LogUtil.getInstance().error("log2_SpecialOfferController", e.getLocalizedMessage());
                if (callback != null) {
                    callback.onReceiveValue(false);
                }
            }
        });
    }

    /**
     *
     * @param millis 倒计时总时间长，单位：毫秒
     */
    private void notifyCallbacks(String url, long millis) {
        // The picture URL goes to every listener each time. A timer is created only if none is
        // running, so a later query leaves the running countdown on its original duration.
        if (callbacks != null) {
            int size = callbacks.size();
            while (--size >= 0) {
                TimerCallBack  callBack = callbacks.get(size);
                if (callBack != null) {
                    callBack.setPicture(url);
                }
            }
        }
        if (countDownTimer == null) {
            // The timer ticks once every 1000 ms and fires onFinish after millis.
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 3,725,400 ms left gives 3725 seconds, which splits into 1 hour,
                    // 2 minutes and 5 seconds and is shown as "01:02:05". Hours of 100 or more
                    // print without padding.
                    int totalSeconds = (int) (millisUntilFinished / 1000);
                    seconds = totalSeconds % 60;
                    minutes = totalSeconds / 60 % 60;
                    hours = totalSeconds / 3600;
                    StringBuilder builder = new StringBuilder();
                    if (hours < 10){
                        builder.append("0");
                    }
                    builder.append(hours).append(":");
                    if (minutes < 10){
                        builder.append("0");
                    }
                    builder.append(minutes).append(":");
                    if (seconds < 10){
                        builder.append("0");
                    }
                    builder.append(seconds);
                    notifyCallbacks(builder.toString(), false);
                }

                @Override
                public void onFinish() {
                    // Listeners are told to dismiss before the offer is cleared, and the timer is
                    // nulled last so a later query can create a new one.
                    notifyCallbacks(null, true);
                    offerGoods = null;
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }.start();
        }
    }
}
