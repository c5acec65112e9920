/*
 * Carries a seller order notice as a chat message: a diamond change held as a nullable Long, plus
 * five strings for amount, currency, order number, order time text and account type. JSON bytes
 * are built by encode and read by the byte[] constructor. A Parcel is written by writeToParcel and
 * read by the Parcel constructor via CREATOR. The only constructors take a Parcel or bytes, and
 * there is no obtain.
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

@MessageTag(flag = 3, value = "LC:SellerOrderMsg")
@KeepNotProguard
public class LiveSellerOrderMsg extends MessageContent {

	/**
	 * A Long rather than long, so an absent value can stay null and be left out by encode.
	 */
	private Long changeDiamond;
	private String amount;
	private String currency;
	private String orderNo;
	private String orderTimeText;
	private String accountType;

	/**
	 * Reads in the order writeToParcel writes: currency, orderNo, amount, changeDiamond,
	 * orderTimeText, accountType. changeDiamond uses the long reader to match the Long written
	 * fourth.
	 */
	public LiveSellerOrderMsg(Parcel in) {
		setCurrency(ParcelUtils.readFromParcel(in));
		setOrderNo(ParcelUtils.readFromParcel(in));
		setAmount(ParcelUtils.readFromParcel(in));
		setChangeDiamond(ParcelUtils.readLongFromParcel(in));
		setOrderTimeText(ParcelUtils.readFromParcel(in));
		setAccountType(ParcelUtils.readFromParcel(in));
	}

	public LiveSellerOrderMsg(byte[] data) {
		if (data == null) {
			return;
		}
		String jsonStr = new String(data, StandardCharsets.UTF_8);

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("changeDiamond")) {
				// optLong accepts a number or a numeric string, so 12 and "12" both give 12. A
				// value it cannot read as a number, or a JSON null, gives 0 rather than null.
				setChangeDiamond(jsonObj.optLong("changeDiamond"));
			}

			if (jsonObj.has("amount")) {
				setAmount(jsonObj.optString("amount"));
			}
			if (jsonObj.has("currency")) {
				setCurrency(jsonObj.optString("currency"));
			}
			if (jsonObj.has("orderNo")) {
				setOrderNo(jsonObj.optString("orderNo"));
			}
			if (jsonObj.has("accountType")) {
				setAccountType(jsonObj.optString("accountType"));
			}
			if (jsonObj.has("orderTimeText")) {
				setOrderTimeText(jsonObj.optString("orderTimeText"));
			}
		} catch (JSONException e) {
			// Invalid JSON fails before any setter runs, leaving changeDiamond and every string
			// null.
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
			// changeDiamond is tested for null, not emptiness, so a value of 0 is still written,
			// as {"changeDiamond":0}; the strings are written only when non-empty.
			if (getChangeDiamond() != null) {
				jsonObject.put("changeDiamond", getChangeDiamond());
			}
			if (!TextUtils.isEmpty(getAmount())) {
				jsonObject.put("amount", getAmount());
			}
			if (!TextUtils.isEmpty(getCurrency())) {
				jsonObject.put("currency", getCurrency());
			}
			if (!TextUtils.isEmpty(getOrderTimeText())) {
				jsonObject.put("orderTimeText", getOrderTimeText());
			}
			if (!TextUtils.isEmpty(getOrderNo())) {
				jsonObject.put("orderNo", getOrderNo());
			}
			if (!TextUtils.isEmpty(getAccountType())) {
				jsonObject.put("accountType", getAccountType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * 写入 Parcel
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeToParcel(parcel, getCurrency());
		ParcelUtils.writeToParcel(parcel, getOrderNo());
		ParcelUtils.writeToParcel(parcel, getAmount());
		ParcelUtils.writeToParcel(parcel, getChangeDiamond());
		ParcelUtils.writeToParcel(parcel, getOrderTimeText());
		ParcelUtils.writeToParcel(parcel, getAccountType());
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAmount() {
		return amount;
	}

	public Long getChangeDiamond() {
		return changeDiamond;
	}

	public String getCurrency() {
		return currency;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderTimeText() {
		return orderTimeText;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setChangeDiamond(Long changeDiamond) {
		this.changeDiamond = changeDiamond;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderTimeText(String orderTimeText) {
		this.orderTimeText = orderTimeText;
	}

	/**
	 * 从 Parcel 恢复消息时使用
	 */
	public static final Parcelable.Creator<LiveSellerOrderMsg> CREATOR = new Parcelable.Creator<LiveSellerOrderMsg>() {
		// Android rebuilds the message from a Parcel through this static field, which passes the
		// Parcel to the Parcel constructor.
		@Override
		public LiveSellerOrderMsg createFromParcel(Parcel in) {
			return new LiveSellerOrderMsg(in);
		}

		@Override
		public LiveSellerOrderMsg[] newArray (int size){
			return new LiveSellerOrderMsg[size];
		}
	};
}
