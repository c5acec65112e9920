// Stand-in for RongCloud IMKit's picture picker io.rong.imkit.picture.engine.GlideKitImageEngine: loads the
// picker's thumbnails with Glide.
package io.rong.imkit.picture.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideKitImageEngine implements ImageEngine {
    private static final GlideKitImageEngine instance = new GlideKitImageEngine();

    public static GlideKitImageEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
