/*
 * Declares deck access: local reads and a name search as LiveData, a word fetch wrapped in a
 * Resource status, and a suspending delete of all decks.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.common.Resource

interface DeckRepository {
    fun getDecks(): LiveData<List<Deck>>
    fun getDeck(deckId: String): LiveData<Deck>
    fun fetchDeckWords(deckId: String, deckCheck: String?): LiveData<Resource<Deck>>
    fun searchDeck(key: String): LiveData<List<Deck>>

    suspend fun deleteAll()
}
