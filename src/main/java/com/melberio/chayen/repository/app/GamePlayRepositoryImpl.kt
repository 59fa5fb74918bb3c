/*
 * Holds one round of a word game in memory. registerDeck sets the deck and resets state, nextWord
 * draws from a shuffled copy of the deck's words, and pass or correct record the shown word with
 * its result.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melberio.chayen.model.api.Deck

class GamePlayRepositoryImpl : GamePlayRepository {
    private val _currentWord = MutableLiveData<String?>()
    private val _scoreList = mutableListOf<Pair<String, Boolean>>()

    override var currentWord: LiveData<String?> = _currentWord
    override var scoreList: List<Pair<String, Boolean>> = _scoreList

    private var deck: Deck? = null

    private var words: MutableList<String>? = null

    override fun registerDeck(deck: Deck) {
        // The word pool is rebuilt only when the deck id changes. Registering the same deck again
        // keeps the words not yet shown.
        if (this.deck == null || this.deck?.id != deck.id) {
            this.deck = deck.copy()
            loadWords()
        }
        _currentWord.value = null
        _scoreList.clear()
    }

    override fun nextWord() {
        // Refills with a fresh shuffle once every word has been shown. A deck with no words yet
        // shows no word.
        if (words.isNullOrEmpty()) {
            loadWords()
        }
        // Example: with [a, b] left, a is shown and removed, and b stays for the next call.
        val word = words?.getOrNull(0)
        _currentWord.value = word
        words?.removeFirstOrNull()
    }

    override fun pass() {
        // Nothing is recorded while no word is shown. Calling this twice on the same word records
        // it twice.
        _currentWord.value?.let {
            _scoreList.add(Pair(it, false))
        }
    }

    override fun correct() {
        _currentWord.value?.let {
            _scoreList.add(Pair(it, true))
        }
    }

    private fun loadWords() {
        words = deck?.words?.shuffled()?.toMutableList()
    }
}
