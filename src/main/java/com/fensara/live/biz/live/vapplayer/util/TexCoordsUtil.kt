/*
 * Converts a pixel rectangle inside a video frame into normalized texture coordinates in [0,1]. It
 * writes them into the caller's array and returns the same array. Corners go top-left,
 * bottom-left, top-right, bottom-right, the same order VertexUtil.buildVertexCoords uses, so the
 * two arrays pair up vertex by vertex.
 */
package com.fensara.live.biz.live.vapplayer.util

import com.fensara.live.biz.live.vapplayer.PointRect

object TexCoordsUtil {

    /**
     * @param videoWidth 视频分辨率宽
     * @param videoHeight 视频分辨率高
     * @param texRect 每帧内容TexCoords区域
     * @param texCoords 相应顶点坐标值
     */
    fun buildTexCoords(
        videoWidth: Int,
        videoHeight: Int,
        texRect: PointRect,
        texCoords: FloatArray
    ): FloatArray {
        // Example: texRect x=0 and width=360 in a 720-wide video give u values 0 and 0.5.
        // texCoords needs at least eight slots or this throws ArrayIndexOutOfBoundsException, and
        // a zero video size yields Infinity or NaN rather than an exception.
        texCoords[0] = texRect.x / videoWidth.toFloat()
        texCoords[1] = texRect.y / videoHeight.toFloat()

        texCoords[2] = texRect.x / videoWidth.toFloat()
        texCoords[3] = (texRect.y + texRect.height) / videoHeight.toFloat()

        texCoords[4] = (texRect.x + texRect.width) / videoWidth.toFloat()
        texCoords[5] = texRect.y / videoHeight.toFloat()

        texCoords[6] = (texRect.x + texRect.width) / videoWidth.toFloat()
        texCoords[7] = (texRect.y + texRect.height) / videoHeight.toFloat()
        return texCoords
    }
}
