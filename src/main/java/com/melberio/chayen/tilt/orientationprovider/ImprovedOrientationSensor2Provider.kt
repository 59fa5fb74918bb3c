package com.melberio.chayen.tilt.orientationprovider

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

/**
 * Fuses the gyroscope with the rotation vector: the gyroscope's turn rates move the orientation
 * between readings, and each rotation vector reading pulls it back towards the absolute
 * orientation, so that neither the gyroscope's drift nor the rotation vector's lag shows.
 */
class ImprovedOrientationSensor2Provider(sensorManager: SensorManager) : OrientationProvider(sensorManager) {
    init {
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.also { sensorList.add(it) }
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.also { sensorList.add(it) }
    }

    private var hasRotationVector = false
    private var lastGyroscopeTimestamp = 0L

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                val values = FloatArray(4)
                SensorManager.getQuaternionFromVector(values, event.values)
                val measured = Quaternion(values[0], values[1], values[2], values[3])
                val fused = if (hasRotationVector) currentOrientationQuaternion.slerp(measured, ROTATION_VECTOR_WEIGHT) else measured
                hasRotationVector = true
                update(fused)
            }
            Sensor.TYPE_GYROSCOPE -> {
                if (lastGyroscopeTimestamp != 0L && hasRotationVector) {
                    val dt = (event.timestamp - lastGyroscopeTimestamp) * NANOSECONDS_TO_SECONDS
                    update(currentOrientationQuaternion.multiply(deltaRotation(event.values, dt)).normalized())
                }
                lastGyroscopeTimestamp = event.timestamp
            }
        }
    }

    /** The turn that the rates (rad/s about x, y, z) give over dt seconds. */
    private fun deltaRotation(rates: FloatArray, dt: Float): Quaternion {
        val magnitude = Math.sqrt((rates[0] * rates[0] + rates[1] * rates[1] + rates[2] * rates[2]).toDouble()).toFloat()
        if (magnitude < EPSILON) return Quaternion()
        val halfAngle = magnitude * dt / 2
        val sin = Math.sin(halfAngle.toDouble()).toFloat() / magnitude
        return Quaternion(Math.cos(halfAngle.toDouble()).toFloat(), rates[0] * sin, rates[1] * sin, rates[2] * sin)
    }

    private fun update(orientation: Quaternion) {
        currentOrientationQuaternion.set(orientation)
        orientation.toRowMajor(currentOrientationRotationMatrix.matrix)
    }

    private companion object {
        const val NANOSECONDS_TO_SECONDS = 1.0f / 1_000_000_000.0f
        const val EPSILON = 0.000001f
        const val ROTATION_VECTOR_WEIGHT = 0.5f
    }
}
