// Stand-in for Play Billing (com.android.billingclient:billing and billing-ktx), which no
// registry here serves and whose store can't be reached: it connects, lists the products asked
// for from the store's catalogue below, and answers every purchase unpaid: the purchase flow ends
// with no purchase, restore and the purchase query find none, and nothing can be consumed or
// acknowledged.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class BillingResult(val responseCode: Int)

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var connected = false

    /**
     * Setup always reports OK on the next main-looper turn and onBillingServiceDisconnected is
     * never called, unlike the library, which binds to the Play Store's billing service and can
     * fail or disconnect.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        main.post {
            connected = true
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        connected = false
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        if (!connected) return responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        // The description repeats the title, unlike the library, where the store supplies its own;
        // the answer also comes at once on the calling thread rather than later on the main
        // thread.
        val details = params.skus.mapNotNull { sku -> CATALOGUE[sku]?.let { SkuDetails(sku, it.first, it.first, it.second) } }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details.toMutableList())
    }

    /** The purchase screen opens and is left without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Log.i("Billing", "Purchase flow for ${params.skuDetails.sku} ended unpaid")
        main.post { listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, responseListener: PurchasesResponseListener) =
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), mutableListOf())

    fun queryPurchaseHistoryAsync(skuType: String, responseListener: PurchaseHistoryResponseListener) {
        main.post { responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), mutableListOf()) }
    }

    fun consumeAsync(params: ConsumeParams, responseListener: ConsumeResponseListener) =
        responseListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) =
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))

    private fun result(code: Int) = BillingResult(code)

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        // Builds without a listener or enablePendingPurchases, unlike the library, whose build
        // throws IllegalArgumentException when either is missing.
        fun build() = BillingClient(listener)
    }

    companion object {
        /** The store's products: id to title and price in micros of US dollars. */
        private val CATALOGUE = mapOf(
            "com.melberio.chayen.iap.coin200" to ("200 coins" to 490_000L),
            "com.melberio.chayen.iap.coin500" to ("500 coins" to 990_000L),
            "com.melberio.chayen.iap.coin1200" to ("1200 coins" to 1_990_000L),
            "com.melberio.chayen.iap.coin3000" to ("3000 coins" to 4_990_000L),
            "com.melberio.chayen.iap.adsremoval" to ("Ads removal" to 990_000L),
            "android.test.purchased" to ("Test product" to 0L)
        )

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class SkuDetails internal constructor(val sku: String, val title: String, val description: String, val priceAmountMicros: Long) {
    val priceCurrencyCode = "USD"
    /**
     * Always dollars with two decimals in US format, 490000 micros giving $0.49, unlike the
     * library, which returns the price the store formatted for the user's currency.
     */
    val price: String get() = "$" + String.format(java.util.Locale.US, "%.2f", priceAmountMicros / 1_000_000.0)
}

class Purchase(
    val originalJson: String,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val isAcknowledged: Boolean
) {
    val skus: ArrayList<String> get() = ArrayList(products)

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class PurchaseHistoryRecord(val originalJson: String)

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus = emptyList<String>()
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private lateinit var skuDetails: SkuDetails

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var type = BillingClient.SkuType.INAPP

        fun setProductType(type: String) = apply { this.type = type }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: MutableList<PurchaseHistoryRecord>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
