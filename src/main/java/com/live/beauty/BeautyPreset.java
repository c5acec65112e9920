/*
 * Lists the two preprocessing presets a beauty setup can choose between: custom or default.
 */
package com.live.beauty;

public enum BeautyPreset {
    /**
     * 自定义前处理预设
     */
    CUSTOM,
    /**
     * 默认前处理预设
     */
    DEFAULT
}
