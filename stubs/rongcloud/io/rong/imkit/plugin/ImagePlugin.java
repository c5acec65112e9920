// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.ImagePlugin: the "picture" entry of the chat input panel;
// a click opens the picture picker for the extension's request code.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.config.PictureMimeType;

public class ImagePlugin implements IPluginModule {
    public static final int REQUEST_CODE = 188;

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF4A90E2);
    }

    @Override
    public String obtainTitle(Context context) {
        return "Picture";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        PictureSelector.create(currentFragment).openGallery(PictureMimeType.ofImage())
                .forResult(extension.getPluginRequestCode(REQUEST_CODE, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
