/*
 * Defines an IM message with three string fields, content, contentType and extra, which encode
 * writes as a UTF-8 JSON object and the byte-array constructor reads back. On encode only, content
 * passes through getEmotion, which replaces each [/u<hex>] marker with the character for that code
 * point. The wire text can therefore differ from the content held in memory, while Parcel copies
 * keep the raw text. Messages come from obtain or the constructors and are read through plain
 * getters, and writeToParcel and the Parcel constructor must keep the same field order.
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library matches an incoming message's tag string to this class, so the constant must equal
 * the value the sender uses.
 */
@MessageTag(value = NoneFlagMsg.MESSAGE_TAG_VALUE, flag = 0)
@KeepNotProguard
public class NoneFlagMsg extends MessageContent {

    private static final String TAG = "NoneFlagMsg";
    public static final String MESSAGE_TAG_VALUE = "LC:NoneFlagMsg";
    private String content;
    private String contentType;
    private String extra;

    public static final Parcelable.Creator<NoneFlagMsg> CREATOR = new Parcelable.Creator<NoneFlagMsg>() {
        @Override
        public NoneFlagMsg createFromParcel(Parcel source) {
            return new NoneFlagMsg(source);
        }

        @Override
        public NoneFlagMsg[] newArray(int size) {
            return new NoneFlagMsg[size];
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
     * 从 Parcel 中读取消息属性。
     */
    public NoneFlagMsg(Parcel in) {
        // Reads in the order writeToParcel writes (content, contentType, extra); reordering one
        // side alone swaps the fields.
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Sets only content; contentType and extra stay null, and encode leaves them out.
     */
    public NoneFlagMsg(String content) {
        setContent(content);
    }

    /**
     * 将消息属性内容通过 ParcelUtils 写到Parcel容器中。
     *
     * @param dest  Parcel
     * @param flags Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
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
            if (!TextUtils.isEmpty(getContent())) {
                // Markers are converted here rather than in setContent, so getContent still
                // returns the raw text, and decoding never turns the characters back into markers.
                jsonObj.put("content", getEmotion(getContent()));
            }
            // Null or empty fields are left out of the JSON, and the decoding constructor then
            // leaves them null.
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObj.put("contentType", getContentType());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    // 将 [/uXXXX] 形式的十六进制码点替换为对应字符
    private String getEmotion(String str) {
        // For example, "[/u1F600]" gives 0x1F600, and Character.toChars returns a two-char
        // surrogate pair in its place. A hex run too long for an int, or a value above 0x10FFFF,
        // leaves the marker as it is.
        String emotion = "\\[/u([0-9A-Fa-f]+)\\]";
        Matcher matcher = Pattern.compile(emotion).matcher(str);
        StringBuffer ss = new StringBuffer();
        while (matcher.find()) {
            String snum = matcher.group(1);
            int iNum = 0;
            if (snum != null) {
                try {
                    iNum = Integer.parseInt(snum, 16);
                } catch (NumberFormatException e) {
                    iNum = -1;
                }
            }
            String replacement = Character.isValidCodePoint(iNum)
                    ? String.valueOf(Character.toChars(iNum)) : matcher.group();
            // quoteReplacement is needed because a decoded character can be special to
            // appendReplacement: "[/u24]" becomes "$", which unquoted would be read as a group
            // reference.
            matcher.appendReplacement(ss, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last marker; with no markers at all, the input comes back
        // unchanged.
        matcher.appendTail(ss);
        return ss.toString();
    }

    /**
     * 从指定的字节数组进行解码，并为当前消息内容赋值。
     *
     * @param data byte[]
     */
    public NoneFlagMsg(byte[] data) {
        // A null payload leaves all three fields null.
        if (data == null) return;

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            // Input that is not a JSON object throws JSONException, which is caught below, so all
            // fields stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("contentType")) {
                // optString turns a numeric value into text, so {"contentType":2} stores "2".
                setContentType(jsonObj.optString("contentType"));
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Used by obtain, which fills the fields through the setters.
     */
    public NoneFlagMsg() {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Any null argument stays a null field, and encode then omits it.
     */
    public static NoneFlagMsg obtain(String content, String contentType, String spo, String sid, String extra) {
        NoneFlagMsg message = new NoneFlagMsg();
        message.setContent(content);
        message.setContentType(contentType);
        message.setExtra(extra);
        return message;

    }


    @Override
    public List<String> getSearchableWord() {
        List<String> searchword = new ArrayList<>();
        searchword.add(this.content);
        return searchword;
    }

    @Override
    public String toString() {
        // Shows content before marker conversion, since getEmotion runs only inside encode.
        return "HyperLinkMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
