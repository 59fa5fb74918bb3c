// Stand-in for Play Billing's Kotlin extensions (billing-ktx); see BillingClient.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Plain class here, unlike billing-ktx's data class, so it has no equals, copy or destructuring;
 * the same holds for PurchasesResult.
 */
class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = suspendCoroutine { continuation ->
    querySkuDetailsAsync(params) { result, list -> continuation.resume(SkuDetailsResult(result, list)) }
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult = suspendCoroutine { continuation ->
    queryPurchasesAsync(params) { result, list -> continuation.resume(PurchasesResult(result, list)) }
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = suspendCoroutine { continuation ->
    acknowledgePurchase(params) { result -> continuation.resume(result) }
}
