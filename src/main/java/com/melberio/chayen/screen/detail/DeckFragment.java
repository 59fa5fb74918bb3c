/*
 * Shows a deck's details in a card with a button to play, unlock or get coins, chosen from
 * ownership, price and coin balance. The deck and category arrive as JSON in the arguments and are
 * parsed in onCreate. On every resume the deck's words are requested over the network if the deck
 * has none, and then the name, description, price, cover and button are filled. A local broadcast
 * of coin changes refreshes the price and button. Buying goes through LeprechaunService, then
 * plays a sound, sends a coin broadcast, unlocks an achievement and pushes a save through the host
 * activity.
 */
package com.melberio.chayen.screen.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.BaseFragment;
import com.melberio.chayen.screen.GooglePlayGameActivity;
import com.melberio.chayen.screen.gameplay.GameActivity;
import com.melberio.chayen.screen.setting.CoinActivity;
import com.melberio.chayen.service.LeprechaunService;
import com.melberio.chayen.service.advertise.NativeAdExpressManager;
import com.melberio.chayen.util.SoundEffect;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DeckFragment extends BaseFragment {
    private static final String TAG = "DeckFragment";
    private static final String EXTRA_DECK = "EXTRA_DECK";
    private static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    @Bind(R.id.image)
    ImageView image;

    @Bind(R.id.text_name)
    TextView textName;

    @Bind(R.id.text_description)
    TextView textDescription;

    @Bind(R.id.text_coin)
    TextView textCoin;

    @Bind(R.id.button_play)
    Button buttonPlay;

    @Bind(R.id.relative_container)
    RelativeLayout relativeContainer;

    @Bind(R.id.root)
    View root;

    @Bind(R.id.card)
    View card;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.advertise_view)
    FrameLayout adView;

    /**
     * Replaced by the server's copy when loadDeck succeeds, so later reads see the loaded deck.
     */
    private Deck deck;
    private Category category;
    private OnClickListener onClickListener;
    /**
     * The request of the latest loadDeck; onDestroy cancels it.
     */
    private Call<Deck> call;
    private LeprechaunService leprechaunService;
    private BroadcastReceiver coinChangedReceiver;
    /**
     * Built on the first failed load and reused for later ones.
     */
    private AlertDialog noInternetDialog;
    private SoundEffect soundEffect;

    /**
     * Deck and category are stored as Gson JSON strings. A null category becomes the JSON text
     * null, which onCreate parses back to null.
     */
    public static DeckFragment newInstance(Deck deck, Category category) {
        DeckFragment fragment = new DeckFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String deckJson = gson.toJson(deck);
        args.putString(EXTRA_DECK, deckJson);
        String categoryJson = gson.toJson(category);
        args.putString(EXTRA_CATEGORY, categoryJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String deckJson = getArguments().getString(EXTRA_DECK);
            Gson gson = new Gson();
            deck = gson.fromJson(deckJson, Deck.class);
            String categoryJson = getArguments().getString(EXTRA_CATEGORY);
            category = gson.fromJson(categoryJson, Category.class);
        }
        // Assigned before the receiver is registered, because the receiver's callback reads it.
        leprechaunService = LeprechaunService.getInstance();
        // Only price and button are refreshed, the two views that depend on the coin balance.
        coinChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                displayPrice();
                displayButton();
            }
        };
        soundEffect = SoundEffect.getCoinInstance(getContext());
        // Registered here and unregistered in onDestroy. It therefore lives as long as the
        // fragment object, not its view, and reacts to any local broadcast with the action
        // ACTION_COIN_CHANGE.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(coinChangedReceiver, new IntentFilter("ACTION_COIN_CHANGE"));
        sendScreenView("Deck Details View");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_deck, container, false);
        ButterKnife.bind(this, root);
        // When ads are not removed, the ad container is handed to a NativeAdExpressManager that is
        // not kept here. Otherwise the container is hidden and takes no space.
        if (!leprechaunService.isAdsRemoved()) {
            new NativeAdExpressManager(getContext(), adView);
        } else {
            adView.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refills price and button when the fragment comes back, for
        // example after a visit to the coin screen.
        loadDeck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(coinChangedReceiver);
    }

    @OnClick(R.id.button_play)
    void onPlayClick() {
        // For example, a free deck (coin 0) or an owned one starts GameActivity at once. An
        // unowned 50-coin deck is bought if the balance covers it; otherwise the coin screen
        // opens.
        if (isOwned() || deck.getCoin() == 0) {
            GameActivity.start(getContext(), deck);
            getFragmentManager().popBackStack();
            // The country id is the event action, and two separate events carry the deck name and
            // the deck id as labels.
            String eventName = String.valueOf(GameSettings.getInstance().getCountry().getId());
            sendEvent("CountryPlay", eventName, deck.getName(), null);
            sendEvent("CountryPlayId", eventName, deck.getId(), null);
        } else {
            if (leprechaunService.affordable(deck)) {
                // When the host wants a warning, the purchase waits for the dialog's listener;
                // otherwise it happens at once. Both paths run the same buy, onDeckBought and
                // event steps.
                if (shouldWarnNoInternet()) {
                    showNoInternetWarningDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            leprechaunService.buy(deck);
                            onDeckBought();
                            sendEvent("Deck", "Unlock", deck.getName(), null);
                        }
                    });
                } else {
                    leprechaunService.buy(deck);
                    onDeckBought();
                    sendEvent("Deck", "Unlock", deck.getName(), null);
                }
            } else {
                CoinActivity.start(getContext());
            }
        }
    }

    /**
     * Runs after leprechaunService.buy: cash sound, coin-change broadcast, achievement unlock,
     * then a save pushed through the host.
     */
    private void onDeckBought() {
        soundEffect.playCash();
        sendCoinChangeBroadcast();
        PlayGameAchievements.unlock(getActivity(), getGoogleApiClient(), R.string.achievement_gotta_unlock_em_all);
        pushSave();
    }

    /**
     * Casts the host activity, so this fragment must live in a GooglePlayGameActivity or the cast
     * throws.
     */
    private void pushSave() {
        ((GooglePlayGameActivity)getActivity()).pushSave();
    }

    /**
     * The listener runs first, so a host such as DeckDetailActivity can finish; then the back
     * stack is popped.
     */
    @OnClick({R.id.root, R.id.btn_close})
    void onRootClick() {
        if (onClickListener != null) {
            onClickListener.onClick();
        }
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.card)
    void onCardClick() {

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A deck that already has words is shown straight away. Otherwise the full deck is requested
     * and the card is hidden behind the progress bar until the answer arrives. Each resume repeats
     * the request until one succeeds, because only a success replaces deck.
     */
    private void loadDeck() {
        if (deck.getWords() == null) {
            call = chayenService.getDeck(deck);
            showLoading();
            call.enqueue(new Callback<Deck>() {
                @Override
                public void onResponse(Response<Deck> response, Retrofit retrofit) {
                    // An error answer has no body: the deck shown stays, and the dialog offers a
                    // retry.
                    if (response.body() == null) {
                        hideLoading();
                        showNoInternet();
                        return;
                    }
                    // If the returned deck carries words, the next onResume takes the fillViews
                    // branch without a request.
                    deck = response.body();
                    fillViews();
                    hideLoading();
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoading();
                    showNoInternet();
                }
            });
        } else {
            fillViews();
        }
    }

    private void fillViews() {
        // The response can arrive after the fragment is detached; then nothing is filled.
        if (!isAdded() || deck == null) {
            return;
        }
        textName.setText(deck.getName());
        textDescription.setText(deck.getDescription());
        displayPrice();
        displayCoverImage();
        displayButton();
    }

    /**
     * Free is checked before owned, so a zero-coin deck reads Free even when owned. An unowned
     * deck costing 30 shows 30.
     */
    private void displayPrice() {
        String text;
        if (deck.getCoin() == 0) {
            text = getString(R.string.free);
        } else if (leprechaunService.isOwned(deck)) {
            text = getString(R.string.purchased);
        } else {
            text = String.valueOf(deck.getCoin());
        }
        textCoin.setText(text);
    }

    /**
     * Owned or free decks get Play. Unowned decks the balance covers get Unlock, and others get
     * the get-coin label, matching the three branches of onPlayClick.
     */
    private void displayButton() {
        if (isOwned() || deck.getCoin() == 0) {
            buttonPlay.setEnabled(true);
            buttonPlay.setText(R.string.play);
        } else {
            if (leprechaunService.affordable(deck)) {
                buttonPlay.setEnabled(true);
                buttonPlay.setText(R.string.unlock);
            } else {
                buttonPlay.setText(R.string.get_coin);
            }
        }
    }

    private boolean isOwned() {
        return leprechaunService.isOwned(deck);
    }

    /**
     * Fallback order: the deck's cover, then the passed category's cover, then the service's cover
     * for the deck's first category id. If there are no ids, null is passed to Glide.
     */
    private void displayCoverImage() {
        String coverImageUrl = deck.getCoverImage();
        if (TextUtils.isEmpty(coverImageUrl)) {
            if (category != null) {
                coverImageUrl = category.getCoverImage();
            } else if (!deck.getCategoryIds().isEmpty()) {
                coverImageUrl = chayenService.getCategoryCoverImage(deck.getCategoryIds().get(0));
            } else {
                coverImageUrl = null;
            }
        }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(coverImageUrl).into(image);
    }

    private void showNoInternet() {
        // The dialog is built once and reused. Retry reruns loadDeck; cancel or back pops the back
        // stack, and the fragment manager is checked because the fragment may be detached. A
        // request that fails once the fragment has left its activity shows nothing.
        if (getActivity() == null) {
            return;
        }
        if (noInternetDialog == null) {
            noInternetDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                    .setTitle(R.string.no_internet_connection)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadDeck();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }
                    }).create();
        }
        noInternetDialog.show();
    }

    /**
     * INVISIBLE keeps the card's space in the layout while the progress bar shows.
     */
    private void showLoading() {
        relativeContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        relativeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onRootClick before the back stack is popped; DeckDetailActivity implements it to
     * finish.
     */
    interface OnClickListener {
        void onClick();
    }

    /**
     * This and the next two helpers cast the host to GooglePlayGameActivity and delegate to it.
     */
    protected GoogleApiClient getGoogleApiClient() {
        return ((GooglePlayGameActivity)getActivity()).getGoogleApiClient();
    }

    protected boolean shouldWarnNoInternet() {
        return ((GooglePlayGameActivity)getActivity()).shouldWarnNoInternet();
    }

    /**
     * The listener passed in carries the purchase, so the buy runs only if the host invokes it.
     */
    protected void showNoInternetWarningDialog(DialogInterface.OnClickListener notInterestedListener) {
        ((GooglePlayGameActivity)getActivity()).showInternetWarningDialog(notInterestedListener);
    }
}
