package com.uc.common.util.os;

import android.os.Handler;
import android.os.Looper;

public class HandlerEx extends Handler {

    public HandlerEx(Looper looper) {
        super(looper);
    }
}
