/*
 * Reads the Settings.Secure ANDROID_ID once through the application context and caches it in
 * static fields. Any exception or a null value becomes the empty string, then initialized is set,
 * so later calls return the cached value without retrying.
 */
package com.uc.common.util.device;

import android.provider.Settings;

import com.uc.common.util.lang.AssertUtil;
import com.uc.common.util.os.ApplicationContext;

public class DeviceUtil {

    public static String androidId = "";
    public static boolean initialized;

    public static String getAndroidId(){
        if(initialized){
            return androidId;
        }
        try{
            AssertUtil.assertValid(ApplicationContext.getContext(), "initialize context first");
            androidId = Settings.Secure.getString(ApplicationContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            // do nothing
        }
        if(androidId == null){
            androidId = "";
        }
        initialized = true;
        return androidId;
    }
}
