/*
 * Backs UserRepository with the database's user DAO. Reads return whatever the DAO returns, and
 * writes are suspend calls. Owned-deck lists are converted to JSON with ListStringConverters
 * before they are stored. isOwnedDeck derives its answer from the same user stream that getUser
 * exposes.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.db.ListStringConverters
import com.melberio.chayen.model.game.Settings
import com.melberio.chayen.model.game.User

class UserRepositoryImpl(val db: AppDatabase) : UserRepository {

    private val DEFAULT_USERNAME = "anonymous"

    override fun getUser() = db.userDao().getUser()
    override fun getPlayTime() = db.userDao().getPlayTime()
    override fun getCountryId() = db.userDao().getCountryId()
    override fun getCoins() = db.userDao().getCoins()

    override suspend fun addCoins(coins: Int) = db.userDao().addCoins(coins)
    override suspend fun removeCoins(coins: Int) = db.userDao().removeCoins(coins)
    override suspend fun updateOwnedDeck(decks: List<String>) {
        // If the converter returns null, nothing is written and the call still completes normally.
        ListStringConverters().listToJson(decks)?.let { db.userDao().updateOwnedDeck(it) }
    }

    /**
     * The JSON deck list and the coin amount go to a single DAO call, so a null JSON result skips
     * the whole update, coin removal included.
     */
    override suspend fun updateOwnedDeckAndRemoveCoins(decks: List<String>, removeCoins: Int) {
        ListStringConverters().listToJson(decks)
            ?.let { db.userDao().updateOwnedDeckAndRemoveCoins(it, removeCoins) }
    }

    override suspend fun saveAdRemoved() = db.userDao().saveAdRemoved()

    override suspend fun initUser(username: String?, countryId: Int?) =
        db.userDao().insertUser(
            User().apply {
                this.username = username ?: DEFAULT_USERNAME
                this.countryId = countryId
                this.settings = Settings(60)
            }
        )

    override suspend fun updateUser(user: User?) = db.userDao().updateUser(user)
    override suspend fun updateCountryId(countryId: Int?) = db.userDao().updateCountryId(countryId)

    /**
     * A missing user or a null owned-deck list maps to false rather than null.
     */
    override fun isOwnedDeck(deckId: String): LiveData<Boolean> =
        getUser().map { it?.ownedDecks?.contains(deckId) ?: false }

    override suspend fun savePlayTime(time: Int) = db.userDao().savePlayTime(time)
    /**
     * The DAO takes the flag as 1 or 0 rather than as a Boolean.
     */
    override suspend fun enableController(isEnabled: Boolean) =
        db.userDao().enableController(if (isEnabled) 1 else 0)

    override suspend fun isEnableController(): Boolean = db.userDao().isEnableController()
    override suspend fun isAdsRemoved(): Boolean = db.userDao().isAdsRemoved()
}
