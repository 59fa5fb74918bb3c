/*
 * Runs one round of a word-guessing game, driven either by on-screen buttons or by tilting the
 * device. On creation it binds the layout to GamePlayViewModel, hands it the deck id from the
 * launching intent, and observes its deck, status and word LiveData. Each word, pass, correct
 * answer or time-up swaps a WordFragment into the container. A coroutine reads the user's
 * controller setting to choose the input mode: tap mode inflates a controller stub, while tilt
 * mode registers this activity with the tilt detector. An ended or forfeited round opens
 * ScoreActivity after a short delay and finishes this activity.
 */
package com.melberio.chayen.ui.gameplay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivityGamePlayBinding
import com.melberio.chayen.tilt.BaseTiltDetector
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.score.ScoreActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class GamePlayActivity : BaseActivity(), AndroidScopeComponent, BaseTiltDetector.TiltListener, WordFragment.OnBackClickListener {

    override val scope: Scope by activityScope()
    private lateinit var binding: ActivityGamePlayBinding
    internal val viewModel: GamePlayViewModel by viewModel()
    /**
     * Resolved from the activity scope on first access, so setListener, startListening and
     * stopListening all act on the same detector.
     */
    private val tiltDetector: BaseTiltDetector by lazy { scope.get<BaseTiltDetector>() }
    /**
     * Last tilt reported, kept null until the first NEUTRAL reading, which onTiltChange treats as
     * the start signal.
     */
    private var tilt: BaseTiltDetector.Tilt? = null
    /**
     * Set only in tilt mode, so onStart never starts the sensor when the on-screen controller is
     * used.
     */
    private var tiltListening = false

    companion object {
        const val DECK_ID = "DECK_ID"

        /**
         * The deck id travels as an intent extra that onCreate reads back.
         */
        fun start(activity: Activity, deckId: String) {
            val intent = Intent(activity, GamePlayActivity::class.java)
            intent.putExtra(DECK_ID, deckId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_play)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // A missing extra becomes an empty deck id rather than null.
        viewModel.deckId.value = intent.getStringExtra(DECK_ID) ?: ""

        attachObserver()
        viewModel.interstitialAdRepository.init(this)
    }

    override fun onResume() {
        super.onResume()
        sendScreenView("Game View")
    }

    override fun onStart() {
        super.onStart()
        // Restarts the sensor callbacks that onStop stopped, once tilts drive the game.
        if (tiltListening) tiltDetector.startListening()
    }

    override fun onStop() {
        // Stops sensor callbacks while the activity is not visible; onStart restarts them.
        tiltDetector.stopListening()

        super.onStop()
    }

    private fun attachObserver() {
        // checking when user already set the controller, to start the game or set it up
        lifecycleScope.launch {
            val isEnable = viewModel.userRepository.isEnableController()

            if (isEnable) {
                viewModel.word.value = getString(R.string.touch_to_start)
                enableController()
            } else {
                viewModel.word.value = getString(R.string.put_your_device_facing_friends)
                tiltDetector.setListener(this@GamePlayActivity)
                tiltDetector.startListening()
                tiltListening = true
            }
        }

        viewModel.deck.observe(this, Observer {
            // The non-null assertion throws if the deck LiveData is ever set to null.
            viewModel.settingUp(it!!)
        })

        viewModel.status.observe(this, Observer {
            when (it) {
                GamePlayViewModel.STATUS_READY -> {
                    showWord(getString(R.string.ready))
                }
                // No UI change here; words arrive through the word observer.
                GamePlayViewModel.STATUS_START -> {
                }
                GamePlayViewModel.STATUS_END -> {
                    showTimesUp()
                    endGame()
                }
                GamePlayViewModel.STATUS_FORFEIT -> {
                    forfeit()
                }
            }
        })

        viewModel.word.observe(this, Observer {
            // Only words coming from the view model slide in; the READY and feedback screens
            // appear without animation.
            it?.let { showWord(it, true) }
        })
    }

    private fun enableController() {
        binding.controller.apply {
            // Registered before inflate() so the listener receives the inflated controller view.
            setOnInflateListener { _, inflated ->
                val rootView = inflated.findViewById<View>(R.id.root)

                rootView.setOnClickListener {
                    // Disabling the root stops a second tap from restarting the countdown.
                    rootView.isClickable = false
                    viewModel.countDownStartGame()

                    //set listener for buttons
                    inflated.findViewById<View>(R.id.btn_next).setOnClickListener {
                        lifecycleScope.launch {
                            viewModel.correct()
                            showCorrect()
                            // Keeps the correct or pass feedback on screen for half a second
                            // before the next word replaces it.
                            delay(500)
                            viewModel.nextWord()
                        }
                    }
                    inflated.findViewById<View>(R.id.btn_skip).setOnClickListener {
                        lifecycleScope.launch {
                            viewModel.pass()
                            showPass()
                            delay(500)
                            viewModel.nextWord()
                        }
                    }
                }
            }
            // The safe call skips inflation when the stub is no longer available.
            viewStub?.inflate()
        }
    }

    private fun forfeit() {
        viewModel.stopTimer()

        lifecycleScope.launch {
            // Forfeit waits 100 ms and passes false to ScoreActivity, while endGame waits 1000 ms
            // so the time-up screen stays visible, and passes true.
            delay(100)
            ScoreActivity.start(this@GamePlayActivity, viewModel.deckId.value, false)
            finish()
        }
    }

    private fun endGame() {
        sendEvent("Deck", "Finish", viewModel.deck.value?.name, viewModel.playTime)
        viewModel.stopTimer()

        lifecycleScope.launch {
            delay(1000)
            ScoreActivity.start(this@GamePlayActivity, viewModel.deckId.value, true)
            finish()
        }
    }

    /**
     * Example: readings UP, NEUTRAL, DOWN. UP is ignored because no tilt is stored yet, NEUTRAL is
     * stored and starts the countdown, and DOWN during STATUS_START counts as correct. Returning
     * to NEUTRAL then advances to the next word.
     */
    override fun onTiltChange(tilt: BaseTiltDetector.Tilt) {
        // The game only starts once the device is first held in the neutral position
        if (this.tilt == null && tilt != BaseTiltDetector.Tilt.NEUTRAL) return

        if (this.tilt == null) {
            this.tilt = tilt
            viewModel.countDownStartGame()
            return
        } else {
            this.tilt = tilt
        }

        // Tilts during the countdown or after the round ends only update the stored tilt.
        if (viewModel.status.value != GamePlayViewModel.STATUS_START) return

        when (tilt) {
            BaseTiltDetector.Tilt.NEUTRAL -> {
                viewModel.nextWord()
            }
            BaseTiltDetector.Tilt.UP -> {
                viewModel.pass()
                showPass()
            }
            BaseTiltDetector.Tilt.DOWN -> {
                viewModel.correct()
                showCorrect()
            }
        }
    }

    override fun onDestroy() {
        viewModel.stopTimer()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // LiveData's setValue notifies active observers at once, so the status observer's
        // forfeit() runs before finish().
        viewModel.status.value = GamePlayViewModel.STATUS_FORFEIT
        finish()
    }

    override fun onWordFragmentBackClick() {
        // The forfeit event is logged only when a deck has been loaded.
        viewModel.deck.value?.let { sendEvent("Deck", "Forfeit", it.name, viewModel.elapsedTime) }
        onBackPressed()
    }

    private fun showWord(word: String, showAnim: Boolean = false) {
        // commitAllowingStateLoss lets swaps requested from delayed coroutines or observers go
        // ahead even after the activity state has been saved.
        supportFragmentManager
                .beginTransaction()
                .apply { if (showAnim) setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left) }
                .replace(R.id.container, WordFragment.newInstance(word))
                .commitAllowingStateLoss()
    }

    /**
     * Public, and also called from onTiltChange, where the next word follows only when the device
     * returns to neutral.
     */
    fun showPass() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, WordFragment.newPassInstance())
                .commitAllowingStateLoss()
    }

    fun showCorrect() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, WordFragment.newCorrectInstance())
                .commitAllowingStateLoss()
    }

    private fun showTimesUp() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, WordFragment.newTimesUpInstance())
                .commitAllowingStateLoss()
    }
}
