package com.brirotec.android.floatingview;

import android.view.MotionEvent;

/**
 * MagnetViewListener.java <br>
 * 定义磁性view监听接口
 *
 */
public interface MagnetViewListener {

    /**
     * 当view磁性view被点击
     *
     * @param motionEvent 点击事件
     */
    void onClick(MotionEvent motionEvent);



}
