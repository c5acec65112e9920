// Stand-in for RongCloud IMLib's io.rong.message.FileMessage:  ("RC:FileMsg"), kept by its local uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private Uri localUri;

    public FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            String uri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("localPath", null);
            localUri = uri == null ? null : Uri.parse(uri);
        } catch (JSONException e) {
            localUri = null;
        }
    }

    protected FileMessage(Parcel in) {
        String uri = ParcelUtils.readFromParcel(in);
        localUri = uri == null ? null : Uri.parse(uri);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage(in);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };

    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /**
     * Only localPath is encoded here; the IMLib FileMessage also carries the file's name, size,
     * type and remote url.
     */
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
