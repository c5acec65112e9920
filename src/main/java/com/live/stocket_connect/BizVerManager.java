/*
 * Holds a version string, which starts empty, and its JSON form; Holder creates the shared
 * instance when Holder is first used.
 */
package com.live.stocket_connect;

import com.google.gson.JsonObject;

public class BizVerManager {
    public JsonObject versionJson;
    public String version;

    public static class Holder {
        public static BizVerManager instance = new BizVerManager();
    }

    public BizVerManager() {
        this.version = "";
    }
}
