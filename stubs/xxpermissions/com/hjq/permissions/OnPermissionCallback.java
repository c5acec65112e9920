// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (com.github.getActivity:XXPermissions,
// JitPack only): told which of the requested permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param allGranted every requested permission is granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain a denied permission may not be asked for again (the system shows no dialog) */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
