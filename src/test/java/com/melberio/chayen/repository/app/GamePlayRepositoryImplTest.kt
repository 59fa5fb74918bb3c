/*
 * Drives GamePlayRepositoryImpl directly, without views. registerDeck loads a word list, nextWord
 * publishes a word through currentWord, and correct and pass append the current word paired with
 * true or false to scoreList. The tests pin how words are drawn, that nothing is recorded before a
 * word is shown, and what registering a deck again keeps or clears.
 */
package com.melberio.chayen.repository.app

import com.melberio.chayen.AppTest
import com.melberio.chayen.model.api.Deck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GamePlayRepositoryImplTest : AppTest() {
    private val repository = GamePlayRepositoryImpl()
    private val words = listOf("cat", "dog", "bird")

    /**
     * Each draw advances first and then reads the word; the !! fails the test if nextWord left no
     * word.
     */
    private fun shownWords(count: Int) = (1..count).map {
        repository.nextWord()
        repository.currentWord.value!!
    }

    @Test
    fun nextWordShowsEveryWordOnceThenRefillsWithANewShuffle() {
        repository.registerDeck(Deck(id = "1", words = words))
        assertNull(repository.currentWord.value)

        // Sorting ignores the draw order, so this checks only that three draws cover each word
        // exactly once; the second batch shows the pool refills after it empties.
        assertEquals(words.sorted(), shownWords(3).sorted())
        assertEquals(words.sorted(), shownWords(3).sorted())
    }

    @Test
    fun passAndCorrectRecordTheCurrentWord() {
        repository.registerDeck(Deck(id = "1", words = words))
        repository.correct()
        // correct before any nextWord has no current word to record, so the list stays empty.
        assertEquals(emptyList<Pair<String, Boolean>>(), repository.scoreList)

        val first = shownWords(1).single()
        repository.correct()
        val second = shownWords(1).single()
        repository.pass()
        assertEquals(listOf(first to true, second to false), repository.scoreList)
    }

    @Test
    fun registeringTheSameDeckKeepsTheRemainingWordsAndClearsTheScores() {
        repository.registerDeck(Deck(id = "1", words = words))
        val first = shownWords(1).single()
        repository.correct()

        // The same deck id keeps the two words not yet drawn but drops the shown word and the
        // scores.
        repository.registerDeck(Deck(id = "1", words = words))
        assertNull(repository.currentWord.value)
        assertEquals(emptyList<Pair<String, Boolean>>(), repository.scoreList)
        assertEquals((words - first).sorted(), shownWords(2).sorted())

        repository.registerDeck(Deck(id = "2", words = listOf("sun")))
        // A one-word deck refills after every draw, so "sun" comes back each time.
        assertEquals(listOf("sun", "sun"), shownWords(2))
    }

    @Test
    fun aDeckWhoseWordsAreNotFetchedYetShowsNoWord() {
        // An empty word list leaves currentWord null instead of throwing.
        repository.registerDeck(Deck(id = "1", words = emptyList()))
        repository.nextWord()
        assertNull(repository.currentWord.value)
    }
}
