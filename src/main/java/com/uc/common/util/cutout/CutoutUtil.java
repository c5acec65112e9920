/*
 * Reports whether the screen has a display cutout, picking one detector when the class loads and
 * caching the first answer. The static initializer chooses a CutoutBaseImpl subclass by API level.
 * On API 28 and up it is the WindowInsets check. On API 26–27 it is a Huawei, Vivo or Oppo check,
 * matched by lower-cased manufacturer name. Otherwise it is the base class, which answers false.
 * hasCutout is synchronized and stores its first result in cachedResult, so later calls return
 * that value whatever Activity is passed.
 */
package com.uc.common.util.cutout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import com.uc.common.util.os.ApplicationContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class CutoutUtil {
    public static final CutoutBaseImpl cutoutImpl;
    /**
     * Null until the first hasCutout call; setting it back to null makes the next call query the
     * detector again.
     */
    public static Boolean cachedResult = null;

    public static synchronized boolean hasCutout(Activity activity) {
        if (cachedResult == null) {
            cachedResult = cutoutImpl.hasCutout(activity);
        }
        return cachedResult;
    }

    static {
        // Pick the detector by API level, and by vendor on API 26-27
        CutoutBaseImpl cutoutBaseImpl = Build.VERSION.SDK_INT >= 28 ? new CutoutApi28Impl() : (Build.VERSION.SDK_INT >= 26 ? ((Build.MANUFACTURER == null) ? new CutoutBaseImpl() : (((Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("huawei")) ? new CutoutHuaweiApi26Impl() : ((Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("vivo")) ? new CutoutVivoApi26Impl() : ((Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("oppo")) ? new CutoutOppoApi26Impl() : new CutoutBaseImpl()))))) : new CutoutBaseImpl());
        cutoutImpl = cutoutBaseImpl;
    }

    @RequiresApi(value=28)
    public static class CutoutApi28Impl extends CutoutBaseImpl {

        @TargetApi(value=28)
        @Override
        public final boolean hasCutout(Activity activity) {
            // A missing window, or null root insets on a decor view not yet attached, gives false,
            // and because the caller caches the answer, a call made that early fixes false for
            // later calls.
            Window window = activity.getWindow();
            DisplayCutout displayCutout = null;
            if (window != null) {
                WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    displayCutout = windowInsets.getDisplayCutout();
                }
            }
            if (null != displayCutout) {
                return true;
            }
            return false;
        }
    }

    public static class VendorCutoutApi26Impl
    extends CutoutBaseImpl {
    }

    public static class CutoutVivoApi26Impl
    extends VendorCutoutApi26Impl {

        @SuppressLint(value={"PrivateApi"})
        @Override
        public final boolean hasCutout(Activity activity) {
            boolean supported = false;
            try {
                Class<?> featureClass = Class.forName("android.util.FtFeature");
                Object object = null;
                try {
                    Method method = featureClass.getMethod("isFeatureSupport", Integer.TYPE);
                    // Calls the static FtFeature.isFeatureSupport with 32 by reflection; a missing
                    // class or method, a failed call or a non-Boolean result all leave false.
                    object = method.invoke(null, 32);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                }
                if (object instanceof Boolean) {
                    supported = (Boolean) object;
                }
            } catch (ClassNotFoundException e) {
            }
            return supported;
        }
    }

    public static class CutoutOppoApi26Impl
    extends VendorCutoutApi26Impl {

        @Override
        public final boolean hasCutout(Activity activity) {
            // Queries the application context's PackageManager rather than the passed Activity, so
            // the answer depends on ApplicationContext.getContext() being available.
            return ApplicationContext.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
    }

    public static class CutoutHuaweiApi26Impl
    extends VendorCutoutApi26Impl {

        @Override
        public final boolean hasCutout(Activity activity) {
            try {
                Class<?> notchClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Object object = null;
                try {
                    // Calls the static no-argument hasNotchInScreen; any lookup or invocation
                    // failure, or a non-Boolean result, falls through to false.
                    Method method = notchClass.getMethod("hasNotchInScreen", new Class[0]);
                    Object[] objectArray = new Object[]{};
                    object = method.invoke(null, objectArray);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                }
                if (object instanceof Boolean) {
                    return (Boolean) object;
                }
            } catch (ClassNotFoundException e) {
            }
            return false;
        }
    }

    public static class CutoutBaseImpl {

        /**
         * Used below API 26 and for vendors or API levels no subclass matches: it reports no
         * cutout.
         */
        public boolean hasCutout(Activity activity) {
            return false;
        }
    }
}
