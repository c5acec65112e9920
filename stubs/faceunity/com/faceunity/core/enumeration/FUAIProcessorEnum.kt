// Stand-in for FaceUnity core's com.faceunity.core.enumeration.FUAIProcessorEnum: what a tracking status is about.
package com.faceunity.core.enumeration

enum class FUAIProcessorEnum {
    FACE_PROCESSOR,
    HUMAN_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
