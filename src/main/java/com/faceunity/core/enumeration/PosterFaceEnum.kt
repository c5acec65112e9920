package com.faceunity.core.enumeration

/**
 *<pre>
 * desc   : 宣传画检测到人脸的四种类型
</pre> *
 */
enum class PosterFaceEnum {
    /**
     * 正确人脸
     */
    POSTER_RIGHT_FACE,


    /**
     * 没有人脸
     */
    POSTER_ERROR_NO_FACE,

    /**
     * 旋转人脸
     */
    POSTER_ERROR_ROTATE_FACE,

    /**
     * 不完整人脸
     */
    POSTER_ERROR_INCOMPLETE_FACE
}
