/*
 * Carries an invitation card to a live room (content, contentType, broadcasterId, cover, nickname,
 * roomType, channelId) as a message registered under "LC:LiveMsg". It also holds a UI status in an
 * ObservableField. The byte[] constructor reads content from the top level and the card fields
 * from JSON nested under "extra" when that is present, while encode writes everything flat; the
 * fallback to top-level fields lets encode's own output decode again. The Parcel constructor and
 * writeToParcel share one seven-field order, and neither path carries the status.
 */
package com.fensara.live.biz.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import app.kit.UiHelpers;

import com.galderen.base.annotation.KeepNotProguard;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
        value = "LC:LiveMsg",
        flag = 3
)
@KeepNotProguard
public class LiveInviteCardMsg extends MessageContent {

    private static final String TAG = "LiveInviteMsg";
    public static final Parcelable.Creator<LiveInviteCardMsg> CREATOR = new Parcelable.Creator() {
        public LiveInviteCardMsg createFromParcel(Parcel source) {
            return new LiveInviteCardMsg(source);
        }

        public LiveInviteCardMsg[] newArray(int size) {
            return new LiveInviteCardMsg[size];
        }
    };
    private String channelId;
    private String content;
    private String contentType;
    private String broadcasterId;
    private String cover;
    private String nickname;
    private String roomType;
    /**
     * Starts at -1 and is neither parcelled nor encoded, so every copy made through any
     * constructor begins at -1 again; observers bound to this field are notified when set is
     * called on it.
     */
    private ObservableField<Integer> statusField =
        new ObservableField<>(Integer.valueOf(-1));

    /**
     * Prints five of the seven fields; roomType and channelId do not appear.
     */
    public String toString() {
        StringBuilder sb = UiHelpers.newBuilder("LiveInviteCardMsg{contentType='");
        sb.append(contentType).append('\'').append(", broadcasterId='");
        sb.append(broadcasterId).append('\'').append(", cover='");
        sb.append(cover).append('\'').append(", nickname='");
        sb.append(nickname).append('\'').append(", content='");
        return sb.append(content).append('\'').append('}').toString();
    }

    public LiveInviteCardMsg() {
    }

    /**
     * Reads contentType, broadcasterId, cover, nickname, content, roomType, channelId, which is
     * exactly the order writeToParcel writes; reordering one side alone mixes up the fields.
     */
    public LiveInviteCardMsg(Parcel in) {
        setContentType(ParcelUtils.readFromParcel(in));
        setBroadcasterId(ParcelUtils.readFromParcel(in));
        setCover(ParcelUtils.readFromParcel(in));
        setNickname(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setRoomType(ParcelUtils.readFromParcel(in));
        setChannelId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Null data leaves every field null.
     */
    public LiveInviteCardMsg(byte[] data) {
        if (data == null) {
            return;
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            // Without extra, or when extra is empty, the card fields are read from the top level.
            JSONObject extraObj = jsonObj;

            // The card details arrive as a JSON string nested under "extra".
            String extraStr = jsonObj.optString("extra");
            // If extra holds text that is not JSON, this nested parse throws after content was
            // already set, so such a message keeps content and loses every card field. If extra is
            // itself a JSON object, optString returns its text and it is parsed again, with the
            // same result as the string form.
            if (!extraStr.isEmpty()) {
                extraObj = new JSONObject(extraStr);
            }
            // Example: {"content":"hi","extra":"{\"roomType\":\"1\"}"} gives content "hi" and
            // roomType "1", and the other card fields stay null; a top-level roomType placed next
            // to extra would be ignored.
            if (extraObj.has("contentType")) {
                setContentType(extraObj.optString("contentType"));
            }
            if (extraObj.has("broadcasterId")) {
                setBroadcasterId(extraObj.optString("broadcasterId"));
            }
            if (extraObj.has("cover")) {
                setCover(extraObj.optString("cover"));
            }
            if (extraObj.has("nickname")) {
                setNickname(extraObj.optString("nickname"));
            }
            if (extraObj.has("roomType")) {
                setRoomType(extraObj.optString("roomType"));
            }
            if (extraObj.has("channelId")) {
                setChannelId(extraObj.optString("channelId"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // Encodes all fields flat at the top level with no "extra" wrapper, unlike the nested
        // shape the byte[] constructor reads. That constructor falls back to top-level fields.
        JSONObject jsonObj = new JSONObject();
        // Null or empty fields are skipped, so a field set to "" decodes back as null.
        try {
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObj.put("contentType", getContentType());
            }
            if (!TextUtils.isEmpty(getCover())) {
                jsonObj.put("cover", getCover());
            }
            if (!TextUtils.isEmpty(getBroadcasterId())) {
                jsonObj.put("broadcasterId", getBroadcasterId());
            }
            if (!TextUtils.isEmpty(getNickname())) {
                jsonObj.put("nickname", getNickname());
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getRoomType())) {
                jsonObj.put("roomType", getRoomType());
            }
            if (!TextUtils.isEmpty(getChannelId())) {
                jsonObj.put("channelId", getChannelId());
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getBroadcasterId() {
        return broadcasterId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomType() {
        return roomType;
    }

    /**
     * Returns the same field object on every call, so bindings observe the live value and not a
     * snapshot of it.
     */
    public ObservableField<Integer> getStatusField() {
        return statusField;
    }

    public void setBroadcasterId(String param) {
        broadcasterId = param;
    }

    public void setChannelId(String param) {
        channelId = param;
    }

    public void setContent(String param) {
        content = param;
    }

    public void setContentType(String param) {
        contentType = param;
    }

    public void setCover(String param) {
        cover = param;
    }

    public void setNickname(String param) {
        nickname = param;
    }

    public void setRoomType(String param) {
        roomType = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, broadcasterId);
        ParcelUtils.writeToParcel(dest, cover);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, roomType);
        ParcelUtils.writeToParcel(dest, channelId);
    }
}
