/*
 * Static helpers that resolve a resource name to its integer id in the host app's package, by
 * resource type.
 */
package com.brirotec.android.base;

import android.content.Context;

/** Sdk工具，涉及获取资源  */
public class ResourceUtil {
    /***
     * 获取id
     */
    public static int getId(Context context, String name){
        // getIdentifier returns 0 when no resource with that name and type exists.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /***
     * 获取指定布局文件的id
     */
    public static  int getLayoutId(Context context,String name){
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }


}
