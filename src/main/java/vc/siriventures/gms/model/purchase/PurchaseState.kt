/*
 * Sealed purchase outcome whose implementations share an integer status, letting exhaustive
 * when-expressions cover every case.
 */
package vc.siriventures.gms.model.purchase

sealed interface PurchaseState {
    val status: Int
}
