/*
 * Serves deck lists, category titles and keyword search results to the deck screen. searchedDecks
 * queries the deck repository again each time searchKeyword changes and drops the previous query's
 * source.
 */
package com.melberio.chayen.ui.deck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.melberio.chayen.common.SingleLiveEvent
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.CategoryRepository
import com.melberio.chayen.repository.app.DeckRepository

class DeckViewModel(
    val deckRepository: DeckRepository,
    val categoryRepository: CategoryRepository
) : ViewModel() {

    val searchKeyword = MutableLiveData<String>()

    val searchedDecks: LiveData<List<Deck>> = searchKeyword.switchMap {
        deckRepository.searchDeck(it)
    }

    fun getCategory(categoryId: Int): LiveData<Category> {
        // Each category emission is passed on through a new SingleLiveEvent created for that
        // emission.
        return categoryRepository.getCategory(categoryId).switchMap {
            SingleLiveEvent<Category>().apply {
                invoke(it)
            }
        }
    }

    fun getDecks(categoryId: Int?): LiveData<List<Deck>> {
        // With a category, keeps the decks whose categoryIds hold it, so a null list excludes the
        // deck, and orders them by weight; for example, ids [2,5] pass for category 5. Without a
        // category, the list passes through unsorted.
        return deckRepository.getDecks().map {
            if (categoryId != null) {
                it.filter {
                    it.categoryIds?.contains(categoryId) == true
                }.sortedBy { it.weight }
            } else {
                it
            }
        }
    }
}
