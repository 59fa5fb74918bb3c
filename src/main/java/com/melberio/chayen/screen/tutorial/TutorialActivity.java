/*
 * Tutorial screen that shows five animated pages in a pager with a dot indicator. Opening it marks
 * the tutorial as seen. The adapter, registered as a page listener, relabels the start button.
 * Each tap on the button advances one page until the last, where the tap broadcasts the
 * tutorial-end action that closes the settings screen, finishes this screen and schedules an
 * achievement.
 */
package com.melberio.chayen.screen.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.BaseActivity;

/**
 * Tutorial
 */
public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "TutorialActivity";
    @Bind(R.id.popups_container)
    FrameLayout popupsContainer;
    TutorialPagerAdapter tutorialPagerAdapter;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.button_start)
    Button buttonStart;

    /**
     * Show tutorial
     *
     * @param context context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TutorialActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);

        // The tutorial is marked seen on open, not on completion, so leaving early still counts as
        // tutored.
        GameSettings.getInstance().setTutored(true);
        GameSettings.saveInstance();

        tutorialPagerAdapter = new TutorialPagerAdapter(this, buttonStart);
        // A limit of 3 keeps up to three pages on each side alive, so from page 0 pages 0 to 3
        // stay inflated and only page 4 is destroyed and its GIF recycled.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tutorialPagerAdapter);
        viewPager.addOnPageChangeListener(tutorialPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        indicator.setFillColor(Color.BLACK);
        indicator.setPageColor(Color.WHITE);
        indicator.setStrokeColor(Color.BLACK);
        indicator.setViewPager(viewPager);
        sendScreenView("Tutorial View");
    }


    @OnClick(R.id.button_start)
    void onStartClick() {
        // Index 4 is the last of the adapter's five pages, the same index at which the adapter
        // switches the label to play.
        if (viewPager.getCurrentItem() == 4) {
            Intent intent = new Intent("ACTION_TUTORIAL_ENDED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
            PlayGameAchievements.schedule(R.string.achievement_chayen_master);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
