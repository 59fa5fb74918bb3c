/*
 * Loads six sound clips into a SoundPool when constructed and plays them on request. Every play
 * sets the volume from the current ringer mode first: full in normal mode, silent otherwise. A
 * ringer change therefore takes effect on the next sound, with no listener needed.
 */
package com.melberio.chayen.util

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.melberio.chayen.R

class SoundEffect(context: Context) {
    private var soundPool: SoundPool

    private var correctId: Int = 0
    private var passId: Int = 0
    private var slideId: Int = 0
    private var timeCountId: Int = 0
    private var timesUpId: Int = 0
    private var cashId: Int = 0
    private var volume: Float = 0f
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    init {
        // At most three streams play at once. All priorities here are 0, so SoundPool picks which
        // stream to drop when a fourth starts.
        soundPool = SoundPool.Builder().setMaxStreams(3).build()

        // Each load returns the sample id that play later takes.
        correctId = soundPool.load(context, R.raw.correct, 0)
        passId = soundPool.load(context, R.raw.pass, 0)
        slideId = soundPool.load(context, R.raw.slide, 0)
        timeCountId = soundPool.load(context, R.raw.timecounts, 0)
        timesUpId = soundPool.load(context, R.raw.timesup, 0)
        cashId = soundPool.load(context, R.raw.cash, 0)
    }

    fun playCorrect() {
        adjustVolume()
        // The arguments are left and right volume, priority 0, loop 0 (play once) and rate 1
        // (normal speed).
        soundPool.play(correctId, volume, volume, 0, 0, 1f)
    }

    fun playPass() {
        adjustVolume()
        soundPool.play(passId, volume, volume, 0, 0, 1f)
    }

    fun playSlide() {
        adjustVolume()
        soundPool.play(slideId, volume, volume, 0, 0, 1f)
    }

    fun playCountdown() {
        adjustVolume()
        soundPool.play(timeCountId, volume, volume, 0, 0, 1f)
    }

    fun playTimesUp() {
        adjustVolume()
        soundPool.play(timesUpId, volume, volume, 0, 0, 1f)
    }

    fun playStart() {
        adjustVolume()
        // Plays the slide clip, the same one playSlide uses.
        soundPool.play(slideId, volume, volume, 0, 0, 1f)
    }

    fun playCash() {
        adjustVolume()
        soundPool.play(cashId, volume, volume, 0, 0, 1f)
    }

    // Sounds are muted unless the ringer is in normal mode
    private fun adjustVolume() {
        volume = if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            1f
        } else {
            0f
        }
    }

    private fun release() {
        soundPool.release()
    }
}
