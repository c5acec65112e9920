/*
 * Final class with no fields or methods, declaring nothing beyond its name.
 */
package com.live.beauty;

public final class FaceUnityBeautyAPIKt {
}
