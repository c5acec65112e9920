/*
 * Sends the boolean showBg switch to the server through ApiService, but only when a user token is
 * present. The singleton lives in Holder and is created when getInstance first loads that class.
 * The server's reply is ignored, and any exception is printed and swallowed.
 */
package com.fensara.live.utils;

import android.text.TextUtils;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.Callback;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class BgSwitchSyncHelper {
    public BgSwitchSyncHelper() {

    }

    public static class Holder {
        public static BgSwitchSyncHelper instance = new BgSwitchSyncHelper();
    }

    public static final BgSwitchSyncHelper getInstance() {
        return Holder.instance;
    }

    public static void syncBackgroundState(BgSwitchSyncHelper helper, final boolean showBg) {
        // A null helper throws NullPointerException here; nothing else of the helper is read.
        Objects.requireNonNull(helper);
        try {
            // With a null or empty token, no request is sent at all.
            if (!TextUtils.isEmpty(AccountModel.INSTANCE.getUserToken())) {
                ApiService.INSTANCE.syncBgSwitch(showBg, new Callback() {
                    @Override
                    public void onSuccess(@Nullable Object ret) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
