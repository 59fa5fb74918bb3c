/*
 * Drives one timed round of a word game: a 3-2-1 countdown, a timed play phase, and pass or
 * correct actions on the current word, with sounds for each step. State goes out to the UI through
 * LiveData: status moves from READY to START to END, time holds the whole seconds left, and word
 * mirrors the repository's current word. Call settingUp with a deck before countDownStartGame,
 * because its timer ends by calling startGame, which asks the repository for the first word. The
 * play length comes from the user's stored setting, which the word mediator copies into playTime.
 */
package com.melberio.chayen.ui.gameplay

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.GamePlayRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.InterstitialAdRepository
import com.melberio.chayen.util.SoundEffect
import java.util.concurrent.TimeUnit

class GamePlayViewModel(val context: Context,
                        val deckRepository: DeckRepository,
                        val userRepository: UserRepository,
                        val gamePlayRepository: GamePlayRepository,
                        val interstitialAdRepository: InterstitialAdRepository,
                        val soundEffect: SoundEffect) : ViewModel() {
    companion object {
        const val STATUS_READY = "READY"
        const val STATUS_START = "START"
        const val STATUS_END = "END"
        const val STATUS_FORFEIT = "FORFEIT"
    }

    /**
     * Holds only the timer started most recently, so stopTimer cancels whichever phase is running,
     * countdown or play.
     */
    private var timer: CountDownTimer? = null
    val status = MutableLiveData<String>()
    var playTime: Long = 60000
    /**
     * Set to the milliseconds left on each play tick, so after the round it holds the value from
     * the last tick.
     */
    var elapsedTime: Long = 60000

    val time = MutableLiveData<String>()
    /**
     * A MediatorLiveData observes its sources only while it has an active observer itself. Until
     * the UI observes word, playTime keeps its 60000 ms default.
     */
    val word: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(gamePlayRepository.currentWord) {
            this.value = it
        }
        addSource(userRepository.getPlayTime()) {
            // The stored value is taken as seconds, so a setting of 90 gives 90000 ms for the next
            // startGame.
            playTime = TimeUnit.SECONDS.toMillis(it.toLong())
        }
    }

    val deckId = MutableLiveData<String>()
    /**
     * switchMap loads the deck again each time deckId changes, and a null id becomes an empty
     * string.
     */
    val deck: LiveData<Deck> = deckId.switchMap { deckRepository.getDeck(it ?: "") }

    fun settingUp(data: Deck) {
        gamePlayRepository.registerDeck(data)
        // Clears any leftover seconds so an old count is not shown before the countdown starts.
        time.value = null
    }

    fun countDownStartGame() {
        status.value = STATUS_READY
        // The total is 3200 ms, ticking each second. The first tick shows 3200 / 1000 = 3.
        timer = object : CountDownTimer(4 * 800L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                soundEffect.playCountdown()
                time.value = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                startGame()
            }
        }.start()
    }

    fun startGame() {
        status.value = STATUS_START
        soundEffect.playStart()
        nextWord()

        // playTime is read here, so a change made after this call only affects the next round.
        timer = object : CountDownTimer(playTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedTime = millisUntilFinished
                time.value = (millisUntilFinished / 1000).toString()
                // Below 5000 ms each tick plays a warning sound: at about 4000, 3000, 2000 and
                // 1000 ms.
                if (millisUntilFinished < 5000) soundEffect.playCountdown()
            }

            override fun onFinish() {
                soundEffect.playTimesUp()

                status.value = STATUS_END
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
    }

    fun nextWord() {
        soundEffect.playSlide()
        gamePlayRepository.nextWord()
    }

    fun pass() {
        soundEffect.playPass()
        gamePlayRepository.pass()
    }

    fun correct() {
        soundEffect.playCorrect()
        gamePlayRepository.correct()
    }
}
