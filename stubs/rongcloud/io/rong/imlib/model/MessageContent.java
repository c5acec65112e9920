// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: the body of a message. Each type names
// itself with @MessageTag, encodes itself to bytes (JSON) and is rebuilt by its (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** A burn-after-reading message. */
    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The words a search over messages matches this one by; none unless the type names them. */
    public List<String> getSearchableWord() {
        return null;
    }
}
