/*
 * Builds lists of storage volume paths during construction: every volume, the removable ones, the
 * non-removable ones, and those in the "mounted" state. The constructor calls
 * StorageManager.getVolumeList and StorageVolume getters by reflection. It falls back to
 * Environment.getExternalStorageState for a volume's state. Whether enumeration finishes or
 * throws, refreshPrimaryPath and then addPrimaryPath run last, putting the primary external
 * storage path at the front of the lists.
 */
package com.uc.common.util.device;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.uc.common.util.os.ApplicationContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageUtil {

    public static class DiskInfo {
    }

    public ArrayList<String> allPaths = null;
    public ArrayList<String> mountedPaths = null;
    public ArrayList<String> removablePaths = null;
    public ArrayList<String> internalPaths = null;
    public String primaryPath = null;

    /**
     * Needs all four lists non-null, as the constructor ensures. A null or empty primaryPath is
     * skipped. Otherwise it goes to index 0 of the all, mounted and removable lists when absent,
     * then leaves the removable list again if it was listed as internal. Example: a non-removable
     * /storage/emulated/0 ends up first in allPaths and mountedPaths but not in removablePaths.
     */
    public final void addPrimaryPath() {
        if (primaryPath != null && !"".equalsIgnoreCase(primaryPath)) {
            if (!allPaths.contains(primaryPath)) {
                allPaths.add(0, primaryPath);
            }
            if (!mountedPaths.contains(primaryPath)) {
                mountedPaths.add(0, primaryPath);
            }
            if (!removablePaths.contains(primaryPath)) {
                removablePaths.add(0, primaryPath);
            }
            if (internalPaths.contains(primaryPath))
                removablePaths.remove(primaryPath);
        }
    }

    public final void refreshPrimaryPath() {
        String status;
        try {
            status = Environment.getExternalStorageState();
        } catch (Exception e) {
            status = null;
        }

        boolean readonly = false;

        if ("mounted".equalsIgnoreCase(status)) {
            readonly = false;
        } else if ("mounted_ro".equalsIgnoreCase(status)) {
            readonly = true;
        }
        primaryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public StorageUtil() {
        allPaths = new ArrayList<String>();
        mountedPaths = new ArrayList<String>();
        removablePaths = new ArrayList<String>();
        internalPaths = new ArrayList<String>();
        primaryPath = "";
        Context ut = ApplicationContext.getContext();
        try {
            StorageManager sManager = (StorageManager) ut.getSystemService(Context.STORAGE_SERVICE);
            // If this lookup or any per-volume call throws, the outer catch ends the loop, keeping
            // paths already added to the lists.
            Method getVolumeList = sManager.getClass().getDeclaredMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            StorageVolume[] getVolumeListReulst = (StorageVolume[]) getVolumeList.invoke(sManager);
            Method mPath = StorageVolume.class.getMethod("getPath");
            mPath.setAccessible(true);
            Method mRemovable = StorageVolume.class.getMethod("isRemovable");
            mRemovable.setAccessible(true);
            for (int i = 0; i < getVolumeListReulst.length; i++) {
                String path = (String) mPath.invoke(getVolumeListReulst[i]);
                // A null result from isRemovable would throw on unboxing, which also lands in the
                // outer catch.
                boolean isRemovable = (Boolean) mRemovable.invoke(getVolumeListReulst[i]);
                allPaths.add(path);
                if (isRemovable) {
                    removablePaths.add(path);
                } else {
                    internalPaths.add(path);
                }
                StorageVolume volume = getVolumeListReulst[i];
                String state;
                try {
                    // On failure the state comes from Environment.getExternalStorageState(File),
                    // and if that also fails the volume is treated as "removed".
                    Method mState = StorageVolume.class.getDeclaredMethod("getState");
                    mState.setAccessible(true);
                    state = (String) mState.invoke(volume);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        state = Environment.getExternalStorageState(new File(path));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        state = "removed";
                    }
                }
                // Only the exact, case-sensitive "mounted" state counts, so read-only volumes stay
                // out of mountedPaths.
                if ("mounted".equals(state)) {
                    mountedPaths.add(path);
                }
            }
            refreshPrimaryPath();
            addPrimaryPath();
        } catch (Exception e) {
            e.printStackTrace();
            refreshPrimaryPath();
            addPrimaryPath();
        }
    }
}
