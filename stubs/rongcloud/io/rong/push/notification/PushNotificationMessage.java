// Stand-in for RongCloud push's io.rong.push.notification.PushNotificationMessage: the content of an offline
// push (target, text, app data, and whether it was sent while the user was offline).
package io.rong.push.notification;

import android.os.Bundle;

public class PushNotificationMessage {
    private final String targetId;
    private final String pushContent;
    private final String pushData;
    private final String pushFlag;

    public PushNotificationMessage(String targetId, String pushContent, String pushData, String pushFlag) {
        this.targetId = targetId;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushFlag = pushFlag;
    }

    /** Read from the extras of a push broadcast: targetId, pushContent, pushData, pushFlag. */
    public static PushNotificationMessage fromBundle(Bundle extras) {
        return new PushNotificationMessage(extras.getString("targetId"), extras.getString("pushContent"),
                extras.getString("pushData"), extras.getString("pushFlag"));
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    /** "true" when the message was pushed while the user was offline. */
    public String getPushFlag() {
        return pushFlag;
    }
}
