/*
 * Holds one purchase record of product id, purchase time and token, each nullable and defaulting
 * to null when absent.
 */
package vc.siriventures.gms.model

data class SKUPurchaseHistory(
    val productId: String? = null,
    val purchaseTime: Long? = null,
    val purchaseToken: String? = null,
)
