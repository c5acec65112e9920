/*
 * Reports a completed purchase in US dollars to Facebook App Events, Firebase and AppsFlyer, and
 * builds and sends a purchase event log through StatHelper. A single shared instance comes from
 * getInstance. Callers call createEventLog, fill eventLog, set source and sourceExt, then call
 * reportEvent, which copies both source fields into the log just before sending.
 */
package com.fensara.live.biz.store.purchase;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.fensara.live.App;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.utils.logger.FirebaseLog;
import com.fensara.live.utils.logger.FirebaseLogEvent;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.utils.logger.PurchaseEventLog;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public class PurchaseLogManager {
    public PurchaseEventLog eventLog;

    public final void logPurchase(double payUsd) {
        // Each analytics group has its own try, so a failure in Facebook or Firebase logging still
        // lets the AppsFlyer event go out; errors are only printed.
        try {
            AppEventsLogger appEventsLoggerNewLogger = AppEventsLogger.newLogger(App.instance);
            appEventsLoggerNewLogger.logEvent("purchase_success");
            appEventsLoggerNewLogger.logPurchase(BigDecimal.valueOf(payUsd), Currency.getInstance("USD"));
            // A null user id is sent as an empty string.
            FirebaseLog.logEvent(FirebaseLogEvent.PURCHASE_SUCCESS, AccountModel.INSTANCE.getUserId() == null ? "" : AccountModel.INSTANCE.getUserId(), AccountModel.INSTANCE.getToken(), System.currentTimeMillis());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            HashMap map = new HashMap();
            map.put("af_revenue", Double.valueOf(payUsd));
            map.put("af_price", Double.valueOf(payUsd));
            map.put("af_currency", "USD");
            AppsFlyerLib.getInstance().logEvent(App.instance, "af_purchase", map);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public static final PurchaseLogManager getInstance() {
        return Holder.instance;
    }

    /**
     * Both default to empty, so reportEvent writes empty sources rather than null unless a caller
     * assigns null.
     */
    public String source = "";
    public String sourceExt = "";


    public final PurchaseLogManager createEventLog() {
        this.eventLog = new PurchaseEventLog();
        return this;
    }

    public final void reportEvent() {
        this.eventLog.setSource(this.source);
        this.eventLog.setSource_ext(this.sourceExt);
        StatHelper.getInstance().log(LogType.PurchaseEvent, this.eventLog);
    }

    public static class Holder {

        public static PurchaseLogManager instance = new PurchaseLogManager();
    }


    public interface PurchaseSourceType {
    }
}
