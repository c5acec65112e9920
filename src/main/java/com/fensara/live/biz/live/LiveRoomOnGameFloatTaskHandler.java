/*
 * Routes one socket payload by the messageType of the first entry in its "message" array. For 123
 * the whole payload is parsed into a LiveOnGameFloatMsgPkg and published on gameFloatMsgRelay. For
 * 124 it is parsed into a LiveDrawPrizeMsgPkg, and each message content is tagged with the first
 * linked user and published on drawPrizeRelay. Every call is logged first. A null payload, a
 * blocked strategy or any other type ends the call, and exceptions inside the routing are printed
 * rather than thrown.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class LiveRoomOnGameFloatTaskHandler implements SocketTaskHandler {

    @Override // com.fensara.live.biz.live.socket.SocketTaskHandler
    public final void handleTask(@NotNull String cmd, @Nullable JSONObject jsonData, @NotNull String extra) {
        LiveDrawPrizeMsgPkg liveDrawPrizeMsgPkg;
        List<LiveDrawPrizeMessage> message;
        LiveDrawPrizeMsg contentObj;
        Type type;
        // Logged at error level on every call, before any filtering, so blocked or ignored
        // payloads still appear in the log.
        LogUtil.getInstance().error("LiveRoomOnGameFloatTaskHandler", "cmd=" + cmd + ",json_data" + jsonData);
        if (jsonData == null) {
            return;
        }
        try {
            JSONArray messageArray = jsonData.optJSONArray("message");
            // Only index 0 decides the route. optJSONObject gives null for an empty array or a
            // non-object entry, which leaves messageType null and ends the call.
            JSONObject firstMessage = messageArray == null ? null : messageArray.optJSONObject(0);
            // optInt yields 0 when the key is missing or not numeric, so such a message matches
            // neither 123 nor 124 and is dropped.
            Integer messageType = firstMessage == null ? null : Integer.valueOf(firstMessage.optInt("messageType"));
            // The blocked check runs after the type is read but before any Gson parsing.
            if (StrategyManager.getInstance().getStrategy().blocked) {
                return;
            }
            // 124: draw prize message, 123: game float message
            if (messageType == null || messageType.intValue() != 124) {
                if (messageType == null || messageType.intValue() != 123) {
                    return;
                }
                // Example: {"message":[{"messageType":123}]} takes this branch. The whole payload
                // is parsed, not just its first entry.
                LiveOnGameFloatMsgPkg liveOnGameFloatMsgPkg = (LiveOnGameFloatMsgPkg) GsonHolder.gson.fromJson(jsonData.toString(), LiveOnGameFloatMsgPkg.class);
                PublishRelay<LiveOnGameFloatMsgPkg> publishRelay = LiveRoomSocketEventCenter.gameFloatMsgRelay;
                publishRelay.accept(liveOnGameFloatMsgPkg);
                return;
            }
            Gson gson = GsonHolder.gson;
            String jsonString = jsonData.toString();
            type = new TypeToken<LiveDrawPrizeMsgPkg>() {
            }.getType();
            Object fromJson = gson.fromJson(jsonString, type);
            liveDrawPrizeMsgPkg = (LiveDrawPrizeMsgPkg) fromJson;
            List<LiveRoomMsgLinkDataUser> linkUserData = liveDrawPrizeMsgPkg.getLinkUserData();
            // Only the first linked user is kept. A null or empty list gives null, and that null
            // is still written into each content.
            LiveRoomMsgLinkDataUser liveRoomMsgLinkDataUser = linkUserData == null ? null : (LiveRoomMsgLinkDataUser) CollectionsKt.firstOrNull(linkUserData);
            message = liveDrawPrizeMsgPkg.getMessage();
            // Contents that are null are skipped, and each remaining content is published on its
            // own, so a package with three non-null contents yields three drawPrizeRelay events.
            if (message != null) {
                Iterator<LiveDrawPrizeMessage> it = message.iterator();
                while (it.hasNext()) {
                    contentObj = ((LiveDrawPrizeMessage) it.next()).getContentObj();
                    if (contentObj != null) {
                        contentObj.setLinkUserData(liveRoomMsgLinkDataUser);
                        PublishRelay<LiveDrawPrizeMsg> publishRelay2 = LiveRoomSocketEventCenter.drawPrizeRelay;
                        publishRelay2.accept(contentObj);
                    }
                }
                // When message is null, control falls out of the try and the method ends with
                // nothing published.
                return;
            }
        } catch (Exception e) {
            // Parse and JSON errors from either branch end here and are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Empty nested class; nothing in this file refers to it.
     */
    public static final class Companion {
    }
}
