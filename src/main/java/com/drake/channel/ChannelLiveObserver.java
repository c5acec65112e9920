/*
 * Observer that turns each changed value into a String tag. It passes the stored ChannelScope and
 * a ChannelKt$receiveTagLive$1$1$1 wrapping the stored function and that tag to BuildersKt.Iil.
 */
package com.drake.channel;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;

public final class ChannelLiveObserver implements Observer {

    public final Function3 seq;
    public final ChannelScope scope;

    public ChannelLiveObserver(ChannelScope scope, Function3 function) {
        this.scope = scope;
        this.seq = function;
    }

    @Override
    public final void onChanged(Object o) {
        ChannelScope scope = this.scope;
        Function3 function = this.seq;
        // A value that is not a String throws ClassCastException here, before anything is passed
        // on.
        String tag = (String) o;

        BuildersKt.Iil(scope, null, null, new ChannelKt$receiveTagLive$1$1$1(function, tag, null), 3);
    }

}
