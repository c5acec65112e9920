/*
 * Builds the JSON payloads for entering and leaving a live room and sends them as "enterLive" and
 * "leaveLive" events through WebSocketService.instance. Both add the signed-in user's id from
 * AccountModel.accountInfo, or an empty string when there is no account, user info or id.
 */
package com.fensara.live.biz.live.socket;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.account.AccountInfo;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.entity.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class LiveRoomWebSocketOperator {
    @NotNull
    public static final LiveRoomWebSocketOperator INSTANCE = new LiveRoomWebSocketOperator();

    /**
     * retry is sent as given. contentType is added only when it is non-null, so a null leaves the
     * key out instead of sending it as null.
     */
    public static void enterLiveRoom(@NotNull String channelId, boolean retry, @Nullable String contentType) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            json.put("retry", retry);
            if(contentType != null) {
                json.put("contentType", contentType);
            }
            AccountInfo accountInfo = AccountModel.accountInfo;
            UserInfo userInfo;
            String userId;
            // A null at any step (account, user info or user id) gives "", so userId is sent even
            // when the user is signed out.
            if(accountInfo == null || (userInfo = accountInfo.getUserInfo()) == null || (userId = userInfo.getUserId()) == null) {
                userId = "";
            }
            json.put("userId", userId);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        WebSocketService.instance.emitEvent("enterLive", json);
    }

    /**
     * Sends only channelId and userId, with the same empty-string fallback for the user id.
     */
    public static void leaveLiveRoom(@NotNull String channelId) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            AccountInfo accountInfo = AccountModel.accountInfo;
            UserInfo userInfo;
            String userId;
            if(accountInfo == null || (userInfo = accountInfo.getUserInfo()) == null || (userId = userInfo.getUserId()) == null) {
                userId = "";
            }
            json.put("userId", userId);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        WebSocketService.instance.emitEvent("leaveLive", json);
    }

    public static void notifyRoom(@NotNull String channelId, boolean retry, @Nullable String contentType) {
        enterLiveRoom(channelId, retry, contentType);
    }

    public static void subscribeRoom(@NotNull String channelId, boolean retry, @Nullable String contentType) {
        enterLiveRoom(channelId, retry, contentType);
    }

    public static void leaveRoom(@NotNull String channelId) {
        leaveLiveRoom(channelId);
    }
}
