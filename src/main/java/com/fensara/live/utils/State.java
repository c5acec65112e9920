package com.fensara.live.utils;

/**
 * Usage state of a pooled object.
 */
public enum State {
    USING,    //正在被使用
    FREE,    //闲置状态
    UNUSABLE;    //正在被使用且不可用
}
