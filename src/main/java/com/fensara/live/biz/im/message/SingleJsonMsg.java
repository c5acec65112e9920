/*
 * Defines an IM message with three string fields, content, contentType and extra, carried
 * unchanged as a UTF-8 JSON object by encode and the byte-array constructor. writeToParcel and the
 * Parcel constructor move the same three fields in the fixed order content, contentType, extra.
 * Instances come from obtain or the constructors and are read through plain getters.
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
 * The library matches an incoming message's tag string to this class, so sender and receiver must
 * use the same value.
 */
@MessageTag(value = "LC:SingleJsonMsg", flag = 3)
@KeepNotProguard
public class SingleJsonMsg extends MessageContent {

    private static final String TAG = "SingleJsonMsg";

    private String content;
    private String contentType;
    private String extra;

    public static final Parcelable.Creator<SingleJsonMsg> CREATOR = new Parcelable.Creator<SingleJsonMsg>() {
        @Override
        public SingleJsonMsg createFromParcel(Parcel source) {
            return new SingleJsonMsg(source);
        }

        @Override
        public SingleJsonMsg[] newArray(int size) {
            return new SingleJsonMsg[size];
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
    public SingleJsonMsg(Parcel in) {
        // Reads in the order writeToParcel writes (content, contentType, extra); reordering one
        // side alone swaps the fields.
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * Sets only content; contentType and extra stay null, and encode leaves them out.
     */
    public SingleJsonMsg(String content) {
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
            // Content is written exactly as stored; null or empty fields are omitted, and the
            // decoder then leaves them null.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObj.put("contentType", getContentType());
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

    // 将 [/uXXXX] 形式的十六进制码点替换为对应字符
    private String getEmotion(String str) {
        String emotion = "\\[/u([0-9A-Fa-f]+)\\]";
        Matcher matcher = Pattern.compile(emotion).matcher(str);
        StringBuffer ss = new StringBuffer();
        while (matcher.find()) {
            String snum = matcher.group(1);
            int iNum = 0;
            if (snum != null) {
                iNum = Integer.parseInt(snum, 16);
            }
            matcher.appendReplacement(ss, String.valueOf(Character.toChars(iNum)));
        }
        matcher.appendTail(ss);
        return ss.toString();
    }

    /**
     * 从指定的字节数组进行解码，并为当前消息内容赋值。
     *
     * @param data byte[]
     */
    public SingleJsonMsg(byte[] data) {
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
    public SingleJsonMsg() {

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
    public static SingleJsonMsg obtain(String content, String contentType, String spo, String sid, String extra) {
        SingleJsonMsg message = new SingleJsonMsg();
        message.setContent(content);
        message.setContentType(contentType);
        message.setExtra(extra);
        return message;

    }


    @Override
    public List<String> getSearchableWord() {
        // Returns a one-element list holding content, which is null when content was never set.
        List<String> searchword = new ArrayList<>();
        searchword.add(this.content);
        return searchword;
    }

    @Override
    public String toString() {
        // Lists the three raw fields exactly as stored.
        return "SingleJsonMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
