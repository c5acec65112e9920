/*
 * An IVideoCallProvider that declares no members of its own.
 */
package com.fensara.live.biz.liv.util;

public class SingleVideoCallProvider implements IVideoCallProvider {
}
