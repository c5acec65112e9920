package com.fensara.live.biz.live.components;

/**
 * Holds no members.
 */
public final class RatioHeightConstraintLayoutKt {
}
