/*
 * Wraps a piece of text, a content type and an extra string as a message registered under the tag
 * "LC:HyperLinkMsg". encode turns the fields into UTF-8 JSON and first rewrites "[/uXXXX]" tokens
 * in content into real characters through getEmotion. The byte[] constructor reads the JSON back
 * with no conversion. The Parcel constructor and writeToParcel move the same three fields in one
 * shared order, and getSearchableWord exposes content for message search.
 */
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
    value = "LC:HyperLinkMsg",
    flag = 3
)
@KeepNotProguard
public class HyperLinkMsg extends MessageContent {

    private static final String TAG = "HyperLinkMsg";
    public static final Parcelable.Creator<HyperLinkMsg> CREATOR = new Parcelable.Creator() {
        public HyperLinkMsg createFromParcel(Parcel source) {
            return new HyperLinkMsg(source);
        }

        public HyperLinkMsg[] newArray(int size) {
            return new HyperLinkMsg[size];
        }
    };
    private String content;
    private String contentType;
    private String extra;

    public String toString() {
        StringBuilder builder = UiHelpers.newBuilder("HyperLinkMessage{content='");
        builder.append(this.content).append('\'').append(", contentType='");
        builder.append(this.contentType).append('\'').append(", extra='");
        return builder.append(this.extra).append('\'').append('}').toString();
    }

    public HyperLinkMsg() {
    }

    /**
     * Reads content, contentType and extra in that order, matching writeToParcel.
     */
    public HyperLinkMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public HyperLinkMsg(String content) {
        setContent(content);
    }

    /**
     * Null data leaves all fields null, and absent keys leave their own field null; malformed JSON
     * is caught before any setter runs, so nothing is set.
     */
    public HyperLinkMsg(byte[] data) {
        if (data == null) {
            return;
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("contentType")) {
                setContentType(jsonObj.optString("contentType"));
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
                try {
                    // A hex run too long for an int, such as "[/u123456789]", makes parseInt
                    // throw; -1 marks that token as unconvertible.
                    c = Integer.parseInt(emoji, 16);
                } catch (NumberFormatException e) {
                    c = -1;
                }
            }
            // Values above 0x10FFFF fail isValidCodePoint, so "[/u110000]" is kept exactly as
            // written, while "[/u41]" parses to 65 and becomes "A".
            String replacement = Character.isValidCodePoint(c)
                    ? String.valueOf(Character.toChars(c)) : matcher.group();
            // quoteReplacement is needed because the produced character can be '$' or '\', which
            // appendReplacement would otherwise read as a group reference or an escape; "[/u24]"
            // would then throw instead of yielding "$".
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }
        // appendTail copies the text after the last token, so input with no tokens comes back
        // unchanged.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Stores content, then description as contentType, then extra.
     */
    public static HyperLinkMsg obtain(String content, String description, String title,
                                      String comment, String extra) {
        HyperLinkMsg model = new HyperLinkMsg();

        model.setContent(content);
        model.setContentType(description);
        model.setExtra(extra);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null and empty fields are left out, so they decode as null. content is sent with its tokens
     * already converted, and the byte[] constructor does not convert them back, so a decoded copy
     * can differ from the text that was set here.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getEmotion(getContent()));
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

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns a one-element list holding content, and that element is null when content was never
     * set.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> strList = new ArrayList<>();
        strList.add(content);
        return strList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, extra);
    }
}
