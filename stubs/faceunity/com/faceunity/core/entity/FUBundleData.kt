// Stand-in for FaceUnity core's com.faceunity.core.entity.FUBundleData (FaceUnity's SDK is native and licensed;
// not published): names the effect bundle a beauty model would load.
package com.faceunity.core.entity

class FUBundleData @JvmOverloads constructor(val path: String, val name: String = path.substringAfterLast('/').substringBeforeLast('.'))
