// Stand-in for RongCloud IMKit's picture picker io.rong.imkit.picture.engine.ImageEngine: how the picker loads
// thumbnails.
package io.rong.imkit.picture.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
