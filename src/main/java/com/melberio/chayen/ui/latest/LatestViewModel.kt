/*
 * Exposes the repository's decks newest first, capped at LIMIT entries, and recomputes them
 * whenever the source LiveData emits.
 */
package com.melberio.chayen.ui.latest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.DeckRepository

class LatestViewModel(
    private val deckRepository: DeckRepository
) : ViewModel() {

    val LIMIT = 50

    val decks: LiveData<List<Deck>> = deckRepository.getDecks().map { decks ->
        decks.sortedByDescending { it.createdAt }.run {
            // For example, 80 decks keep the 50 newest by createdAt, while 30 decks are all
            // returned.
            if (size < LIMIT) {
                this
            } else {
                subList(0, LIMIT)
            }
        }
    }
}
