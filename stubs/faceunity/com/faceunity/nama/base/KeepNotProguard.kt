// Stand-in for the FaceUnity demo UI module's com.faceunity.nama.base.KeepNotProguard: marks a class the
// shrinker must keep.
package com.faceunity.nama.base

@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class KeepNotProguard
