/*
 * Loads the words of a deck, answering from the local store first and then from the network, so
 * the callback can fire twice for one enqueue. The deck passed in is filled in place with the
 * fetched words and check value and saved locally.
 */
package com.melberio.chayen.service.network;

import android.content.Context;

import com.melberio.chayen.model.Deck;
import com.melberio.chayen.util.Local;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DeckCall extends ChayenCall<Deck> {


    private static final String TAG = "DeckCall";

    private Deck hollowDeck;

    public DeckCall(WebService web, Deck hollowDeck, Context context) {
        super(web, context);
        this.hollowDeck = hollowDeck;
    }

    @Override
    public void enqueue(final Callback<Deck> callback) {
        final Deck cachedDeck = Local.getDeck(hollowDeck.getId());
        // A stored deck counts as usable here only when it has words; the fallbacks below use it
        // whenever it exists, even with no words.
        if (cachedDeck != null && cachedDeck.getWords() != null && !cachedDeck.getWords().isEmpty()) {
            callback.onResponse(Response.success(cachedDeck), null);
        }

        Callback<Deck> deckCallback = new Callback<Deck>() {
            @Override
            public void onResponse(Response<Deck> response, Retrofit retrofit) {
                if (!isCancel()) {
                    Deck networkDeck = response.body();
                    if (networkDeck != null) {
                        // Only words and check are copied from the response; the rest of the
                        // caller's deck object is kept.
                        hollowDeck.setWords(networkDeck.getWords());
                        hollowDeck.setCheck(networkDeck.getCheck());
                        Local.setDeck(hollowDeck);
                        callback.onResponse(Response.success(hollowDeck), retrofit);
                    } else {
                        callback.onResponse(Response.success(cachedDeck), null);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isCancel()) {
                    if (cachedDeck != null) {
                        callback.onResponse(Response.success(cachedDeck), null);
                    } else {
                        callback.onFailure(t);
                    }

                }
            }
        };

        // The stored check is sent as the k query value; with no stored deck it is null and
        // Retrofit leaves the parameter out.
        String check = cachedDeck == null ? null : cachedDeck.getCheck();
        web.getWords(hollowDeck.getId(), check).enqueue(deckCallback);

    }
}
