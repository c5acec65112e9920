/*
 * Abstract class with no members, so it can only be used through a subclass.
 */
package com.live.beauty.agora.profile;

public abstract class MemoryInfoUtil {
}
