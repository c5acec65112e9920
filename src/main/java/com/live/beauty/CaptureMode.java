/*
 * Chooses where camera frames come from: Agora's built-in camera capture or a custom capture
 * source.
 */
package com.live.beauty;

public enum CaptureMode {
    /**
     * 使用 Agora SDK 自带的 Camera 采集
     */
    Agora,
    /**
     * 使用用户自定义采集
     */
    Custom
}
