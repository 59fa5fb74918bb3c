/*
 * Declares user state access: one-shot suspend reads and writes for controller and ad flags,
 * LiveData streams for the user, country id, play time, coins and deck ownership, and suspend
 * updates for coins and owned decks.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData

import com.melberio.chayen.model.game.User

interface UserRepository {
    suspend fun isEnableController(): Boolean
    suspend fun enableController(isEnabled: Boolean)
    suspend fun saveAdRemoved()
    suspend fun isAdsRemoved(): Boolean
    fun getUser(): LiveData<User?>
    fun getCountryId(): LiveData<Int?>
    /**
     * Both arguments default to null, so initUser() can be called with neither.
     */
    suspend fun initUser(username: String? = null, countryId: Int? = null)
    suspend fun updateUser(user: User?)
    suspend fun updateCountryId(countryId: Int?)
    fun getPlayTime(): LiveData<Int>
    suspend fun savePlayTime(time: Int)
    fun getCoins(): LiveData<Int?>
    /**
     * Takes the deck ids and the coin cost together, so one call both records ownership and
     * deducts coins.
     */
    suspend fun updateOwnedDeckAndRemoveCoins(decks: List<String>, removeCoins: Int)
    suspend fun removeCoins(coins: Int)
    suspend fun addCoins(coins: Int)
    suspend fun updateOwnedDeck(decks: List<String>)
    fun isOwnedDeck(deckId: String): LiveData<Boolean>
}
