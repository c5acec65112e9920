// Stand-in for RongCloud IMKit's io.rong.imkit.widget.AsyncImageView: an avatar image that shows a default
// resource and loads the avatar url (with Glide) when there is one.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public void setAvatar(String url, int defaultResId) {
        if (defaultResId != 0) setImageResource(defaultResId);
        if (url != null && !url.isEmpty()) Glide.with(this).load(url).into(this);
    }

    public void setAvatar(Uri uri) {
        setAvatar(uri == null ? null : uri.toString(), 0);
    }
}
