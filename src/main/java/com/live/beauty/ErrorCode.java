/*
 * Result codes for beauty operations; each constant carries a fixed integer that getValue exposes.
 */
package com.live.beauty;

public enum ErrorCode {
    /**
     * 0 means success; the failure codes follow from 101 to 107 in declaration order.
     */
    ERROR_OK(0),
    /**
     * 美颜未初始化，请先初始化
     */
    ERROR_HAS_NOT_INITIALIZED(101),

    /**
     * 美颜重复初始化
     */
    ERROR_HAS_INITIALIZED(102),

    /**
     * 美颜已释放
     */
    ERROR_HAS_RELEASED(103),

    /**
     * 当前美颜未开启自定义前处理
     */
    ERROR_PROCESS_NOT_CUSTOM(104),

    /**
     * 美颜处理已禁用
     */
    ERROR_PROCESS_DISABLE(105),

    /**
     * View 类型错误
     */
    ERROR_VIEW_TYPE_ERROR(106),
    /**
     * 数据帧被跳过
     */
    ERROR_FRAME_SKIPPED(107);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    /**
     * Returns the number given at construction, e.g. 107 for ERROR_FRAME_SKIPPED.
     */
    public final int getValue() {
        return value;
    }
}
