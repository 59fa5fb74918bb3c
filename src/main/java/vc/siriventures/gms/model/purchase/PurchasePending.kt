/*
 * Pending purchase state that carries only its integer status code, with no billing result.
 */
package vc.siriventures.gms.model.purchase

data class PurchasePending(override val status: Int): PurchaseState
