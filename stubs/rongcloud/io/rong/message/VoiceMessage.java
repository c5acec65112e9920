// Stand-in for RongCloud IMLib's io.rong.message.VoiceMessage:  ("RC:VcMsg"), kept by its local uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri localUri;

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        try {
            String uri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("localPath", null);
            localUri = uri == null ? null : Uri.parse(uri);
        } catch (JSONException e) {
            localUri = null;
        }
    }

    protected VoiceMessage(Parcel in) {
        String uri = ParcelUtils.readFromParcel(in);
        localUri = uri == null ? null : Uri.parse(uri);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            return new VoiceMessage(in);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

    /**
     * There is no duration here; the IMLib obtain takes the audio uri and its length in seconds,
     * and its encode sends the audio as base64 content.
     */
    public static VoiceMessage obtain(Uri localUri) {
        VoiceMessage message = new VoiceMessage();
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (localUri != null) json.put("localPath", localUri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
    }
}
