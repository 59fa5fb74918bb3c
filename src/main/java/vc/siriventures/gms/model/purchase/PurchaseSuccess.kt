/*
 * Successful purchase state that pairs its status code with the Play Billing BillingResult.
 */
package vc.siriventures.gms.model.purchase

import com.android.billingclient.api.BillingResult

data class PurchaseSuccess(
    override val status: Int,
    val billingResult: BillingResult,
): PurchaseState
