/*
 * Static helpers for permission requests. Two of them forward a permission list and a flag to an
 * optional callback, and the third starts a request through PermissionFragment.
 */
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ATEcbd_2 {
    public static void ATEcbd(@NonNull List list, boolean z, @Nullable OnPermissionCallback onPermissionCallback) {
        // A null callback makes the call a no-op, so callers may pass none.
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.ATEcbd(list, z);
    }

    public static void EVCzZv(@NonNull List list, boolean z, @Nullable OnPermissionCallback onPermissionCallback) {
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.EVCzZv(list, z);
    }

    public static void Iil(IPermissionInterceptor iPermissionInterceptor, @NonNull Activity activity, @NonNull List list, @Nullable OnPermissionCallback onPermissionCallback) {
        // Copies the list into a new ArrayList, so the fragment gets its own list and later
        // changes to the caller's list do not reach it.
        PermissionFragment.ATEcbd(activity, new ArrayList(list), iPermissionInterceptor, onPermissionCallback);
    }
}
