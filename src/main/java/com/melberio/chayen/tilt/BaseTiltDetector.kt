/*
 * Holds the tilt state shared by tilt detectors and decides which raw readings reach the listener.
 * Subclasses call tiltChange with each reading. A change is passed on only when it differs from
 * the current tilt, is not a direct switch between UP and DOWN, and does not fall inside the
 * lockout that follows a NEUTRAL.
 */
package com.melberio.chayen.tilt

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.util.Log

import kotlin.jvm.JvmStatic

abstract class BaseTiltDetector(protected val context: Context) {

    abstract fun startListening()

    abstract fun stopListening()

    fun setListener(listener: TiltListener?) {
        _listener = listener
    }

    enum class Tilt {
        NEUTRAL, UP, DOWN
    }

    interface TiltListener {
        fun onTiltChange(tilt: Tilt)
    }

    private var _listener: TiltListener? = null
    var tilt: Tilt? = null
    var changeable = true
    val resetHandler = Handler()
    val resetRunnable = Runnable { changeable = true }

    protected fun tiltChange(tilt: Tilt, roll: Double) {
        // This forces the tilt through NEUTRAL between UP and DOWN, and while tilt is still null
        // any reading is accepted.
        if (changeable && this.tilt != tilt && !(this.tilt == Tilt.DOWN && tilt == Tilt.UP) && !(this.tilt == Tilt.UP && tilt == Tilt.DOWN)) {
            this.tilt = tilt
            if (tilt == Tilt.NEUTRAL) {
                changeable = false
                // Blocks every change for 1000 ms after NEUTRAL, until resetRunnable sets
                // changeable back to true.
                resetHandler.postDelayed(resetRunnable, NEUTRAL_SAFETY_INTERVAL)
            }
            Log.d(TAG, String.format("tiltChange: %s %.2f", tilt.name, roll))
            _listener?.onTiltChange(tilt)
        }
    }

    companion object {
        private const val TAG = "BaseTiltDetector"
        private const val NEUTRAL_SAFETY_INTERVAL: Long = 1000

        @JvmStatic
        fun displaySensorList(sensorManager: SensorManager) {
            val sensors: List<Sensor> = sensorManager.getSensorList(Sensor.TYPE_ALL)
            for (sensor: Sensor in sensors) {
                Log.d(TAG, "displaySensorList: $sensor")
            }
        }
    }
}
