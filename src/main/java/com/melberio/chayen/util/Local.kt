/*
 * Caches CountryData and Deck objects in Hawk storage under a fixed prefix plus the id, so country
 * 7 is stored at KEY_COUNTRY_DATA_ID_7. Readers log any Hawk failure and return null, while
 * writers let exceptions propagate.
 */
package com.melberio.chayen.util

import android.util.Log
import com.orhanobut.hawk.Hawk
import com.melberio.chayen.model.api.CountryData
import com.melberio.chayen.model.api.Deck

object Local {
    const val KEY_DECK_ID_ = "KEY_DECK_ID_"
    const val KEY_COUNTRY_DATA_ID_ = "KEY_COUNTRY_DATA_ID_"

    private val TAG = Local::class.java.simpleName

    @JvmStatic
    fun getCountryData(countryId: Int): CountryData? {
        return try {
            Hawk.get("$KEY_COUNTRY_DATA_ID_$countryId")
        } catch (ex: Exception) {
            Log.e(TAG, "getCountryData: ${ex.localizedMessage}", ex)
            null
        }
    }

    @JvmStatic
    fun setCountryData(countryId: Int, countryData: CountryData) {
        Hawk.put("$KEY_COUNTRY_DATA_ID_$countryId", countryData)
    }

    @JvmStatic
    fun getDeck(deckId: String): Deck? {
        return try {
            Hawk.get("$KEY_DECK_ID_$deckId")
        } catch (ex: Exception) {
            Log.e(TAG, "getDeck: ${ex.localizedMessage}", ex)
            null
        }
    }

    @JvmStatic
    fun setDeck(deck: Deck) {
        // The key comes from the deck's own id, so saving a deck with an existing id replaces the
        // stored one.
        Hawk.put("$KEY_DECK_ID_${deck.id}", deck)
    }
}
