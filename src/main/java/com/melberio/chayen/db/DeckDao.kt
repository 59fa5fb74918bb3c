/*
 * Room access to the deck table: bulk insert with replace, LiveData reads of all decks, one deck
 * or a name search, an update of one deck's words and check, and deletion of every deck.
 */
package com.melberio.chayen.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melberio.chayen.model.api.Deck

@Dao
interface DeckDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDecks(decks: List<Deck>)

    @Query("SELECT * FROM deck")
    fun getDecks(): LiveData<List<Deck>>

    @Query("SELECT * FROM deck WHERE id = :deckId")
    fun getDeck(deckId: String): LiveData<Deck>

    /** pattern is a LIKE pattern, wildcards included. */
    @Query("SELECT * FROM deck WHERE name LIKE :pattern")
    fun searchDeck(pattern: String): LiveData<List<Deck>>

    /**
     * check is quoted because CHECK is an SQL keyword. This method is not suspend, so it blocks
     * its caller; Room rejects it on the main thread, because the builder in AppDatabase does not
     * allow main-thread queries.
     */
    @Query("UPDATE deck SET words = :wordsJson, `check` = :check WHERE id = :deckId")
    fun updateDeckWord(deckId: String, wordsJson: String?, check: String?)

    @Query("DELETE FROM deck")
    suspend fun deleteAll()
}
