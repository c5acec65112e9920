// Stand-in for RongCloud push's io.rong.push.PushType (RongCloud push needs its remote service): the channel a
// push notification came through.
package io.rong.push;

public enum PushType {
    RONG, GOOGLE;

    public String getName() {
        return name();
    }
}
