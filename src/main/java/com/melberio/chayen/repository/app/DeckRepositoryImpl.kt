/*
 * Serves decks from the local database through the deck DAO and refreshes a deck's words through
 * ApiService. fetchDeckWords builds a NetworkBoundResource whose overrides supply the local query,
 * the network call and the save step. Its LiveData carries the Resource status to callers.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.common.ApiResponse
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.db.ListStringConverters
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.repository.NetworkBoundResource
import com.melberio.chayen.service.network.ApiService

class DeckRepositoryImpl(
    val appExecutors: AppExecutors,
    val db: AppDatabase,
    val apiService: ApiService
) : DeckRepository {

    private val deckDao = db.deckDao()

    override fun getDecks(): LiveData<List<Deck>> {
        return deckDao.getDecks()
    }

    override fun getDeck(deckId: String): LiveData<Deck> {
        return deckDao.getDeck(deckId)
    }

    override fun fetchDeckWords(
        deckId: String,
        deckCheck: String?
    ): LiveData<Resource<Deck>> {
        return object : NetworkBoundResource<Deck, Deck>(appExecutors) {
            /**
             * Always asks for a network fetch, whatever is stored locally.
             */
            override fun shouldFetch(data: Deck?): Boolean {
                return true
            }

            override fun saveCallResult(item: Deck) {
                // The write goes to the disk IO executor instead of the calling thread. The word
                // list is stored as JSON text together with the check value returned by the
                // server.
                appExecutors.diskIO().execute {
                    deckDao.updateDeckWord(
                        deckId,
                        ListStringConverters().listToJson(item.words),
                        item.check
                    )
                }
            }

            override fun loadFromDb(): LiveData<Deck> {
                return deckDao.getDeck(deckId)
            }

            override fun createCall(): LiveData<ApiResponse<Deck>> {
                // deckCheck is passed to the service as given and may be null.
                return apiService.getWords(deckId, deckCheck)
            }
        }.asLiveData()
    }

    override fun searchDeck(key: String): LiveData<List<Deck>> {
        // Wrap the key in SQL LIKE wildcards to match anywhere in the name
        return deckDao.searchDeck("%$key%")
    }

    override suspend fun deleteAll() {
        deckDao.deleteAll()
    }
}
