/*
 * Checks two model rules: a Deck created without a creation date reports a fixed fallback date,
 * and PopularData.comparator ranks by count, highest first.
 */
package com.melberio.chayen.model

import com.google.gson.Gson
import com.melberio.chayen.AppTest
import com.melberio.chayen.model.api.Deck
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat

class ModelTest : AppTest() {
    @Test
    fun aDeckWithoutACreationDateDatesFromTheFallback() {
        // The pattern has no zone, so the expected value is midnight in the JVM's default zone.
        val fallback = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse("2015-01-01T00:00:00.000")
        assertEquals(fallback, Deck(id = "1").dateCreated)
    }

    @Test
    fun popularEntriesSortByCountHighestFirstAndEqualCountsCompareEqual() {
        val popular = Gson().fromJson("""[{"deckId":"a","count":3},{"deckId":"b","count":7},{"deckId":"c","count":3}]""", PopularData::class.java)
        // Entries a and c both have count 3 and compare as 0; sortedWith is stable, so after b (7)
        // they keep their input order.
        assertEquals(0, PopularData.comparator.compare(popular[0], popular[2]))
        assertEquals(listOf("b", "a", "c"), popular.sortedWith(PopularData.comparator).map { it.deckId })
    }
}
