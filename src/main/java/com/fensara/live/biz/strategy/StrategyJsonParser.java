/*
 * Helper for StrategyManager.parseStrategy that fills two parts of a strategy: the invitation
 * texts and the built-in live wall tag. Both methods write straight into the Strategy passed in
 * and return nothing.
 */
package com.fensara.live.biz.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.fensara.live.biz.entity.UserInvitationData;

public class StrategyJsonParser {
    /**
     * An absent userInvitation key leaves the field as it was. A present one replaces the field
     * with a new object before any text is read. If a later text fails, for example a value that
     * is not a string, the object stays partly filled and the exception is only printed.
     */
    public final void parseUserInvitation(JsonObject json, Strategy strategy) {
        try {
            // A userInvitation value that is not an object throws from getAsJsonObject and is
            // caught below, so the field is left untouched.
            JsonObject jsonObject = json.has("userInvitation") ? json.get("userInvitation").getAsJsonObject() : null;
            if (jsonObject == null) {
                return;
            }
            UserInvitationData userInvitationData = new UserInvitationData();
            strategy.userInvitation = userInvitationData;
            if (jsonObject.has("tipsTitle")) {
                userInvitationData.setTipsTitle(jsonObject.get("tipsTitle").getAsString());
            }
            if (jsonObject.has("tipsContent")) {
                userInvitationData.setTipsContent(jsonObject.get("tipsContent").getAsString());
            }
            if (jsonObject.has("popUpTitle")) {
                userInvitationData.setPopUpTitle(jsonObject.get("popUpTitle").getAsString());
            }
            if (jsonObject.has("popUpContent")) {
                userInvitationData.setPopUpContent(jsonObject.get("popUpContent").getAsString());
            }
            if (jsonObject.has("popUpBottom")) {
                userInvitationData.setPopUpBottom(jsonObject.get("popUpBottom").getAsString());
            }
            if (jsonObject.has("shareContent")) {
                userInvitationData.setShareContent(jsonObject.get("shareContent").getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 函数内的广播墙默认 Tag 数据不会来自接口配置，
     * 直接硬编码使用
     * @param strategy Strategy 对象
     */
    public final void addDefaultWallTags(Strategy strategy) {
        // Parses the fixed JSON text on every call. It holds one tag named Live with the sub-tags
        // All, Hot, Nearby, New and Follow.
        JsonArray asJsonArray = new JsonParser().parse("[\n        {\n            \"tagName\":\"Live\",\n            \"subTagList\":[\n                \"All\",\n                \"Hot\",\n                \"Nearby\",\n                \"New\",\n                \"Follow\"\n            ]\n        }\n    ]").getAsJsonArray();
        // Each call appends, so calling it twice on the same Strategy adds the Live tag twice.
        for (int i = 0; i < asJsonArray.size(); i++) {
            JsonElement jsonElement = asJsonArray.get(i);
            Strategy.BroadcasterWallTagListDTO bean = new Gson().fromJson(jsonElement, new TypeToken<Strategy.BroadcasterWallTagListDTO>() {
            }.getType());
            strategy.liveWallTagList.add(bean);
        }
    }

}
