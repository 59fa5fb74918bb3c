/*
 * Runs whole rounds of the game-play screen under Robolectric, once with the on-screen controller
 * and once by tilting the device. play() seeds a guest user, the controller choice and a four-word
 * "pets" deck through Koin, then launches the activity for that deck and waits for the start
 * prompt that fits the mode. pass() moves the main looper's clock forward in slices with short
 * real sleeps, so timed steps such as READY to START to END can fire while background database
 * work lands. The tests read the round's state from the shared GamePlayRepository, which holds the
 * current word and the score list. They also check the intent for the Score screen that ends the
 * round.
 */
package com.melberio.chayen.ui.gameplay

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.GamePlayRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.soundPlayed
import com.melberio.chayen.waitUntil
import com.melberio.chayen.ui.score.ScoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

class GamePlayActivityTest : AppTest() {
    /**
     * These are getters, not stored values, so each access resolves from whichever Koin context is
     * current when it is read.
     */
    private val koin get() = GlobalContext.get()
    private val round get() = koin.get<GamePlayRepository>()
    /**
     * The first test shows four words in all, so each of these must appear exactly once.
     */
    private val words = listOf("Cat", "Dog", "Hamster", "Parrot")
    /**
     * Kept as a field so a test can drive the lifecycle (pause, stop, start, resume) after play()
     * returns.
     */
    private lateinit var screen: ActivityController<GamePlayActivity>

    /**
     * The expected prompt is touch_to_start with the controller and put_your_device_facing_friends
     * without it. Waiting for that prompt and for a non-null deck ensures input only starts once
     * the deck has loaded.
     */
    private fun play(controller: Boolean): GamePlayActivity {
        runBlocking {
            koin.get<UserRepository>().initUser("guest", 1)
            koin.get<UserRepository>().enableController(controller)
            // Runs inside runBlocking so the deck is stored before the activity queries it by
            // DECK_ID.
            koin.get<AppDatabase>().deckDao().insertDecks(listOf(Deck(id = "pets", name = "Pets", words = words)))
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), GamePlayActivity::class.java)
            .putExtra(GamePlayActivity.DECK_ID, "pets")
        screen = Robolectric.buildActivity(GamePlayActivity::class.java, intent).setup()
        val activity = screen.get()
        val prompt = activity.getString(if (controller) R.string.touch_to_start else R.string.put_your_device_facing_friends)
        waitUntil {
            activity.viewModel.deck.value != null &&
                activity.findViewById<android.widget.TextView>(R.id.textWord)?.text?.toString() == prompt
        }
        return activity
    }

    /** Lets time pass on the main thread while Room answers on its own. */
    private fun pass(millis: Long) {
        // Integer division sets the slice size: pass(3300) idles 165 ms twenty times, while
        // pass(110) idles 5 ms twenty times, which is 100 ms of looper time.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20))
            // The real sleep gives other threads time to post their results between looper slices.
            Thread.sleep(5)
        }
    }

    /** The controller's touch area, which the layout's ViewStub inflates (the screen's root shares its id). */
    private fun touch(activity: GamePlayActivity) =
        (activity.findViewById<View>(R.id.btn_next).parent as View).parent as View

    /**
     * Status is compared as the strings "READY", "START" and "END".
     */
    private fun status(activity: GamePlayActivity) = activity.viewModel.status.value

    /**
     * nextStartedActivity takes the recorded intent off the queue. SHOULD_REWARD falls back to
     * false when the extra is absent.
     */
    private fun score(activity: GamePlayActivity): Pair<Intent, Boolean> {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScoreActivity::class.java.name, intent.component!!.className)
        assertEquals("pets", intent.getStringExtra(ScoreActivity.DECK_ID))
        return intent to intent.getBooleanExtra(ScoreActivity.SHOULD_REWARD, false)
    }

    @Test
    fun withTheControllerATouchStartsARoundOfWordsScoredByTheButtonsUntilTimeRunsOut() {
        val activity = play(controller = true)
        touch(activity).performClick()
        // A touch on the controller area starts the countdown; 3300 ms of looper time is enough to
        // reach START.
        assertEquals("READY", status(activity))
        pass(3300)
        assertEquals("START", status(activity))

        // A word is already current at START; each button press moves to the next one within the
        // 600 ms that follows.
        val shown = mutableListOf(round.currentWord.value!!)
        activity.findViewById<View>(R.id.btn_next).performClick()
        pass(600)
        shown += round.currentWord.value!!
        activity.findViewById<View>(R.id.btn_skip).performClick()
        pass(600)
        shown += round.currentWord.value!!
        activity.findViewById<View>(R.id.btn_next).performClick()
        pass(600)
        shown += round.currentWord.value!!
        assertEquals(words.sorted(), shown.sorted())
        // btn_next pairs a word with true and btn_skip with false. The fourth word has had no
        // press yet, so only three pairs are listed.
        assertEquals(listOf(shown[0] to true, shown[1] to false, shown[2] to true), round.scoreList)
        assertTrue(soundPlayed(R.raw.correct) && soundPlayed(R.raw.pass))

        // A minute of looper time runs the round out, since 60 is the default play time the
        // settings test expects.
        pass(60_000)
        assertEquals("END", status(activity))
        pass(1100)
        // A round that runs to END asks the Score screen to reward the player.
        assertEquals(true, score(activity).second)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backForfeitsToTheScoreWithoutTheReward() {
        val activity = play(controller = true)
        touch(activity).performClick()
        pass(3300)
        // Pressing back mid-round ends the game with SHOULD_REWARD false.
        activity.onBackPressed()
        pass(200)
        assertEquals(false, score(activity).second)
    }

    @Test
    fun withoutTheControllerHoldingStillStartsTheRoundAndTiltsScore() {
        // The shadow sensors are registered before play(), so they exist when the activity looks
        // them up.
        val sensors = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val activity = play(controller = false)

        // Holding upright at -90 degrees on the start prompt moves the status to READY.
        hold(sensors, -90.0)
        assertEquals("READY", status(activity))
        pass(3300)
        assertEquals("START", status(activity))
        val first = round.currentWord.value!!
        // A tilt to -170 scores the current word correct and a tilt to -15 passes it. The return
        // to -90 between them brings up the next word, so the next tilt counts.
        hold(sensors, -170.0)
        hold(sensors, -90.0)
        val second = round.currentWord.value!!
        hold(sensors, -15.0)
        assertEquals(listOf(first to true, second to false), round.scoreList)

        // Leaving the game and coming back, the tilts drive it again.
        screen.pause().stop()
        // After stop and resume, the tilts must still reach the game, as the third word's score
        // shows.
        screen.start().resume()
        hold(sensors, -90.0)
        val third = round.currentWord.value!!
        hold(sensors, -170.0)
        assertEquals(listOf(first to true, second to false, third to true), round.scoreList)
    }

    /** Holds the device for a second rolled by degrees (-90 is upright, facing the friends). */
    private fun hold(sensors: ShadowSensorManager, degrees: Double) {
        // The values form a rotation quaternion about the y axis, (0, sin(θ/2), 0, cos(θ/2)). For
        // -90 degrees, half is -45 degrees, giving about (0, -0.707, 0, 0.707).
        val half = Math.toRadians(degrees) / 2
        val sensor = ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java)
            .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // Ten events with pass(110) between them hold a pose for about a second of looper time (10
        // × 100 ms).
        repeat(10) {
            val values = floatArrayOf(0f, sin(half).toFloat(), 0f, cos(half).toFloat())
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
            pass(110)
        }
    }
}
