/*
 * Enumerates the four ways of mirroring the local view and the remote view, from both mirrored to
 * neither mirrored.
 */
package com.live.beauty;

public enum MirrorMode {
    /**
     * 本地和远端都镜像
     */
    MIRROR_LOCAL_REMOTE,
    /**
     * 本地镜像远端不镜像
     */
    MIRROR_LOCAL_ONLY,
    /**
     * 本地不镜像远端镜像
     */
    MIRROR_REMOTE_ONLY,
    /**
     * 都不镜像
     */
    MIRROR_NONE;

}
