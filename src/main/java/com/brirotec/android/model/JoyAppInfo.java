package com.brirotec.android.model;

import android.content.Context;

/** Sdk应用信息：持有初始化时传入的上下文 */
public class JoyAppInfo {

    private static JoyAppInfo self;

    private Context ctx;

    public static JoyAppInfo getInstance() {
        if (self == null) {
            self = new JoyAppInfo();
        }
        return self;
    }

    public Context getCtx() {
        return ctx;
    }

    /** The host sets null when its room closes, so the SDK keeps no Activity alive. */
    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }
}
