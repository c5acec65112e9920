/*
 * Carries a live-page notice over the RongCloud IM channel as a JSON object with an integer
 * contentType, a content string and an extra string. Both decoding constructors end in initExtra,
 * which parses extra as JSON. Its "keywords" entry becomes a Gson-decoded Keyword list, and every
 * other entry is kept as a string in params. initExtra then calls initKeyword, which for
 * image-text messages wraps the whole content in one clickable span returned by getClickSpannable.
 * Only the three raw fields travel through encode and writeToParcel, so params, keywords and the
 * span are derived from extra on the receiving side and never carried themselves.
 */
package com.fensara.live.biz.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.utils.LivePageUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM library matches an incoming message's tag string to this class, so sender and receiver
 * must use the same value.
 */
@MessageTag(value = "LC:LiveNoticeMsg", flag = 3)
@KeepNotProguard
public class LivePageRouterMsg extends MessageContent {

    /**
     * Of these contentType values, only TYPE_IMAGE_TEXT changes behaviour here, by making
     * initKeyword span the whole content.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_IMAGE_TEXT = 3;

    private static final String TAG = "LiveNoticeMsg";

    private int contentType;
    /**
     * Starts as the empty string, so a null payload or a JSON object without a content key still
     * leaves content non-null.
     */
    private String content = "";
    private String extra;
    /**
     * Holds every extra entry except keywords, with each value as a string; null until initExtra
     * has parsed a non-empty extra.
     */
    private Map<String, String> params;
    private List<Keyword> keywords;
    /**
     * Built by initKeyword; it stays null when keywords is null or empty or content is empty, so
     * callers of getClickSpannable must handle null.
     */
    private SpannableString clickSpannable;

    public SpannableString getClickSpannable() {
        return clickSpannable;
    }

    /**
     * One shared instance that initExtra uses to decode the keywords array.
     */
    private static final Gson gson = new Gson();

    private void initKeyword() {
        if (keywords == null || keywords.isEmpty() || TextUtils.isEmpty(content)) {
            return;
        }
        // Spans are set on this copy, so the content String itself stays plain.
        clickSpannable = new SpannableString(content);
        if (getContentType() == TYPE_IMAGE_TEXT) {
            Objects.requireNonNull(keywords.get(0));
            // createLinkSpan may return null, and then the spannable carries no link.
            ClickableSpan span = LivePageUtils.createLinkSpan();
            if (span != null) {
                // Covers the whole text: for content "Go live" (length 7) the span runs from 0 to
                // 7. INCLUSIVE_EXCLUSIVE means text inserted at the start joins the span and text
                // appended at the end does not.
                clickSpannable.setSpan(span, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        else {
            for (Keyword keyword : keywords) {
                Objects.requireNonNull(keyword);
                if (!TextUtils.isEmpty(null) && LivePageUtils.createLinkSpan() != null) {
                    content.indexOf(null);
                    throw null;
                }
            }
        }

    }
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Keyword getItemClickTarget() {
        // Gives null when no keywords were parsed, which includes an extra without a keywords
        // entry.
        if (keywords == null || keywords.isEmpty()) {
            return null;
        }

        for (Keyword keyword : keywords) {
            Objects.requireNonNull(keyword);
            if (TextUtils.isEmpty(null)) {
                return keyword;
            }
        }
        return null;
    }

    /**
     * Android calls this factory to rebuild the message through the Parcel constructor.
     */
    public static final Parcelable.Creator<LivePageRouterMsg> CREATOR = new Parcelable.Creator<LivePageRouterMsg>() {
        @Override
        public LivePageRouterMsg createFromParcel(Parcel source) {
            return new LivePageRouterMsg(source);
        }

        @Override
        public LivePageRouterMsg[] newArray(int size) {
            return new LivePageRouterMsg[size];
        }
    };

    /**
     * 描述消息内容中是否含有元数据。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 从 Parcel 中读取消息属性，并解析 extra。
     */
    public LivePageRouterMsg(Parcel in) {
        // Reads in the order writeToParcel writes (contentType, content, extra); changing one side
        // without the other shifts every field.
        setContentType(ParcelUtils.readIntFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        // The derived fields are not parcelled, so they are rebuilt here from extra. Any exception
        // is printed, and the message keeps its raw fields plus whatever parsing filled in before
        // the failure.
        try {
            initExtra();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将消息属性内容通过 ParcelUtils 写到Parcel容器中。
     *
     * @param dest  Parcel
     * @param flags Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }


    /**
     * 将消息属性编码为 json 格式数据，并以 UTF-8 字节数组返回。
     *
     * @return byte[] 消息内容
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // contentType is always written, even when 0. content and extra are left out when null
            // or empty, and the byte constructor then keeps its defaults for them.
            jsonObj.put("contentType", getContentType());
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        // UTF-8 matches the decoding in the byte-array constructor.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 从指定的字节数组进行解码，并为当前消息内容赋值。
     *
     * @param data byte[]
     */
    public LivePageRouterMsg(byte[] data) {
        // A null payload leaves every field at its default: content empty, contentType 0, and
        // extra and the derived fields null.
        if (data == null)
            return;

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            // A payload that is not a JSON object, or an extra that is not one, throws
            // JSONException, which is caught below; fields assigned before the throw keep their
            // values.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("contentType")) {
                setContentType(jsonObj.optInt("contentType"));
            }

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
                // Derived fields are built only when extra is present, and only after content and
                // contentType are set, because initKeyword reads both.
                initExtra();
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * For extra {"image":"a.png","keywords":[...]} this leaves params = {image=a.png} and keywords
     * as the decoded list. Non-string values go through optString, so {"n":5} stores "5".
     */
    private void initExtra() throws JSONException {
        if (!TextUtils.isEmpty(getExtra())) {
            JSONObject extraJson = new JSONObject(getExtra());
            Iterator<String> it = extraJson.keys();
            // A fresh map on each call, so keys from an earlier extra are dropped.
            params = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                if (TextUtils.equals("keywords", key)) {
                    String keywordStr = extraJson.optString(key);
                    keywords = gson.fromJson(keywordStr, new TypeToken<List<Keyword>>() {
                    }.getType());
                }
                else {
                    params.put(key, extraJson.optString(key));
                }
            }

            // Runs last so keywords is complete before spans are built.
            initKeyword();
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only stores the string: params, keywords and the span are rebuilt only by initExtra, which
     * only the two decoding constructors call.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Gives null before a non-empty extra is parsed, or when extra has no image key.
     */
    public String getImage() {
        if (params != null) {
            return params.get("image");
        }
        return null;
    }

    public static class Keyword {
    }

}
