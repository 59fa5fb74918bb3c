/*
 * Shows the result of a round. The result pairs and the deck arrive as JSON strings in the
 * fragment arguments, are decoded in onCreate, and are rendered in onCreateView as a list and a
 * correct-count label. The hosting activity must implement ScoreFragmentListener: onAttach casts
 * it, and the three button handlers only forward to it. share switches the layout into a share
 * look, waits 200 ms, writes a snapshot of the root view to a PNG in the cache directory, offers
 * it through a chooser, and then restores the normal layout. onCreate also reports a screen view
 * and an event carrying the percentage correct.
 */
package com.melberio.chayen.screen.gameplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melberio.chayen.R;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.screen.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ScoreFragment extends BaseFragment {
    public enum Action {
        PLAY_AGAIN,
        SHARE,
        MAIN_MENU
    }

    private static final String TAG = "ScoreFragment";
    private static final String EXTRA_SCORE = "EXTRA_SCORE";
    private static final String EXTRA_DECK = "EXTRA_DECK";


    @Bind(R.id.recycler_score)
    RecyclerView recycler;
    @Bind(R.id.text_score)
    TextView textScore;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.linear_button_bar)
    LinearLayout linearButtonBar;
    @Bind(R.id.text_deck_name)
    TextView textDeckName;
    @Bind(R.id.linear_share)
    LinearLayout linearShare;

    /**
     * Each pair's second value is true when that item counted as correct; getScoreString and
     * percentage both count on it.
     */
    private ArrayList<Pair<String, Boolean>> score;
    private ScoreFragmentListener listener;
    private Deck deck;

    /**
     * Both values are stored as Gson JSON strings so they fit in a plain Bundle. onCreate reads
     * them back under the same two keys.
     */
    public static ScoreFragment newInstance(Deck deck, ArrayList<Pair<String, Boolean>> score) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString(EXTRA_SCORE, gson.toJson(score));
        args.putString(EXTRA_DECK, gson.toJson(deck));
        fragment.setArguments(args);
        return fragment;
    }

    public ScoreFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement
        // ScoreFragmentListener.
        listener = (ScoreFragmentListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(EXTRA_SCORE);
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
            // Gson can rebuild the Pair entries.
            score = gson.fromJson(json, new TypeToken<ArrayList<Pair<String, Boolean>>>(){}.getType());
            json = getArguments().getString(EXTRA_DECK);
            deck = gson.fromJson(json, Deck.class);
        }

        sendScreenView("Score View");
        // percentage is sent as the event value. For example, 3 correct out of 4 sends 75.
        sendEvent("Deck", "Score", deck.getName(), (long)percentage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_score, container, false);
        // Must come before recycler and textScore are used, because those fields stay null until
        // bind fills them.
        ButterKnife.bind(this, view);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new ScoreAdapter(score, getActivity().getLayoutInflater()));

        textScore.setText(getScoreString());

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity so a detached fragment does not hold on to it.
        listener = null;
    }

    @OnClick(R.id.button_play_again)
    void onPlayAgainClick() {
        listener.onPlayAgainClick();
    }

    @OnClick(R.id.button_main_menu)
    void onMainMenuClick() {
        listener.onMainMenuClick();
    }

    @OnClick(R.id.button_share)
    void onShareClick() {
        listener.onShareClick();
    }

    /**
     * Counts the pairs whose second value is true and wraps the count in dashes. For example, 3
     * correct gives "- 3 -".
     */
    private String getScoreString() {
        int numCorrect = 0;

        for (Pair<String, Boolean> item : score) {
            if (item.second) {
                numCorrect++;
            }
        }

        return String.format("- %d -", numCorrect);
    }

    /**
     * Called from outside, typically after onShareClick reaches the listener. It needs the views
     * to be bound and deck to be set.
     */
    public void share() {
        shareMode();
        // The 200 ms delay gives the views changed by shareMode time to lay out and draw before
        // root is captured. The Runnable runs on the UI thread.
        textDeckName.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    root.setDrawingCacheEnabled(true);
                    // Captures root as it is currently drawn, with the share panel visible and the
                    // button bar hidden.
                    Bitmap b = root.getDrawingCache(true);

                    // The file name is fixed, so each share overwrites the previous image.
                    File imagePath = new File(getContext().getCacheDir(), "cacheImage.png");
                    FileOutputStream fos = new FileOutputStream(imagePath);
                    try {
                        b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        // Closing in finally releases the stream even when compress throws.
                        fos.close();
                    }

                    // The authority must match a FileProvider configured to serve the cache
                    // directory, or this call fails.
                    Uri contentUri = FileProvider.getUriForFile(getContext(), "com.melberio.chayen", imagePath);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_chayen));
                    shareIntent.setType("image/*");

                    getActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Failed to share", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs after both success and IOException, so the button bar always comes
                    // back.
                    normalMode();
                }

            }
        }, 200);
    }

    /**
     * INVISIBLE keeps the button bar's space, so the layout does not shift while the share panel
     * and deck name are shown.
     */
    private void shareMode() {
        textDeckName.setText(deck.getName());
        linearShare.setVisibility(View.VISIBLE);
        linearButtonBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the share panel with GONE. The deck name text set by shareMode is left in place.
     */
    private void normalMode() {
        linearButtonBar.setVisibility(View.VISIBLE);
        linearShare.setVisibility(View.GONE);
    }

    /**
     * Works in float and truncates the result. For example, 2 of 3 gives 66.67, which becomes 66.
     * An empty list gives 0/0, which is NaN, and NaN casts to 0.
     */
    private long percentage() {
        float correctCount = 0f;

        for (Pair<String, Boolean> item : score) {
            if (item.second) {
                correctCount++;
            }
        }

        return (long) (100f * correctCount / (float)score.size());
    }

    /**
     * Implemented by the hosting activity, which decides what each button does.
     */
    public interface ScoreFragmentListener {
        void onPlayAgainClick();
        void onMainMenuClick();
        void onShareClick();
    }
}
