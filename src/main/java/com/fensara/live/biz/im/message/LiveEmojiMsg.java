/*
 * Carries an emoji code and a URL as a message registered under "LC:LiveEmoji". encode writes the
 * non-empty fields as UTF-8 JSON, and the byte[] constructor reads them back by key. The Parcel
 * constructor and writeToParcel move code and then url in the same order, and obtain sets both
 * fields in one step.
 */
package com.fensara.live.biz.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galderen.base.annotation.KeepNotProguard;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
        value = "LC:LiveEmoji",
        flag = 3
)
@KeepNotProguard
public class LiveEmojiMsg extends MessageContent {

    private static final String TAG = "LiveEmoji";
    public static final Parcelable.Creator<LiveEmojiMsg> CREATOR = new Parcelable.Creator() {
        public LiveEmojiMsg createFromParcel(Parcel source) {
            return new LiveEmojiMsg(source);
        }

        public LiveEmojiMsg[] newArray(int size) {
            return new LiveEmojiMsg[size];
        }
    };
    private String code;
    private String url;

    public LiveEmojiMsg() {
    }

    /**
     * The read order (code, url) must match the order writeToParcel writes.
     */
    public LiveEmojiMsg(Parcel in) {
        setCode(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
    }

    /**
     * Null data or malformed JSON leaves both fields null; a payload with only "code" leaves url
     * null.
     */
    public LiveEmojiMsg(byte[] data) {
        if (data == null) {
            return;
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("code")) {
                setCode(jsonObj.optString("code"));
            }
            if (jsonObj.has("url")) {
                setUrl(jsonObj.optString("url"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * param becomes code and uri becomes url; neither is checked, and encode drops either one when
     * it is null or empty.
     */
    public static LiveEmojiMsg obtain(String param, String uri) {
        LiveEmojiMsg model = new LiveEmojiMsg();

        model.setCode(param);
        model.setUrl(uri);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When both fields are null or empty, the result is the two bytes of {}.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getCode())) {
                jsonObj.put("code", getCode());
            }
            if (!TextUtils.isEmpty(getUrl())) {
                jsonObj.put("url", getUrl());
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String param) {
        code = param;
    }

    public void setUrl(String param) {
        url = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, code);
        ParcelUtils.writeToParcel(dest, url);
    }
}
