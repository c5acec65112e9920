/*
 * Callback given the floating magnet view that the user clicked.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview;

/**
 *  悬浮窗点击回调
 */
public interface MagnetViewListener {
    void onMagnetViewClick(FloatingMagnetView magnetView);
}
