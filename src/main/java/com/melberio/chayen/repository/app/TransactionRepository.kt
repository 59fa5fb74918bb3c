/*
 * Declares access to pending transactions: a LiveData read of the list, plus suspend calls to
 * insert a batch, delete by id and clear all.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData

import com.melberio.chayen.model.api.PendingTransaction

interface TransactionRepository {
    fun getPendingTransaction(): LiveData<List<PendingTransaction>>
    suspend fun insertPendingTransaction(pendingTransactions: List<PendingTransaction>)
    suspend fun deletePendingTransaction(transactionIds: List<String>)
    suspend fun deleteAll()
}
