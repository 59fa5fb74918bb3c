/*
 * Declares the in-game state: the word on show, the results so far, and the calls that move
 * through a deck.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.model.api.Deck
import kotlin.Pair

interface GamePlayRepository {
    var currentWord: LiveData<String?>
    var scoreList: List<Pair<String, Boolean>>

    fun registerDeck(deck: Deck)

    fun nextWord()
    fun pass()
    fun correct()
}
