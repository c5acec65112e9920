/*
 * Lazily created singleton that keeps the application Context and resolves layout and view ids by
 * name through ResourceUtil.
 */
package com.brirotec.android.base;

import android.content.Context;

/** Sdk资源交换类  */
public  class ResourceExchange {

    private Context mContext;

    private static ResourceExchange self;

    /**
     * Keeping the application context, not the passed one, stops the static instance from holding
     * an Activity.
     */
    private ResourceExchange(Context context){
        mContext = context.getApplicationContext();
    }


    /**
     * Only the first call's context is kept; later context arguments are ignored.
     */
    public static ResourceExchange getInstance(Context context){
        if (self == null){
            self = new ResourceExchange(context);
        }
        return self;
    }


    public int getLayoutId(String idString){
       return ResourceUtil.getLayoutId(mContext,idString);
    }
    public  int getIdId(String idString){
        return ResourceUtil.getId(mContext,idString);
    }

}
