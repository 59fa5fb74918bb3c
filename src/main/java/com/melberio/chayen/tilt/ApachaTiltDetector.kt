/*
 * Turns device orientation into discrete tilt events by polling an orientation provider every 100
 * ms on a Handler loop. The init block picks the provider from the available sensors, and
 * startListening starts it and schedules the first poll. Each poll converts the Euler angles to
 * degrees and maps roll to a tilt, then passes it to the base class's tiltChange, which filters
 * it. stopListening cancels the loop before stopping the provider, so no poll reads a stopped
 * provider.
 */
package com.melberio.chayen.tilt

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler

import com.melberio.chayen.tilt.orientationprovider.AccelerometerCompassProvider
import com.melberio.chayen.tilt.orientationprovider.ImprovedOrientationSensor2Provider
import com.melberio.chayen.tilt.orientationprovider.OrientationProvider

class ApachaTiltDetector(context: Context) : BaseTiltDetector(context) {
    private val orientationProvider: OrientationProvider


    private val handler = Handler()

    override fun startListening() {
        orientationProvider.start()
        handler.postDelayed(runnable, INTERVAL)
    }

    override fun stopListening() {
        handler.removeCallbacks(runnable)
        orientationProvider.stop()
    }

    private val runnable = object : Runnable {
        override fun run() {
            calculateTilt()
            // Re-posts itself, so polling goes on until stopListening removes it.
            handler.postDelayed(this, INTERVAL)
        }
    }

    private fun calculateTilt() {
        val eulerAngles = orientationProvider.eulerAngles
        val pitch = Math.toDegrees(eulerAngles.pitch)
        val roll = Math.toDegrees(eulerAngles.roll)
        val yaw = Math.toDegrees(eulerAngles.yaw)
        // Only a pitch within 30 degrees either way counts. A roll of -90 gives NEUTRAL, -170
        // gives DOWN and -15 gives UP, while a roll in the gaps, such as -45 or -130, reports
        // nothing and keeps the last tilt.
        if (-30 < pitch && pitch < 30) {
            if (-120 < roll && roll < -60) {
                tiltChange(Tilt.NEUTRAL, roll)
            } else if (-180 < roll && roll < -150) {
                tiltChange(Tilt.DOWN, roll)
            } else if (-30 < roll && roll < 0) {
                tiltChange(Tilt.UP, roll)
            }
        }
    }

    companion object {
        private const val TAG = "ApachaTiltDetector"
        private const val INTERVAL: Long = 100
    }

    init {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotationVector = sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR)
        val gyroscope = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE)
        // Fall back to accelerometer and compass when rotation vector or gyroscope is missing
        orientationProvider = if (rotationVector.isEmpty() || gyroscope.isEmpty()) {
            // Chosen if either sensor list is empty, so both a rotation vector sensor and a
            // gyroscope are needed for the improved provider.
            AccelerometerCompassProvider(sensorManager)
        } else {
            ImprovedOrientationSensor2Provider(sensorManager)
        }
    }
}
