package com.fensara.live.biz.account;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mingu.live.R;

@StabilityInferred(parameters = 0)
public final class Status {

    public int statusCode;

    /** A room user's status as the server sends it, e.g. "Busy" while in a call. */
    public String status;

    /** The status icon: the in-call mark while "Busy", none otherwise. */
    public int getIconRes() {
        return "Busy".equals(status) ? R.drawable.ic_live_wall_item_status_incall : 0;
    }

    public static final class Companion {
    }
}
