/*
 * The nested Holder builds the one shared DebugMsgHelper when Holder is first initialised.
 */
package com.fensara.live.app.debug;

public class DebugMsgHelper {
    public static class Holder {
        public static DebugMsgHelper instance = new DebugMsgHelper();
    }
}
