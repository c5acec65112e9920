/*
 * Holds one gift-receive event read from a JSONObject: the channel, the sender and recipient ids,
 * the gift code and the count. The constructor first sets every field to an empty string or zero,
 * then replaces each field whose key is present. A null json keeps all the defaults. The setters
 * store whatever they are given, null included.
 */
package com.fensara.live.biz.gift;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@KeepNotProguard
public final class GiftReceive {
    @Nullable private String channelName;
    @Nullable private String fromUserId;
    @Nullable private String toUserId;
    @Nullable private String giftCode;
    @Nullable private Integer num;

    public GiftReceive(@Nullable JSONObject json) {
        try {
            channelName = "";
            fromUserId = "";
            toUserId = "";
            giftCode = "";
            num = 0;
            if (json != null) {
                // The has() checks turn a missing key into the default rather than an exception. A
                // present num that cannot be read as an int still makes getInt throw a
                // JSONException.
                channelName = json.has("channelName") ? json.getString("channelName") : "";
                fromUserId = json.has("fromUserId") ? json.getString("fromUserId") : "";
                toUserId = json.has("toUserId") ? json.getString("toUserId") : "";
                giftCode = json.has("giftCode") ? json.getString("giftCode") : "";
                num = json.has("num") ? json.getInt("num") : 0;
            }
        } catch (Throwable thrown) {
            // This lets the checked JSONException leave a constructor that declares no throws.
            throw rethrow(thrown);
        }
    }

    @Nullable
    public final String getChannelName() {
        return this.channelName;
    }

    @Nullable
    public final String getFromUserId() {
        return this.fromUserId;
    }

    @Nullable
    public final String getGiftCode() {
        return this.giftCode;
    }

    @Nullable
    public final Integer getNum() {
        return this.num;
    }

    @Nullable
    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public final void setFromUserId(@Nullable String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setGiftCode(@Nullable String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setNum(@Nullable Integer num) {
        this.num = num;
    }

    public final void setToUserId(@Nullable String toUserId) {
        this.toUserId = toUserId;
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler treats this throw as unchecked. The
        // RuntimeException return type exists only so callers can write throw rethrow(...),
        // because the method never returns normally.
        throw (T) thrown;
    }
}
