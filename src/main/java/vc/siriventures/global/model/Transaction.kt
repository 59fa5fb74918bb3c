package vc.siriventures.global.model

/**
 * status is nullable; when null it matches none of the TRANSACTION_ constants below.
 */
data class Transaction(
    val id: String,
    val productId: String,
    val purchaseTimeStamp: Long,
    val status: Int? = null
) {
    companion object {
        const val TRANSACTION_PURCHASED = 0 // transaction has been completed.
        const val TRANSACTION_ERROR = -1    // transaction has been completed with error.
        const val TRANSACTION_PENDING = 1   // transaction has been created, but the purchase process is incomplete.
    }
}
