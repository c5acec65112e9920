/*
 * Carries a gift as three strings (giftCode, giftIcon, amount) in a message registered under
 * "LC:LiveGift". encode writes the non-empty strings to UTF-8 JSON, and the byte[] constructor
 * restores them by key name. The Parcel constructor and writeToParcel use the fixed order
 * giftCode, giftIcon, amount. amount stays a string throughout and is not parsed as a number here.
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
        value = "LC:LiveGift",
        flag = 3
)
@KeepNotProguard
public class LiveGiftMsg extends MessageContent {

    private static final String TAG = "LiveGift";
    public static final Parcelable.Creator<LiveGiftMsg> CREATOR = new Parcelable.Creator() {
        public LiveGiftMsg createFromParcel(Parcel source) {
            return new LiveGiftMsg(source);
        }

        public LiveGiftMsg[] newArray(int size) {
            return new LiveGiftMsg[size];
        }
    };
    private String amount;
    private String giftCode;
    private String giftIcon;

    public LiveGiftMsg() {
    }

    /**
     * Reads in the order giftCode, giftIcon, amount, which is the order writeToParcel writes. The
     * different setter order in obtain does not matter there, because obtain sets each field by
     * name.
     */
    public LiveGiftMsg(Parcel in) {
        setGiftCode(ParcelUtils.readFromParcel(in));
        setGiftIcon(ParcelUtils.readFromParcel(in));
        setAmount(ParcelUtils.readFromParcel(in));
    }

    /**
     * Null data or malformed JSON leaves all three fields null. Values come through optString, so
     * a numeric amount such as {"amount":5} is stored as the string "5".
     */
    public LiveGiftMsg(byte[] data) {
        if (data == null) {
            return;
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("giftCode")) {
                setGiftCode(jsonObj.optString("giftCode"));
            }
            if (jsonObj.has("giftIcon")) {
                setGiftIcon(jsonObj.optString("giftIcon"));
            }
            if (jsonObj.has("amount")) {
                setAmount(jsonObj.optString("amount"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Takes giftCode, giftIcon and amount in that order and stores each exactly as given,
     * including null.
     */
    public static LiveGiftMsg obtain(String giftCode, String giftIcon, String amount) {
        LiveGiftMsg model = new LiveGiftMsg();

        model.setAmount(amount);
        model.setGiftCode(giftCode);
        model.setGiftIcon(giftIcon);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An amount of "" is omitted here, so it decodes as null and not as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getGiftCode())) {
                jsonObj.put("giftCode", getGiftCode());
            }
            if (!TextUtils.isEmpty(getGiftIcon())) {
                jsonObj.put("giftIcon", getGiftIcon());
            }
            if (!TextUtils.isEmpty(getAmount())) {
                jsonObj.put("amount", getAmount());
            }
        } catch (JSONException e) {
            e.getMessage();
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getAmount() {
        return amount;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGiftCode(String param) {
        giftCode = param;
    }

    public void setGiftIcon(String param) {
        giftIcon = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, giftCode);
        ParcelUtils.writeToParcel(dest, giftIcon);
        ParcelUtils.writeToParcel(dest, amount);
    }
}
