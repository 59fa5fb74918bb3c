/*
 * Fuses the default accelerometer and magnetometer into an orientation. Each event replaces the
 * latest reading from its sensor, then both readings rebuild the base class's rotation matrix and
 * quaternion. A missing sensor is simply left out of sensorList.
 */
package com.melberio.chayen.tilt.orientationprovider

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

class AccelerometerCompassProvider(sensorManager: SensorManager) : OrientationProvider(sensorManager) {
    init {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also {
            sensorList.add(it)
        }

        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also {
            sensorList.add(it)
        }
    }

    private var magneticFieldValues = floatArrayOf(1f, 1f, 1f)
    private var accelerometerValues = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // The values are copied because the system may reuse the event's values array after
            // this callback returns.
            magneticFieldValues = event.values.clone()
        } else if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone()
        }

        // The 16-slot inclination matrix is discarded.
        SensorManager.getRotationMatrix(currentOrientationRotationMatrix.matrix, FloatArray(16),
                accelerometerValues, magneticFieldValues)

        currentOrientationQuaternion.setRowMajor(currentOrientationRotationMatrix.matrix)
    }
}
