/*
 * A ValueCallback whose action is fixed by an int chosen at construction, shared through seven
 * static instances. Types 0, 1 and 2 show a user dialog through RCManager for a non-null UserInfo.
 * Type 3 opens the special-offer dialog when it gets TRUE while Home is alive. Types 4 and 5
 * ignore their value, and any other type logs the value as a String.
 */
package com.fensara.live.biz.customerservice;

import android.webkit.ValueCallback;

import com.galderen.base.FLog;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.home.main.HomeActivity;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.biz.store.specialoffer.SpecialOfferController;

/**
 * Shared ValueCallback whose behaviour is selected by {@link #type}.
 */
public final class ValueCallbackDispatcher<T> implements ValueCallback<T> {
    public static final ValueCallbackDispatcher<UserInfo> USER_LOGIN = new ValueCallbackDispatcher<>(0);
    public static final ValueCallbackDispatcher<UserInfo> CS_USER_REFRESH = new ValueCallbackDispatcher<>(1);
    public static final ValueCallbackDispatcher<UserInfo> CS_ACTIVITY_USER = new ValueCallbackDispatcher<>(2);
    public static final ValueCallbackDispatcher<Boolean> HOME_FLAG = new ValueCallbackDispatcher<>(3);
    public static final ValueCallbackDispatcher<Boolean> BOOLEAN_CALLBACK = new ValueCallbackDispatcher<>(4);
    public static final ValueCallbackDispatcher<String> STRING_CALLBACK = new ValueCallbackDispatcher<>(5);
    public static final ValueCallbackDispatcher<String> ANSWER_LOG = new ValueCallbackDispatcher<>(6);
    /**
     * Values 0 to 5 each select a case; any other value, including ANSWER_LOG's 6, falls to
     * default, which casts to String, so a non-String value there throws ClassCastException.
     */
    public final int type;

    @Override
    public final void onReceiveValue(T value) {
        // Cases 0, 1 and 2 do the same thing; the separate constants differ only by their type
        // number.
        switch (type) {
            case 0: {
                UserInfo userInfo = (UserInfo) value;
                // A null user is ignored, so a failed lookup passed in as null shows nothing.
                if (userInfo != null) {
                    RCManager.getInstance().showUserDialog(userInfo);
                }
                return;
            }
            case 1: {
                UserInfo userInfo = (UserInfo) value;
                if (userInfo != null) {
                    RCManager.getInstance().showUserDialog(userInfo);
                }
                return;
            }
            case 2: {
                UserInfo userInfo = (UserInfo) value;
                if (userInfo != null) {
                    RCManager.getInstance().showUserDialog(userInfo);
                }
                return;
            }
            case 3: {
                // Home's offer check: a running offer pops up while Home is alive.
                Boolean aBoolean = (Boolean) value;
                // Boolean.TRUE.equals treats a null value as false, so null never opens the
                // dialog.
                if (Boolean.TRUE.equals(aBoolean) && HomeActivity.activityAlive) {
                    SpecialOfferController.getInstance().showDialog(null);
                }
                return;
            }
            case 4: {
                // This branch and the next cast the value and return without acting on it.
                Boolean aBoolean = (Boolean) value;
                return;
            }
            case 5: {
                String text = (String) value;
                return;
            }
            default: {
                // The value is wrapped in an array to fill the single %s of the format string.
                Object[] args = {(String) value};
                FLog.Companion.log("JSBridgeService", "callback answer: %s", args);
                return;
            }
        }
    }

    /**
     * Public, so other code can build further instances; a type outside 0 to 5 behaves like
     * ANSWER_LOG.
     */
    public ValueCallbackDispatcher(int type) {
        this.type = type;
    }
}
