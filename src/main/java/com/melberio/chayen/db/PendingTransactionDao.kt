/*
 * Room access to the pending_transaction table: a LiveData list of every row, inserts that replace
 * rows with the same id, and deletion by ids or of all rows.
 */
package com.melberio.chayen.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melberio.chayen.model.api.PendingTransaction

@Dao
interface PendingTransactionDao {
    @Query("SELECT * FROM pending_transaction")
    fun getPendingTransaction(): LiveData<List<PendingTransaction>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPendingTransaction(transactions: List<PendingTransaction>)

    /**
     * Room binds one parameter for each id in the list. Ids that match no row are ignored, and an
     * empty list deletes nothing.
     */
    @Query("DELETE FROM pending_transaction WHERE id IN (:transactionIds)")
    suspend fun deletePendingTransaction(transactionIds: List<String>)

    @Query("DELETE FROM pending_transaction")
    suspend fun deleteAll()
}
