package com.melberio.chayen.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.melberio.chayen.model.game.User

/**
 * The table holds the one user of the device. Each change to the progress that a save carries
 * (coins, owned decks, ads removed) raises the save's version, so that a sync sends it on rather
 * than taking it for a conflict with the cloud's save of the same version.
 */
@Dao
interface UserDao {
    /** Creates the user unless one is stored already. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUser(user: User)

    /** Writes the user, inserting it when no row has its id yet. */
    @Upsert
    suspend fun upsertUser(user: User)

    /** A null user changes nothing. */
    suspend fun updateUser(user: User?) {
        user?.let { upsertUser(it) }
    }

    @Query("SELECT * FROM user LIMIT 1")
    fun getUser(): LiveData<User?>

    @Query("SELECT time FROM user LIMIT 1")
    fun getPlayTime(): LiveData<Int>

    @Query("SELECT countryId FROM user LIMIT 1")
    fun getCountryId(): LiveData<Int?>

    @Query("SELECT coins FROM user LIMIT 1")
    fun getCoins(): LiveData<Int?>

    @Query("UPDATE user SET coins = coins + :coins, version = version + 1")
    suspend fun addCoins(coins: Int)

    @Query("UPDATE user SET coins = coins - :coins, version = version + 1")
    suspend fun removeCoins(coins: Int)

    @Query("UPDATE user SET ownedDecks = :decksJson, version = version + 1")
    suspend fun updateOwnedDeck(decksJson: String)

    @Query("UPDATE user SET ownedDecks = :decksJson, coins = coins - :removeCoins, version = version + 1")
    suspend fun updateOwnedDeckAndRemoveCoins(decksJson: String, removeCoins: Int)

    @Query("UPDATE user SET isAdsRemoved = 1, version = version + 1")
    suspend fun saveAdRemoved()

    @Query("SELECT isAdsRemoved FROM user LIMIT 1")
    suspend fun isAdsRemoved(): Boolean

    @Query("UPDATE user SET countryId = :countryId")
    suspend fun updateCountryId(countryId: Int?)

    /**
     * Writes only a changed check: an unchanged row stays untouched, so the user is not emitted
     * again (each emission of the user fetches the country's decks, which answer with the check).
     */
    @Query("UPDATE user SET countryCheck = :countryCheck WHERE countryCheck IS NOT :countryCheck")
    suspend fun updateCountryCheck(countryCheck: String)

    @Query("UPDATE user SET time = :time")
    suspend fun savePlayTime(time: Int)

    @Query("UPDATE user SET isEnableController = :isEnabled")
    suspend fun enableController(isEnabled: Int)

    @Query("SELECT isEnableController FROM user LIMIT 1")
    suspend fun isEnableController(): Boolean
}
