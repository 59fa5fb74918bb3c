/*
 * Runs one timed round: tilts of the device, or taps on the optional next/skip buttons, become
 * start, pass, correct and next-word events that are fed to GameEngine. The first NEUTRAL tilt
 * starts a 3-second countdown, then a round clock drives the time label. When time runs out or the
 * player backs out, the engine is ended, the word is removed and portrait is requested, and
 * onConfigurationChanged then shows the ScoreFragment. Score-screen choices are kept in nextAction
 * and carried out at once or after an interstitial ad is dismissed. playUntilEnd makes reward()
 * pay coins only for rounds that ran out of time.
 */
package com.melberio.chayen.screen.gameplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.BaseActivity;
import com.melberio.chayen.service.GameEngine;
import com.melberio.chayen.service.LeprechaunService;
import com.melberio.chayen.service.RemoteConfigHelper;
import com.melberio.chayen.service.advertise.AdMobInterstitialManager;
import com.melberio.chayen.service.advertise.InterstitialManager;
import com.melberio.chayen.tilt.ApachaTiltDetector;
import com.melberio.chayen.tilt.BaseTiltDetector;
import com.melberio.chayen.util.DialogManager;
import com.melberio.chayen.util.SoundEffect;

public class GameActivity extends BaseActivity implements BaseTiltDetector.TiltListener, View.OnClickListener, WordFragment.OnBackClickListener, ScoreFragment.ScoreFragmentListener {

    private static final String TAG = "GameActivity";

    /**
     * Intent extra key under which start() puts the deck as a JSON string and onCreate reads it
     * back.
     */
    private static final String EXTRA_DECK = "EXTRA_DECK";

    private WordFragment wordFragment;

    private ScoreFragment scoreFragment;

    /**
     * Holds whichever timer is current: the pre-round countdown, the round clock, the 800 ms end
     * delay or the 400 ms rotation delay. onStop and onGameEnded cancel only the one stored here.
     */
    private CountDownTimer countDownTimer;

    private BaseTiltDetector tiltDetector;
    /**
     * Last tilt acted on. It stays null until the first NEUTRAL, which gates the countdown and
     * lets onClick treat the first tap as the start signal.
     */
    private BaseTiltDetector.Tilt tilt;

    private GameEngine gameEngine;

    private SoundEffect soundEffect;

    private Deck deck;
    private String currentTimeString;

    /**
     * Set while a button tap is being handled, so further taps are ignored until the 500 ms
     * neutral reset clears it.
     */
    private boolean alreadyClicked;

    @Bind(R.id.root)
    View root;

    @Bind(R.id.text_time)
    TextView textTime;

    @Bind(R.id.controller)
    ViewStub controller;

    private InterstitialManager interstitialManager;

    /**
     * Choice to carry out once any interstitial has been dismissed or skipped. It is set by the
     * score-screen buttons and by back presses outside of play.
     */
    private ScoreFragment.Action nextAction;

    /**
     * Navigation waits here until the ad is closed, then runs the pending nextAction.
     */
    private InterstitialManager.InterstitialListener interstitialListener = new InterstitialManager.InterstitialListener() {
        @Override
        public void onAdDismissed() {
            doNextAction();
        }
    };

    /**
     * Whole seconds played in the current round. It is updated on every clock tick and sent as the
     * value of Forfeit events.
     */
    private int elapsedTime;

    /**
     * The deck is serialized with Gson so it can travel as a string extra, and onCreate rebuilds
     * it with the same library.
     */
    public static void start(Context context, Deck deck) {
        String deckJson = new Gson().toJson(deck);

        Intent starter = new Intent(context, GameActivity.class);
        starter.putExtra(EXTRA_DECK, deckJson);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The manager is registered before super.onCreate, so it is already a lifecycle callback
        // when Activity.onCreate dispatches this activity's created event.
        interstitialManager = new AdMobInterstitialManager(interstitialListener);
        interstitialManager.registerActivityLifecycle(getApplication());
        getApplication().registerActivityLifecycleCallbacks(interstitialManager);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        ButterKnife.bind(this);

        String deckJson = getIntent().getStringExtra(EXTRA_DECK);
        this.deck = new Gson().fromJson(deckJson, Deck.class);

        tiltDetector = new ApachaTiltDetector(this);
        tiltDetector.setListener(this);

        gameEngine = new GameEngine(deck, this);

        soundEffect = SoundEffect.getGameInstance(this);

        setupAd();


        // Play is locked to landscape. Only onGameEnded switches to portrait, and that change is
        // what brings up the scores.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        tiltDetector.startListening();

        sendScreenView("Game View");

        String startText;
        // With the controller setting on, the stub is inflated and both buttons route to onClick,
        // so the prompt asks for a touch instead of a tilt.
        if (GameSettings.getInstance().isEnableController()) {
            View controllerView = controller.inflate();
            controllerView.findViewById(R.id.btn_next).setOnClickListener(this);
            controllerView.findViewById(R.id.btn_skip).setOnClickListener(this);
            startText = getString(R.string.touch_to_start);
        } else {
            startText = getString(R.string.put_your_device_facing_friends);
        }
        // The prompt goes into a WordFragment so that responseToTiltChange can call showReady on
        // it when the countdown begins.
        replaceWord(startText);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        chayenService.forceSelectedLocale(this);

        // onGameEnded is the only place here that requests portrait, so this branch runs after the
        // round has ended and the engine's score list is final.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // The fragment is also kept in the field because the SHARE path of doNextAction calls
            // share() on it.
            scoreFragment = ScoreFragment.newInstance(deck, gameEngine.getScoreList());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // commitAllowingStateLoss lets the swap go through even if the activity's
                    // state has already been saved.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                            .replace(R.id.container, scoreFragment)
                            .commitAllowingStateLoss();
                }
            });

            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayGameAchievements.schedule(R.string.achievement_first_blood);
                }
            }, 500);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        tiltDetector.stopListening();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A round still in play is abandoned by finishing the activity, so no score screen is
        // shown for it.
        if (gameEngine.isPlaying()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onCreate registers the manager twice, so both registrations are undone.
        interstitialManager.unregisterActivityLifecycle(getApplication());
        getApplication().unregisterActivityLifecycleCallbacks(interstitialManager);
    }

    @Override
    public void onBackPressed() {
        tiltDetector.stopListening();
        // UNDEFINED means no round has started: a forfeit is still logged, then the activity heads
        // to the main menu, through an ad if one is loaded. PLAYING ends the round early and shows
        // the scores instead of leaving.
        switch (gameEngine.getState()) {
            case UNDEFINED:
                sendEvent("Deck", "Forfeit", deck.getName(), (long) elapsedTime);
                nextAction = ScoreFragment.Action.MAIN_MENU;
                showAd();
                break;
            case PLAYING:
                // NEUTRAL means a word is on screen with no verdict yet, so it is recorded as
                // passed before the engine ends.
                if (tilt == BaseTiltDetector.Tilt.NEUTRAL) {
                    gameEngine.addScore(Boolean.FALSE);
                }
                gameEngine.end();
                sendEvent("Deck", "Forfeit", deck.getName(), (long) elapsedTime);
                onGameEnded();
                break;
            case END:
                nextAction = ScoreFragment.Action.MAIN_MENU;
                showAd();
                break;
            default:
                onGameEnded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        chayenService.forceSelectedLocale(this);

        hideSystemUI(root);
    }

    /**
     * The detector's callback is posted to the UI thread because handling it touches fragments,
     * sounds and views.
     */
    @Override
    public void onTiltChange(final BaseTiltDetector.Tilt tilt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseToTiltChange(tilt);
            }
        });
    }

    /**
     * Tilts are ignored until the first NEUTRAL, which starts the countdown. After that: NEUTRAL
     * shows the next word, UP scores the current word as passed and DOWN scores it as correct. For
     * example, once the first word appears, DOWN then NEUTRAL records one correct word and shows
     * the following one.
     */
    private void responseToTiltChange(BaseTiltDetector.Tilt tilt) {

        if (this.tilt != null || tilt == BaseTiltDetector.Tilt.NEUTRAL) {

            if (this.tilt == null) {
                this.tilt = tilt;
                wordFragment.showReady();
                onCountDown();
            } else {
                this.tilt = tilt;
                if (tilt == BaseTiltDetector.Tilt.NEUTRAL) {
                    onNext();
                    soundEffect.playSlide();
                } else if (tilt == BaseTiltDetector.Tilt.UP) {
                    if (wordFragment != null) {
                        wordFragment.showPass();
                    }

                    soundEffect.playPass();
                    gameEngine.addScore(Boolean.FALSE);
                } else if (tilt == BaseTiltDetector.Tilt.DOWN) {
                    if (wordFragment != null) {
                        wordFragment.showCorrect();
                    }

                    soundEffect.playCorrect();
                    gameEngine.addScore(Boolean.TRUE);
                }
            }
        }
    }

    private void onCountDown() {
        // The detector is paused so tilts made during the countdown are not scored, and onFinish
        // resumes it.
        tiltDetector.stopListening();

        // 3200 ms with 1000 ms ticks gives ticks near 3200, 2200 and 1200 ms, which show 3, 2 and
        // 1. The extra 200 ms keeps the integer division from showing 2 on the first tick.
        int countDownTime = 200 + 1000 * 3;
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                soundEffect.playCountdown();
                currentTimeString = String.valueOf(millisUntilFinished / 1000);
                textTime.setText(currentTimeString);
            }

            @Override
            public void onFinish() {
                tiltDetector.startListening();
                onGameStart();
            }
        }.start();
    }

    private void onGameStart() {
        gameEngine.start();

        soundEffect.playStart();

        int timeInSecond = GameSettings.getInstance().getTime();
        textTime.setText(String.valueOf(timeInSecond));

        elapsedTime = 0;
        // The same 200 ms margin applies here: 60 s gives 60200 ms, with ticks showing 60 down to
        // 1, and onFinish then sets 0.
        countDownTimer = new CountDownTimer(timeInSecond * 1000 + 200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // With a 60 s setting, a tick at 45200 ms gives 60 - 45 = 15 seconds elapsed.
                elapsedTime = (int) (GameSettings.getInstance().getTime() - millisUntilFinished / 1000);

                currentTimeString = String.valueOf(millisUntilFinished / 1000);
                textTime.setText(currentTimeString);

                // Ticks at about 4200, 3200, 2200 and 1200 ms fall under 5000, so the last four
                // displayed seconds beep.
                if (millisUntilFinished < 5000) {
                    soundEffect.playCountdown();
                }
            }

            @Override
            public void onFinish() {
                soundEffect.playTimesUp();
                textTime.setText(String.valueOf(0));
                onTimesUp();
            }
        }.start();

        // The clock is started first, then the first word of the round is shown.
        onNext();
    }

    private void onTimesUp() {
        sendEvent("Deck", "Finish", deck.getName(), (long) GameSettings.getInstance().getTime());
        // Only this path sets the flag, so a round ended with the back button earns no coins.
        playUntilEnd = true;
        tiltDetector.stopListening();
        wordFragment.showTimesUp();

        // As in onBackPressed, a word still on screen with no verdict is counted as passed.
        if (tilt == BaseTiltDetector.Tilt.NEUTRAL) {
            gameEngine.addScore(Boolean.FALSE);
        }

        gameEngine.end();

        // The 800 ms wait keeps the times-up text on screen before onGameEnded slides the word
        // out.
        countDownTimer = new CountDownTimer(800, 800) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                onGameEnded();
            }
        }.start();
    }

    /**
     * Hides the controls and the clock and removes the word. After 400 ms it requests portrait,
     * which makes onConfigurationChanged show the scores, and after 1000 ms it calls reward().
     */
    private void onGameEnded() {
        controller.setVisibility(View.GONE);

        // Coming from a back press, this cancels the running round clock. Coming from onTimesUp,
        // the stored timer is the 800 ms one, which has already finished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            textTime.setVisibility(View.GONE);
        }

        if (wordFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                    .remove(wordFragment)
                    .commitAllowingStateLoss();
        }

        // Kept in countDownTimer so that onStop can cancel the rotation if the activity stops
        // first.
        countDownTimer = new CountDownTimer(400, 400) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }.start();

        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                reward();
            }
        }.start();
    }

    /**
     * True only between onTimesUp and the reward() call that follows it. reward() clears it, so
     * each finished round pays once.
     */
    private boolean playUntilEnd = false;

    private void reward() {
        if (playUntilEnd) {
            //you get reward
            soundEffect.playCash();

            // The base coin amount is scaled by the remote multiplier and rounded: a base of 10
            // with a multiplier of 1.25 gives 12.5, which Math.round turns into 13.
            int processCoin = Math.round(LeprechaunService.COIN_PER_ROUND * (float) RemoteConfigHelper.getInstance().getCoinEndGameMultiplier());
            LeprechaunService.getInstance().addCoin(processCoin);
            sendCoinChangeBroadcast();
            DialogManager.coinAlert(GameActivity.this,
                    "+" + processCoin);
            playUntilEnd = false;
        }
    }

    /**
     * A null word means the engine has nothing left. The current word then stays on screen and
     * only a toast is shown.
     */
    private void onNext() {
        String nextWord = gameEngine.nextWord();
        if (nextWord != null) {
            replaceWord(nextWord);
        } else {
            Toast.makeText(this, getString(R.string.out_of_word), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each word gets a new fragment that replaces the old one. The field always points to the
     * newest fragment, so the show calls reach the visible word.
     */
    private void replaceWord(String word) {
        wordFragment = WordFragment.newInstance(word);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.container, wordFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onWordFragmentBackClick() {
        onBackPressed();
    }

    /**
     * The score-screen buttons only record the choice. showAd decides whether an ad runs before
     * it.
     */
    @Override
    public void onPlayAgainClick() {
        nextAction = ScoreFragment.Action.PLAY_AGAIN;
        showAd();
    }

    @Override
    public void onMainMenuClick() {
        nextAction = ScoreFragment.Action.MAIN_MENU;
        showAd();
    }

    @Override
    public void onShareClick() {
        nextAction = ScoreFragment.Action.SHARE;
        showAd();
    }

    private void setupAd() {
        if (!leprechaunService.isAdsRemoved()) {
            interstitialManager.loadAd();
        }
    }

    /**
     * If ads are removed or none has loaded, the action runs at once. Otherwise it runs from the
     * listener's onAdDismissed.
     */
    private void showAd() {

        if (!leprechaunService.isAdsRemoved() && interstitialManager.isAdLoaded()) {
            interstitialManager.showAd();
        } else {
            doNextAction();
        }
    }

    private void doNextAction() {

        // SHARE keeps this screen open and MAIN_MENU closes it. PLAY_AGAIN launches a new
        // GameActivity with the same deck before finishing this one, so the next round starts with
        // a new engine and new timers. A null nextAction does nothing.
        if (nextAction == ScoreFragment.Action.SHARE) {
            scoreFragment.share();
        } else if (nextAction == ScoreFragment.Action.MAIN_MENU) {
            finish();
        } else if (nextAction == ScoreFragment.Action.PLAY_AGAIN) {
            start(this, deck);
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        // Before the first tilt, a tap on either button acts as the starting NEUTRAL. During play,
        // a tap stands in for a tilt, followed 500 ms later by a return to neutral.
        if (tilt == null) {
            responseToTiltChange(BaseTiltDetector.Tilt.NEUTRAL);
        } else if (gameEngine.getState() == GameEngine.State.PLAYING && !alreadyClicked) {
            // Blocks further taps until the reset, so each tap scores one word and advances once.
            alreadyClicked = true;

            switch (view.getId()) {
                case R.id.btn_skip:
                    responseToTiltChange(BaseTiltDetector.Tilt.UP);
                    break;
                case R.id.btn_next:
                    responseToTiltChange(BaseTiltDetector.Tilt.DOWN);
                    break;
            }


            // After 500 ms the simulated NEUTRAL shows the next word, like tilting back to level,
            // and taps are accepted again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseToTiltChange(BaseTiltDetector.Tilt.NEUTRAL);
                            alreadyClicked = false;
                        }
                    });
                }
            }, 500);

        }
    }
}
