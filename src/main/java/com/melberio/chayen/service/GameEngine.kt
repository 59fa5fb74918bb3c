/*
 * Runs one round of a word game over a Deck. start reloads the deck from Local and enters PLAYING.
 * nextWord draws words and stores the latest one in currentWord. addScore records each word with
 * whether it was guessed. end writes the deck back to Local and enters END. addScore(correct)
 * relies on nextWord having set currentWord first, otherwise the !! throws.
 */
package com.melberio.chayen.service

import android.content.Context
import android.util.Log

import androidx.core.util.Pair

import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.util.Local

class GameEngine(deck: Deck?, context: Context) {

    private var deck: Deck? = deck

    enum class State {
        UNDEFINED,
        PLAYING,
        END
    }

    val scoreList = ArrayList<Pair<String, Boolean>>()
    var currentWord: String? = null
        private set
    var state: State = State.UNDEFINED
        private set

    fun addScore(word: String, correct: Boolean) {
        scoreList.add(Pair.create(word, correct))
        Log.d(TAG, "addScore: $word => $correct")
    }

    fun addScore(correct: Boolean) {
        val word = currentWord!!
        addScore(word, correct)
    }

    fun start() {
        Log.d(TAG, "start: ${this.deck?.name}")
        // Replaces the passed-in deck with the copy Local holds for the same id; throws if no deck
        // was given.
        this.deck = Local.getDeck(this.deck!!.id)
        state = State.PLAYING
    }

    fun end() {
        deck?.let { Local.setDeck(it) }
        state = State.END
    }

    val isUndefined: Boolean get() = state == State.UNDEFINED
    val isPlaying: Boolean get() = state == State.PLAYING
    val isEnded: Boolean get() = state == State.END

    /**
     * Returns the next word to play.
     * @return null if there is no next word
     */
    fun nextWord(): String? {
        deck ?: return null
        var word = deck!!.getNextWord()
        // Once as many words have been scored as the deck holds, repeats are accepted unchecked.
        // For example, a 5-word deck after 5 scores returns getNextWord's result as is. A deck
        // with null words counts as size 0, so it always takes this branch.
        if (scoreList.size >= (deck!!.words?.size ?: 0)) {
            Log.d(
                TAG,
                "nextWord: play the whole deck in one playthrough, allowing conflict"
            )
            Log.d(TAG, "nextWord: words[${deck!!.index}] => $word")
            currentWord = word
            return word
        } else {
            // skip words that were already scored in this round
            while (scoreList.contains(Pair.create(word, true)) || scoreList.contains(Pair.create(word, false))) {
                Log.d(TAG, "nextWord: $word" + "conflict, requesting next word")
                word = deck!!.getNextWord()
            }
            Log.d(TAG, "nextWord: words[${deck!!.index}] => $word")
            currentWord = word
            return word
        }
    }

    companion object {
        private const val TAG = "GameEngine"
    }
}
