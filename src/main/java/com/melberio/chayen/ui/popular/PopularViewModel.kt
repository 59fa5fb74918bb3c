/*
 * Derives the popular list from all decks: sorted by plays in the last seven days, highest first,
 * and cut to LIMIT entries.
 */
package com.melberio.chayen.ui.popular

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.DeckRepository

class PopularViewModel(val deckRepository: DeckRepository) : ViewModel() {
    val LIMIT = 30

    val decks: LiveData<List<Deck>> = deckRepository.getDecks().map {
        val sortedList = it.sortedByDescending { it.playLastSevenDays }
        // With 45 decks the list becomes the top 30; with 12 decks all of them are kept.
        if (sortedList.size < LIMIT) {
            return@map sortedList
        } else {
            return@map sortedList.subList(0, LIMIT)
        }
    }
}
