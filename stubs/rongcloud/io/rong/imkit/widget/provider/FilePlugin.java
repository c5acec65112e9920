// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.FilePlugin: the "file" entry of the chat input
// panel; a click asks the system for a file of any type.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    public static final int REQUEST_CODE = 100;

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF7ED321);
    }

    @Override
    public String obtainTitle(Context context) {
        return "File";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        currentFragment.startActivityForResult(intent, extension.getPluginRequestCode(REQUEST_CODE, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
