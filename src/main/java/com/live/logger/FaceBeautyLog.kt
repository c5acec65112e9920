/*
 * Records one snapshot of face-beauty settings as a plain mutable object with no logic of its own:
 * a boolean switch, many text-valued settings and a creation timestamp. Every setting other than
 * the switch is typed String, so numeric strengths have to be turned into text by whoever fills
 * the object in. Any field that is never assigned keeps its default text. Callers create an
 * instance, assign the values they have, and then hand it on as a log entry.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class FaceBeautyLog {
    /**
     * This is the only non-String setting, and it defaults to true, so a record whose switch is
     * never touched reports beauty as on.
     */
    var beauty_enable: Boolean = true//美颜开关
    /**
     * Starts as non-empty text, so an unassigned string field cannot be detected by checking for
     * an empty value.
     */
    var filter_name: String = "filter_name"//当前使用的滤镜名
    var filter_intensity: String = "filter_level"//滤镜强度
    var blur_intensity: String = "blur_level"//磨皮强度
    var heavy_blur: String = "heavy_blur"//重度磨皮强度
    var blur_type: String = "blur_type"//磨皮类型
    var skin_detect: String = "skin_detect"//选区磨皮
    var non_skin_blur_scale: String = "nonskin_blur_scale"//磨皮效果开大
    var blur_use_mask: String = "blur_use_mask"//去瑕疵
    var color_intensity: String = "color_level"//美白强度
    var red_intensity: String = "red_level"//红润强度
    var sharpen_intensity: String = "sharpen"//锐化强度
    var eye_bright_intensity: String = "eye_bright"//亮眼强度
    var tooth_whiten_intensity: String = "tooth_whiten"//美牙强度
    var remove_pouch_intensity: String = "remove_pouch_strength"//去黑眼圈强度
    var remove_nasolabial_folds_intensity: String = "remove_nasolabial_folds_strength"//去法令纹强度
    var face_shape: String = "face_shape"//美型,面部类型
    var face_shape_intensity: String = "face_shape_level"//美型,面部类型,总体强度
    var cheek_thinning_intensity: String = "cheek_thinning"//美型,瘦脸,瘦脸
    var cheek_long_intensity: String = "cheek_long"//美型,瘦脸,大小脸
    var cheek_circle_intensity: String = "cheek_circle"//美型,瘦脸,圆脸
    var cheek_v_intensity: String = "cheek_v"//美型,瘦脸,v脸
    var cheek_narrow_intensity: String = "cheek_narrow"//美型,瘦脸,窄脸
    var cheek_narrow_intensity_v2: String = "cheek_narrow_v2"//美型,瘦脸,窄脸V2
    var cheek_short_intensity: String = "cheek_short"//美型,瘦脸,短脸
    var cheek_small_intensity: String = "cheek_small"//美型,瘦脸,小脸
    var cheek_small_intensity_v2: String = "cheek_small_v2"//美型,瘦脸,小脸V2
    var intensity_cheekbones_intensity: String = "intensity_cheekbones"//美型,瘦脸,瘦颧骨
    var intensity_low_jaw_intensity: String = "intensity_lower_jaw"//美型,瘦脸,大小下颚
    var eye_enlarging_intensity: String = "eye_enlarging"//美型,大眼
    var eye_enlarging_intensity_v2: String = "eye_enlarging_v2"//美型,大眼V2
    var chin_intensity: String = "intensity_chin"//美型,下巴
    var forehead_intensity: String = "intensity_forehead"//美型,额头
    var forehead_intensity_v2: String = "intensity_forehead_v2"//美型,额头V2
    var nose_intensity: String = "intensity_nose"//美型,鼻子
    var nose_intensity_v2: String = "intensity_nose_v2"//美型,鼻子V2
    var mouth_intensity: String = "intensity_mouth"//美型,嘴型
    var mouth_intensity_v2: String = "intensity_mouth_v2"//美型,嘴型V2
    var canthus_intensity: String = "intensity_canthus"//美型,眼角
    var eye_space_intensity: String = "intensity_eye_space"//美型,眼距
    var eye_rotate_intensity: String = "intensity_eye_rotate"//美型,眼睛角度
    var long_nose_intensity: String = "intensity_long_nose"//美型,长鼻
    var philtrum_intensity: String = "intensity_philtrum"//美型,缩人中
    var smile_intensity: String = "intensity_smile"//美型,微笑嘴角
    var eye_circle_intensity: String = "intensity_eye_circle"//美型,眼睛类型,圆眼
    /**
     * The sticker index is kept as text, so an integer index must be converted before it is
     * assigned.
     */
    var change_frames: String = "change_frames"//动态贴纸索引
    var light_makeup: String = "like_makeup"//轻美妆,口红
    var light_makeup_intensity: String = "like_makeup_intensity"//轻美妆,口红,强度
    /**
     * Captured once, in epoch milliseconds, when the object is constructed; later field changes do
     * not update it.
     */
    var tm: Long = System.currentTimeMillis()//时间戳
}
