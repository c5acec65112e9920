// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (com.tbruyelle.rxpermissions2 was on
// JCenter, no longer served): one permission's answer.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still show its dialog again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale + '}';
    }
}
