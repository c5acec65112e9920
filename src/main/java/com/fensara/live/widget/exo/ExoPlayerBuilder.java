/*
 * Settings holder that ExoVideoView.play fills before it constructs an ExoPlayer; urls starts
 * empty and playWhenReady starts true.
 */
package com.fensara.live.widget.exo;

import android.content.Context;

import java.util.ArrayList;

public class ExoPlayerBuilder {
    public ExoVideoView videoView;
    public Context context;
    public ArrayList<String> urls = new ArrayList<>();
    public boolean playWhenReady = true;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
    }
}
