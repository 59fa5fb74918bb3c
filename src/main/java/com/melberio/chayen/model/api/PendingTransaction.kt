package com.melberio.chayen.model.api

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A purchase that the store has started but not completed, kept until it is. */
@Entity(tableName = "pending_transaction")
data class PendingTransaction(
    @PrimaryKey val id: String,
    val productId: String,
    val purchaseTimeStamp: Long,
    val status: Int?
)
