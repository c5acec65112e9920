/*
 * Runnable that captures a permission callback, an activity, a permission list, a second list and
 * an integer. When run, it starts a new PermissionFragment request whose result handler gets the
 * callback, the second list, the integer and the original permissions.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Objects;

public final class EVCzZv implements Runnable {
    public final PermissionFragment$2 oMAttW;
    public final Activity HEO;
    public final ArrayList LNsDYr;
    public final ArrayList xtr;
    public final int BiNzm;

    public EVCzZv(PermissionFragment$2 callback, Activity activity, ArrayList permissions, ArrayList arrayList, int i) {
        this.oMAttW = callback;
        this.HEO = activity;
        this.LNsDYr = permissions;
        this.xtr = arrayList;
        this.BiNzm = i;
    }

    @Override
    public final void run() {
        OnPermissionCallback callback = this.oMAttW;
        Activity activity = this.HEO;
        ArrayList permissions = this.LNsDYr;
        ArrayList arrayList = this.xtr;
        int requestCode = this.BiNzm;
        // Throws NullPointerException when the callback is null, before any fragment request
        // starts.
        Objects.requireNonNull(callback);
        // The same permissions list object is passed both to the request and to the result
        // handler.
        PermissionFragment.ATEcbd(activity, permissions, new PermissionFragment$2$1(),
                new PermissionFragment$2$2(callback, arrayList, requestCode, permissions));
    }
}
