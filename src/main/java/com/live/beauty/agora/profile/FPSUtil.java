/*
 * Public class that declares no fields, constructors or methods.
 */
package com.live.beauty.agora.profile;

public class FPSUtil {
}
