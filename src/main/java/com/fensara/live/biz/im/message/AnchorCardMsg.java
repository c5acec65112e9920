package com.fensara.live.biz.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.kit.UiHelpers;

import com.galderen.base.annotation.KeepNotProguard;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this type on the wire and must match what other clients send; renaming it
 * would stop these messages from decoding.
 */
@MessageTag(
    value = "LC:ProfileMsg",
    flag = 3
)
@KeepNotProguard
public class AnchorCardMsg extends MessageContent {

    private static final String TAG = "AnchorCardMsg";
    /**
     * Rebuilds a message from a parcel by calling the Parcel constructor, whose read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<AnchorCardMsg> CREATOR = new Parcelable.Creator() {
        public AnchorCardMsg createFromParcel(Parcel source) {
            return new AnchorCardMsg(source);
        }

        public AnchorCardMsg[] newArray(int size) {
            return new AnchorCardMsg[size];
        }
    };
    private String avatar;
    private String country;
    private String extra;
    private String nickname;
    private String userId;

    public String toString() {
        StringBuilder sb = UiHelpers.newBuilder("AnchorCardMsg{nickname='");
        androidx.constraintlayout.core.parser.ATEcbd_2.appendSeparated(sb, nickname, '\'', ", userId='");
        androidx.constraintlayout.core.parser.ATEcbd_2.appendSeparated(sb, userId, '\'', ", avatar='");
        androidx.constraintlayout.core.parser.ATEcbd_2.appendSeparated(sb, avatar, '\'', ", country='");
        androidx.constraintlayout.core.parser.ATEcbd_2.appendSeparated(sb, country, '\'', ", extra='");
        return androidx.constraintlayout.core.parser.ATEcbd_2.appendAndBuild(sb, extra, '\'', '}');
    }

    public AnchorCardMsg() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: nickname, userId, avatar,
     * country, extra. Changing one side without the other shifts every value.
     */
    public AnchorCardMsg(Parcel in) {
        setNickname(ParcelUtils.readFromParcel(in));
        setUserId(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setCountry(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Decodes the JSON payload. Null data leaves every field null, and malformed JSON is
     * swallowed, keeping whatever fields were set before the failure.
     */
    public AnchorCardMsg(byte[] data) {
        if (data == null) {
            return;
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Keys that are absent stay null rather than becoming empty strings.
            if (jsonObj.has("nickname")) {
                setNickname(jsonObj.optString("nickname"));
            }
            if (jsonObj.has("userId")) {
                setUserId(jsonObj.optString("userId"));
            }
            if (jsonObj.has("avatar")) {
                setAvatar(jsonObj.optString("avatar"));
            }
            if (jsonObj.has("country")) {
                setCountry(jsonObj.optString("country"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }

    }

    // Replaces "[/uXXXX]" tokens with the character of that hex code point.
    private String getEmotion(String str) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String emoji = matcher.group(1);
            int c = 0;
            if (emoji != null) {
                c = Integer.parseInt(emoji, 16);
            }
            matcher.appendReplacement(buffer, String.valueOf(Character.toChars(c)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Sets only extra; every other field stays null until set.
     */
    public static AnchorCardMsg obtain(String param) {
        AnchorCardMsg model = new AnchorCardMsg();

        model.setExtra(param);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // Empty or null fields are left out of the JSON, so a decode on the other side sees them
        // as absent.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getNickname())) {
                jsonObj.put("nickname", getNickname());
            }
            if (!TextUtils.isEmpty(getAvatar())) {
                jsonObj.put("avatar", getAvatar());
            }
            if (!TextUtils.isEmpty(getCountry())) {
                jsonObj.put("country", getCountry());
            }
            if (!TextUtils.isEmpty(getUserId())) {
                jsonObj.put("userId", getUserId());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        // UTF-8 here pairs with the UTF-8 decode in the byte[] constructor.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getExtra() {
        return extra;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, country);
        ParcelUtils.writeToParcel(dest, extra);
    }
}
