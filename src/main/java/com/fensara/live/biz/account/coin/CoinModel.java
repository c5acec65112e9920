/*
 * Keeps the user's coin balance in step across the app. The balance is stored on AccountModel's
 * user info, and every change goes through updateCoins, which then tells each registered
 * CoinUpdateListener. New values come from two places: fetchCoins asks the server through
 * ApiService, and the constructor subscribes to VideoCallEventCenter's integer relay, so each
 * integer pushed there becomes the new balance.
 */
package com.fensara.live.biz.account.coin;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.entity.UserCoins;
import com.fensara.live.biz.liv.VideoCallEventCenter;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 余额
 */

public class CoinModel {

    /**
     * 我是更新余额的接口
     */
    public interface CoinUpdateListener {
        void update(int coins);
    }

    /**
     * Returns the single instance, built when Holder is first loaded, which happens on the first
     * call here.
     */
    public static final CoinModel getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static CoinModel instance = new CoinModel();
    }

    /**
     * Stores the balance on the account first, so listeners that read AccountModel see the new
     * value, then calls each non-null listener in list order.
     */
    public final void updateCoins(int coins) {
        AccountModel.instance.getUserInfo().setAvailableCoins(coins);
        if (listeners != null) {
            for (CoinModel.CoinUpdateListener listener : listeners) {
                if (listener != null) {
                    listener.update(coins);
                }
            }
        }
    }

    /**
     * Null is ignored, leaving the stored balance and the listeners untouched.
     */
    public final void updateCoin(Integer coins) {
        if (coins != null) {
            updateCoins(coins);
        }
    }

    public final void fetchCoins() {
        ApiService.instance.getUserCoins(new Callback() {
            @Override
            public final void onSuccess(@Nullable Object o) {
                // A null response, a failed call (onError does nothing) or code 0 without data all
                // leave the balance unchanged.
                BaseResponse response = (BaseResponse) o;
                if (response == null) {
                    return;
                }
                // An error code shows the server message as a toast only when that message is
                // non-null.
                if (response.getCode() != 0 && response.getMsg() != null) {
                    ToastUtils.show(response.getMsg());
                } else if (response.getCode() == 0 && response.getData() != null) {
                    int availableCoins = ((UserCoins) response.getData()).getAvailableCoins();
                    AccountModel.instance.getUserInfo().setAvailableCoins(availableCoins);
                    updateCoins(availableCoins);
                }
            }

            @Override
            public final void onError(@NotNull Throwable t) {

            }

        });
    }

    /**
     * Walked by updateCoins on every change; null entries are skipped there.
     */
    public LinkedList<CoinUpdateListener> listeners = new LinkedList<>();

    /**
     * Field initializers run before this body, so listeners already exists when the relay first
     * delivers a value.
     */
    public CoinModel() {
        VideoCallEventCenter.integerRelay.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                updateCoins(integer);
            }
        });
    }
}
