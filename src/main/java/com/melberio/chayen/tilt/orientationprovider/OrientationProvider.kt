package com.melberio.chayen.tilt.orientationprovider

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reads the device's orientation from the sensors in sensorList. Subclasses keep
 * currentOrientationRotationMatrix (row-major 4x4) and currentOrientationQuaternion up to date
 * from the events; eulerAngles reads them as yaw, pitch and roll in radians.
 */
abstract class OrientationProvider(protected val sensorManager: SensorManager) : SensorEventListener {
    protected val sensorList = ArrayList<Sensor>()
    val currentOrientationRotationMatrix = MatrixF4x4()
    val currentOrientationQuaternion = Quaternion()

    fun start() {
        for (sensor in sensorList) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    val eulerAngles: EulerAngles
        get() {
            val angles = FloatArray(3)
            SensorManager.getOrientation(currentOrientationRotationMatrix.matrix, angles)
            return EulerAngles(angles[0].toDouble(), angles[1].toDouble(), angles[2].toDouble())
        }
}

/** Angles in radians: yaw (azimuth) about the z axis, pitch about x, roll about y. */
data class EulerAngles(val yaw: Double, val pitch: Double, val roll: Double)

/** A 4x4 rotation matrix in row-major order, the identity at first. */
class MatrixF4x4 {
    val matrix = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
}

/** A unit quaternion (w, x, y, z) for a rotation, the identity at first. */
class Quaternion(var w: Float = 1f, var x: Float = 0f, var y: Float = 0f, var z: Float = 0f) {
    fun set(other: Quaternion) = set(other.w, other.x, other.y, other.z)

    fun set(w: Float, x: Float, y: Float, z: Float) {
        this.w = w
        this.x = x
        this.y = y
        this.z = z
    }

    /** Takes the rotation of a row-major 3x3 (9 values) or 4x4 (16 values) rotation matrix. */
    fun setRowMajor(m: FloatArray) {
        val s = if (m.size == 16) 4 else 3
        val m00 = m[0]; val m01 = m[1]; val m02 = m[2]
        val m10 = m[s]; val m11 = m[s + 1]; val m12 = m[s + 2]
        val m20 = m[2 * s]; val m21 = m[2 * s + 1]; val m22 = m[2 * s + 2]
        val trace = m00 + m11 + m22
        if (trace > 0) {
            val r = Math.sqrt(trace + 1.0).toFloat() * 2
            set(0.25f * r, (m21 - m12) / r, (m02 - m20) / r, (m10 - m01) / r)
        } else if (m00 > m11 && m00 > m22) {
            val r = Math.sqrt(1.0 + m00 - m11 - m22).toFloat() * 2
            set((m21 - m12) / r, 0.25f * r, (m01 + m10) / r, (m02 + m20) / r)
        } else if (m11 > m22) {
            val r = Math.sqrt(1.0 + m11 - m00 - m22).toFloat() * 2
            set((m02 - m20) / r, (m01 + m10) / r, 0.25f * r, (m12 + m21) / r)
        } else {
            val r = Math.sqrt(1.0 + m22 - m00 - m11).toFloat() * 2
            set((m10 - m01) / r, (m02 + m20) / r, (m12 + m21) / r, 0.25f * r)
        }
    }

    /** This rotation followed by other's, as the product this * other. */
    fun multiply(other: Quaternion) = Quaternion(
        w * other.w - x * other.x - y * other.y - z * other.z,
        w * other.x + x * other.w + y * other.z - z * other.y,
        w * other.y - x * other.z + y * other.w + z * other.x,
        w * other.z + x * other.y - y * other.x + z * other.w
    )

    fun dot(other: Quaternion) = w * other.w + x * other.x + y * other.y + z * other.z

    /** The rotation a fraction t of the way from this one to other, along the shorter arc. */
    fun slerp(other: Quaternion, t: Float): Quaternion {
        var cos = dot(other)
        val sign = if (cos < 0) -1f else 1f
        cos *= sign
        val (a, b) = if (cos > 0.9995f) {
            (1 - t) to t
        } else {
            val angle = Math.acos(cos.toDouble())
            val sin = Math.sin(angle)
            (Math.sin((1 - t) * angle) / sin).toFloat() to (Math.sin(t * angle) / sin).toFloat()
        }
        val b2 = b * sign
        return Quaternion(a * w + b2 * other.w, a * x + b2 * other.x, a * y + b2 * other.y, a * z + b2 * other.z).normalized()
    }

    fun normalized(): Quaternion {
        val length = Math.sqrt((w * w + x * x + y * y + z * z).toDouble()).toFloat()
        return Quaternion(w / length, x / length, y / length, z / length)
    }

    /** Writes the rotation into a row-major 4x4 matrix. */
    fun toRowMajor(m: FloatArray) {
        m[0] = 1 - 2 * (y * y + z * z); m[1] = 2 * (x * y - w * z); m[2] = 2 * (x * z + w * y); m[3] = 0f
        m[4] = 2 * (x * y + w * z); m[5] = 1 - 2 * (x * x + z * z); m[6] = 2 * (y * z - w * x); m[7] = 0f
        m[8] = 2 * (x * z - w * y); m[9] = 2 * (y * z + w * x); m[10] = 1 - 2 * (x * x + y * y); m[11] = 0f
        m[12] = 0f; m[13] = 0f; m[14] = 0f; m[15] = 1f
    }
}
