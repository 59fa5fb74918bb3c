/*
 * Passes each TransactionRepository call straight to PendingTransactionDao, adding no caching,
 * checks or threading of its own.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData

import com.melberio.chayen.db.PendingTransactionDao
import com.melberio.chayen.model.api.PendingTransaction

class TransactionRepositoryImpl(
    private val pendingTransactionDao: PendingTransactionDao
) : TransactionRepository {

    override fun getPendingTransaction(): LiveData<List<PendingTransaction>> {
        // The DAO's LiveData is returned unchanged, so observers see exactly what the DAO emits.
        return pendingTransactionDao.getPendingTransaction()
    }

    override suspend fun insertPendingTransaction(pendingTransactions: List<PendingTransaction>) {
        return pendingTransactionDao.insertPendingTransaction(pendingTransactions)
    }

    override suspend fun deletePendingTransaction(transactionIds: List<String>) {
        // Ids go to the DAO as one list; handling of unknown or duplicate ids rests with the DAO.
        return pendingTransactionDao.deletePendingTransaction(transactionIds)
    }

    override suspend fun deleteAll() {
        return pendingTransactionDao.deleteAll()
    }
}
