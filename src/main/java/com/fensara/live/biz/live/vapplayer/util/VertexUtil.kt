/*
 * Maps a pixel rectangle of the video frame to OpenGL clip-space positions in [-1,1]. It fills the
 * caller's eight-float array in the same corner order as TexCoordsUtil. Each edge is first divided
 * by the frame size to get a fraction, and then toClipX or toClipY rescales it. Y is flipped so
 * that frame row 0 lands at the top of clip space.
 */
package com.fensara.live.biz.live.vapplayer.util

import com.fensara.live.biz.live.vapplayer.PointRect

object VertexUtil {

    /**
     * 构建Vertex顶点坐标
     * @param videoWidth 视频分辨率宽
     * @param videoHeight 视频分辨率高
     * @param vertexRect 顶点坐标区域
     * @param drawArray 填充数组
     */
    fun buildVertexCoords(
        videoWidth: Int,
        videoHeight: Int,
        vertexRect: PointRect,
        drawArray: FloatArray
    ): FloatArray {
        //统一成(-1~1) 的坐标
        drawArray[0] = toClipX(vertexRect.x / videoWidth.toFloat())
        // Example: y=0 and height=640 in a 1280-high frame give clip Y 1 for the top edge and 0
        // for the bottom edge.
        drawArray[1] = toClipY(vertexRect.y / videoHeight.toFloat())

        drawArray[2] = toClipX(vertexRect.x / videoWidth.toFloat())
        drawArray[3] = toClipY((vertexRect.y + vertexRect.height) / videoHeight.toFloat())

        drawArray[4] = toClipX((vertexRect.x + vertexRect.width) / videoWidth.toFloat())
        drawArray[5] = toClipY(vertexRect.y / videoHeight.toFloat())

        drawArray[6] = toClipX((vertexRect.x + vertexRect.width) / videoWidth.toFloat())
        drawArray[7] = toClipY((vertexRect.y + vertexRect.height) / videoHeight.toFloat())
        return drawArray
    }

    // 3D 坐标轴的区域是[-1,1]，这里转换的是[0,1] -> [-1,1]
    fun toClipX(xPercent: Float): Float {
        // Example: 0 maps to -1, 0.5 to 0 and 1 to 1.
        return xPercent * 2 - 1
    }

    fun toClipY(yPercent: Float): Float {
        // Simplifies to 1 - 2*yPercent, so the image top (0) becomes clip 1 and the bottom (1)
        // becomes -1. For example, 0.25 gives 0.5.
        return (2 * yPercent - 2f) * -1 - 1
    }
}
