/*
 * Defines a counted, persisted RongCloud message tagged LC:TransformCredit that reports a credit
 * transfer: three Long amounts, a time string and an order id. The byte[] constructor and encode
 * map these fields to and from a UTF-8 JSON object. The Parcel constructor and writeToParcel copy
 * them in a fixed order. There is no no-argument constructor, so instances come only from bytes or
 * from a Parcel.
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

/**
 * The amounts are boxed Long values, so an absent amount stays null and is left out by encode. The
 * code does no arithmetic among the three amounts.
 */
@KeepNotProguard
@MessageTag(value = "LC:TransformCredit", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CharmTransferMsg extends MessageContent {

    // 转换之前扣除款项
    private Long transformCredit;
    // 转化之后到账款项
    private Long realAcquireTransformCredit;
    // 服务费
    private Long transformServiceCredit;
    // 交易时间
    private String transformTime;
    // 订单ID
    private String orderId;

    /**
     * Reads the three Longs first, then orderId before transformTime. This matches the order
     * writeToParcel writes, and both sides must change together.
     */
    public CharmTransferMsg(Parcel parcel) {
        setTransformCredit(ParcelUtils.readLongFromParcel(parcel));
        setRealAcquireTransformCredit(ParcelUtils.readLongFromParcel(parcel));
        setTransformServiceCredit(ParcelUtils.readLongFromParcel(parcel));
        setOrderId(ParcelUtils.readFromParcel(parcel));
        setTransformTime(ParcelUtils.readFromParcel(parcel));
    }

    /**
     * Null data or malformed JSON leaves every field null, and missing keys leave their field
     * null. optLong gives 0 for a present value that is not numeric and coerces numeric strings,
     * so "12" becomes 12.
     */
    public CharmTransferMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject input = new JSONObject(jsonStr);
            if (input.has("transformCredit")) {
                setTransformCredit(input.optLong("transformCredit"));
            }
            if (input.has("realAcquireTransformCredit")) {
                setRealAcquireTransformCredit(input.optLong("realAcquireTransformCredit"));
            }
            if (input.has("transformServiceCredit")) {
                setTransformServiceCredit(input.optLong("transformServiceCredit"));
            }
            if (input.has("transformTime")) {
                setTransformTime(input.optString("transformTime"));
            }
            if (input.has("orderId")) {
                setOrderId(input.optString("orderId"));
            }
        } catch (JSONException e) {
            // A parse failure is only logged, so the message is still built with null fields.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Only null amounts are skipped, so an amount of 0 is still written. The two strings,
            // by contrast, are skipped when empty.
            if (this.getTransformCredit() != null) {
                jsonObject.put("transformCredit", getTransformCredit());
            }
            if (getRealAcquireTransformCredit() != null) {
                jsonObject.put("realAcquireTransformCredit", getRealAcquireTransformCredit());
            }
            if (getTransformServiceCredit() != null) {
                jsonObject.put("transformServiceCredit", getTransformServiceCredit());
            }
            if (!TextUtils.isEmpty(getTransformTime())) {
                jsonObject.put("transformTime", getTransformTime());
            }
            if (!TextUtils.isEmpty(getOrderId())) {
                jsonObject.put("orderId", getOrderId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Even with nothing set, this returns the bytes of {}.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public Long getRealAcquireTransformCredit() {
        return this.realAcquireTransformCredit;
    }

    public Long getTransformCredit() {
        return this.transformCredit;
    }

    public Long getTransformServiceCredit() {
        return this.transformServiceCredit;
    }

    public String getTransformTime() {
        return this.transformTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRealAcquireTransformCredit(Long realAcquireTransformCredit) {
        this.realAcquireTransformCredit = realAcquireTransformCredit;
    }

    public void setTransformCredit(Long transformCredit) {
        this.transformCredit = transformCredit;
    }

    public void setTransformServiceCredit(Long transformServiceCredit) {
        this.transformServiceCredit = transformServiceCredit;
    }

    public void setTransformTime(String transformTime) {
        this.transformTime = transformTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, with orderId before transformTime, must match the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, this.getTransformCredit());
        ParcelUtils.writeToParcel(parcel, this.getRealAcquireTransformCredit());
        ParcelUtils.writeToParcel(parcel, this.getTransformServiceCredit());
        ParcelUtils.writeToParcel(parcel, this.getOrderId());
        ParcelUtils.writeToParcel(parcel, this.getTransformTime());
    }


    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CharmTransferMsg> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CharmTransferMsg(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new CharmTransferMsg[size];
        }


    };
}
