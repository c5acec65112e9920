/*
 * Holds the anchor's FaceUnity session for the stream: the frame preprocessor registered on the RTC
 * engine and the accelerometer listener that tracks the device orientation FaceUnity needs. The
 * init listener runs once the renderer is set up with an accepted licence; with the licence
 * refused it never runs and beauty stays off.
 */
package com.live.beauty.faceunity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.fensara.live.App
import com.live.beauty.agora.framework.PreprocessorFaceUnity
import kotlin.math.abs

class FaceUnityMachine private constructor() : SensorEventListener {

    var preprocessor: PreprocessorFaceUnity? = null
    var sensorManager: SensorManager? = null

    /** 0, 90, 180 or 270, from the last accelerometer reading. */
    var deviceOrientation = 90
        private set

    /** Creates the preprocessor if needed and runs [listener] when FaceUnity is ready. */
    fun setOnInitListener(listener: () -> Unit) {
        val context: Context = App.instance ?: return
        val processor = preprocessor ?: PreprocessorFaceUnity(context).also { preprocessor = it }
        if (sensorManager == null) {
            sensorManager = (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.also {
                it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensor ->
                    it.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        }
        if (processor.authorized) listener()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        if (abs(x) > 3 || abs(y) > 3) {
            deviceOrientation = if (abs(x) > abs(y)) {
                if (x > 0) 0 else 180
            } else {
                if (y > 0) 90 else 270
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy { FaceUnityMachine() }

        @JvmStatic
        fun getInstance(): FaceUnityMachine = instance
    }
}
