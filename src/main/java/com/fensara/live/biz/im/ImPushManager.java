/*
 * Process-wide singleton that handles IM push payloads received while the app is in the
 * foreground. It logs an "arrive" stat event with status "online_foreground" when the payload
 * carries a record id. It then marks SpecialOfferController as initialized when the content type
 * is a special offer. The payload is a JSON object with a string "extra", itself JSON holding
 * "recordId", and a "contentType" key.
 */
package com.fensara.live.biz.im;

import android.text.TextUtils;

import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.store.specialoffer.SpecialOfferController;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.logger.IMPushEventLog;
import com.fensara.live.utils.logger.LogType;

import org.json.JSONException;
import org.json.JSONObject;

public class ImPushManager {

    public interface IMPushType {
        String ONLINE_PUSH = "online_push"; // 在线
        String SPECIAL_OFFER = "special_offer"; // 优惠定时
    }

    public interface IMJumpType {
        int DEFAULT = 999; // 默认
    }

    /**
     * Starts at 999, the value showNotification treats as "put no jumpType extra".
     */
    public int defaultJumpType = IMJumpType.DEFAULT;

    public void setDefaultJumpType(int jumpType) {
        defaultJumpType = jumpType;
    }

    public static class Holder {
        /**
         * The holder class creates the instance the first time getInstance reads this field.
         */
        public static ImPushManager instance = new ImPushManager();
    }

    public static ImPushManager getInstance() {
        return Holder.instance;
    }

    public void handleIMPush(String localExtra, String targetId) {
        try {
            // getString throws when a key is absent, so a payload without "extra" or "recordId"
            // skips the stat and the content-type check alike.
            JSONObject object = new JSONObject(localExtra);
            String extra = object.getString("extra");
            JSONObject object2 = new JSONObject(extra);
            String recordId = object2.getString("recordId");
            if (!TextUtils.isEmpty(recordId)) {
                StatHelper.getInstance().log(LogType.IMPushEvent, new IMPushEventLog("arrive", recordId, targetId, "online_foreground"));
                LogUtil.getInstance().debug("log2", "收到IM推送：" + recordId + " -status:" + "online");
            }

            String contentType = object.getString("contentType");
            switch (contentType) {
                case IMPushType.SPECIAL_OFFER:
                    LogUtil.getInstance().error("log2", "记录收到促销推送");
                    // Only special offers have an effect here; every other content type, online
                    // pushes included, falls to default and does nothing.
                    SpecialOfferController.getInstance().initialized = true;
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A malformed payload is only printed; the caller is never told.
            e.printStackTrace();
        }
    }
}
