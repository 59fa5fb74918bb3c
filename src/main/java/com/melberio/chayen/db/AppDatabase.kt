/*
 * Room database over five tables: countries, categories, decks, the user and pending purchases.
 * Each DAO comes from the single instance that getDatabase builds on its first call and returns on
 * every later call. List columns are stored through ListStringConverters.
 */
package com.melberio.chayen.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.api.PendingTransaction
import com.melberio.chayen.model.game.User

@Database(
    entities = [Country::class, Category::class, Deck::class, User::class, PendingTransaction::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(ListStringConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun categoryDao(): CategoryDao
    abstract fun deckDao(): DeckDao
    abstract fun userDao(): UserDao
    abstract fun pendingTransactionDao(): PendingTransactionDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** One database per process. */
        fun getDatabase(context: Context): AppDatabase {
            // The @Volatile read lets callers skip the lock once the instance exists. The second
            // read inside the lock stops two threads that both saw null from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                // Uses the application context so that the instance holds no activity. The data
                // lives in the file chayen.db.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "chayen.db")
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
