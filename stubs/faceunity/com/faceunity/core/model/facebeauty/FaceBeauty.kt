// Stand-in for FaceUnity core's com.faceunity.core.model.facebeauty.FaceBeauty: the beauty settings of a bundle
// (the app keeps them under FaceUnity's parameter names: color_level, blur_level, cheek_thinning, ...). Nothing is
// rendered: with no licence the renderer never applies them (see FURenderer).
package com.faceunity.core.model.facebeauty

import com.faceunity.core.entity.FUBundleData

class FaceBeauty(val controlBundle: FUBundleData) {
    var enable = true
    var filterName = "origin"
    var filterIntensity = 0.0
    var blurType = 0

    var colorLevel = 0.0
    var blurLevel = 0.0
    var redLevel = 0.0
    var sharpen = 0.0
    var eyeBright = 0.0
    var toothWhiten = 0.0
    var removePouchStrength = 0.0
    var removeNasolabialFoldsStrength = 0.0
    var clarity = 0.0
    var faceThreed = 0.0
    var faceShapeLevel = 0.0

    var cheekThinning = 0.0
    var cheekV = 0.0
    var cheekNarrow = 0.0
    var cheekSmall = 0.0
    var cheekShort = 0.0
    var eyeEnlarging = 0.0
    var intensityForehead = 0.0
    var intensityNose = 0.0
    var intensityMouth = 0.0
    var intensityCheekbones = 0.0
    var intensityLowerJaw = 0.0
    var intensityEyeCircle = 0.0
    var intensityChin = 0.0
    var intensityCanthus = 0.0
    var intensityEyeSpace = 0.0
    var intensityEyeRotate = 0.0
    var intensityLongNose = 0.0
    var intensityPhiltrum = 0.0
    var intensitySmile = 0.0
    var intensityLipThick = 0.0
    var intensityEyeHeight = 0.0
    var intensityEyeLid = 0.0
    var intensityBrowHeight = 0.0
    var intensityBrowSpace = 0.0
    var intensityBrowThick = 0.0

    /** The second shape model of a setting (the *_v2 parameter) is in use. */
    var cheekNarrowMode2 = 0.0
    var cheekSmallMode2 = 0.0
    var eyeEnlargingMode2 = 0.0
    var intensityForeheadMode2 = 0.0
    var intensityNoseMode2 = 0.0
    var intensityMouthMode2 = 0.0
}
