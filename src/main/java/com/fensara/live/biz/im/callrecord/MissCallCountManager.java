/*
 * Caches the missed-call count stored under "miss_call" in SharedPreferences and tells registered
 * callbacks when it changes. It reacts only after it has been registered as a change listener on
 * that preferences object. Callbacks get no argument and are expected to read `missCallCount`.
 */
package com.fensara.live.biz.im.callrecord;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedList;

/**
 * 记录未接来电数量
 */
public class MissCallCountManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    /* 单例 */
    public static class Holder {
        /**
         * The singleton is created when `Holder` is first initialized, which the JVM does once.
         */
        public static MissCallCountManager INSTANCE = new MissCallCountManager();
    }

    /* 未接来电数量 */
    public int missCallCount;
    /**
     * Callbacks run in list order on the thread that delivers the preference change. They must not
     * add or remove entries while being notified, or the for-each iterator throws
     * ConcurrentModificationException.
     */
    public LinkedList<MissCallCountChangedCallBack> callbacks = new LinkedList<>();

    /**
     * 监听，回调
     */
    @Override
    public final void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences, String key) {
        // Changes to other keys are ignored; a removed or absent "miss_call" value reads as 0.
        if (TextUtils.equals(key,"miss_call")) {
            missCallCount = sharedPreferences.getInt("miss_call",0);
            // 回调未接来电数量变化方法
            if (callbacks != null) {
                for(MissCallCountChangedCallBack callback : callbacks) {
                    if (callback != null) {
                        callback.onMissCallCountChanged();
                    }
                }
            }
        }
    }
    /**
     * 监听接口
     */
    public interface MissCallCountChangedCallBack {
        void onMissCallCountChanged();
    }


}
