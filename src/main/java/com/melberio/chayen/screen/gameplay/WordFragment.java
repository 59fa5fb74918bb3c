/*
 * Shows one word on a card, taken from the fragment arguments. The word can be swapped for a
 * correct, pass, times-up or ready message, and the first three of these also change the card
 * background. The host context must implement OnBackClickListener, because onAttach casts it and
 * the back button forwards to it.
 */
package com.melberio.chayen.screen.gameplay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melberio.chayen.R;
import com.melberio.chayen.screen.BaseFragment;

public class WordFragment extends BaseFragment {
    @Bind(R.id.text_word)
    TextView textWord;
    @Bind(R.id.container)
    FrameLayout container;


    private OnBackClickListener onBackClickListener;
    private String word;

    private static final String EXTRA_WORD = "EXTRA_WORD";

    public static WordFragment newInstance(String word) {
        WordFragment fragment = new WordFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    public WordFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The cast throws ClassCastException when the context does not implement
            // OnBackClickListener.
            onBackClickListener = (OnBackClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(EXTRA_WORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        // Binding must come before setText, since textWord is null until this call.
        ButterKnife.bind(this, view);
        textWord.setText(word);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host so the fragment does not keep it after detaching.
        onBackClickListener = null;
    }

    @OnClick(R.id.imageButton_back)
    void onBackClick() {
        onBackClickListener.onWordFragmentBackClick();
    }

    /**
     * The isAdded guard lets callers run this after the fragment is gone. getString needs an
     * attached fragment and would throw otherwise.
     */
    public void showCorrect() {
        if (isAdded()) {
            textWord.setText(getString(R.string.correct));
            container.setBackgroundResource(R.drawable.card_correct);
        }
    }

    public void showPass() {
        if(isAdded()) {
            textWord.setText(getString(R.string.pass));
            container.setBackgroundResource(R.drawable.card_pass);
        }
    }

    public void showTimesUp() {
        if (isAdded()) {
            textWord.setText(getString(R.string.times_up));
            container.setBackgroundResource(R.drawable.card_times_up);
        }
    }

    /**
     * Uses the TextView's own resource lookup rather than the fragment's getString, and keeps
     * whatever background the last show call set.
     */
    public void showReady() {
        textWord.setText(R.string.ready);
    }

    public interface OnBackClickListener {
        void onWordFragmentBackClick();
    }
}
