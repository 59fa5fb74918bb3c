/*
 * Wraps the in-app billing client so the app can connect, load product details, start purchases
 * and turn completed, pending or restored purchases into Transaction lists for one callback.
 * connect must run first: it stores the activity and the onPurchased callback, builds the client
 * with a purchase listener and starts the connection. querySkuDetails fills the cached SkuDetails
 * that buy looks up, so buy only works for products already loaded. New purchases from the
 * listener and from queryPurchases pass through the same handlers: the ads-removal SKU is
 * acknowledged and every other SKU is consumed, and restore reports past non-consumable purchases
 * through the same callback.
 */
package vc.siriventures.gms

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vc.siriventures.global.model.Product
import vc.siriventures.global.model.Transaction
import vc.siriventures.gms.model.SKUPurchaseHistory
import vc.siriventures.gms.model.purchase.PurchasePending
import vc.siriventures.gms.model.purchase.PurchaseState
import vc.siriventures.gms.model.purchase.PurchaseSuccess

class BillingService {
    /**
     * Set in connect and cleared in disconnect; buy checks it to decide whether a purchase flow
     * can start.
     */
    private var activity: Activity? = null
    private var billingClient: BillingClient? = null
    /**
     * Kept from connect so that restore and queryPurchases report through the same callback as
     * live purchase updates.
     */
    private var onPurchased: ((List<Transaction>) -> Unit)? = null
    /**
     * Cache filled by querySkuDetails; buy searches it by SKU, so a product absent here cannot be
     * bought.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    /**
     * Builds a new client on each call, replacing the previous client and callbacks. onSuccess and
     * onFail fire later, from the connection listener.
     */
    fun connect(
        activity: Activity,
        onSuccess: () -> Unit,
        onPurchased: (List<Transaction>) -> Unit,
        onFail: (Throwable?) -> Unit
    ) {
        this.activity = activity
        this.onPurchased = onPurchased
        billingClient = BillingClient
            .newBuilder(activity)
            .setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
                if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK) && purchases != null) {
                    // The purchase handlers suspend, so they need a coroutine scope; the
                    // activity's lifecycleScope supplies it, and only AppCompatActivity has one,
                    // so other activities get no purchase updates here.
                    if (activity is AppCompatActivity)
                        activity.lifecycleScope.launch {
                            onPurchased.invoke(
                                purchases.mapNotNull { purchase ->
                                    val skuList = purchase.skus

                                    // The ads-removal SKU is acknowledged; all other SKUs are consumed.
                                    val state =
                                        if (skuList.first() == InAppSKU.ID_IAP_ADS_REMOVAL)
                                            handleNonConsumablePurchase(purchase)
                                        else
                                            handleConsumablePurchase(purchase)

                                    // Each purchase becomes one Transaction keyed by its token, or
                                    // null. mapNotNull drops the nulls, so onPurchased receives
                                    // only purchased and pending items, possibly an empty list.
                                    if (state is PurchaseSuccess)
                                        Transaction(
                                            id = purchase.purchaseToken,
                                            productId = skuList.first(),
                                            purchaseTimeStamp = purchase.purchaseTime,
                                            status = Transaction.TRANSACTION_PURCHASED,
                                        )
                                    else if (state is PurchasePending)
                                        Transaction(
                                            id = purchase.purchaseToken,
                                            productId = skuList.first(),
                                            purchaseTimeStamp = purchase.purchaseTime,
                                            status = Transaction.TRANSACTION_PENDING,
                                        )
                                    else {
                                        // Called once for each purchase in the batch that neither
                                        // succeeded nor is pending, including an ads-removal
                                        // purchase that is pending or already acknowledged,
                                        // because that handler returns null for both.
                                        onFail.invoke(
                                            IllegalStateException("Your purchase could not be completed, you will receive a refund in 3 days.")
                                        )
                                        null
                                    }
                                }
                            )
                        }
                }
            }
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous. Only an OK setup result calls onSuccess; any other setup
        // code invokes neither callback.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onSuccess.invoke()
                }
            }

            // Passing null lets callers tell a lost connection apart from a failed purchase, which
            // passes an exception.
            override fun onBillingServiceDisconnected() {
                onFail.invoke(null)
            }
        })
    }

    /**
     * Returns null when the query fails or no client exists, otherwise one Product per returned
     * SkuDetails. On success it also replaces the cache that buy depends on.
     */
    suspend fun querySkuDetails(skuList: List<String>): List<Product>? {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        val productList =
            withContext(Dispatchers.IO) {
                // With no client the result is null, so the check below fails and null is
                // returned.
                val skuDetailsResult = billingClient?.querySkuDetails(params.build())

                if (skuDetailsResult?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK)
                    return@withContext null

                skuDetailsList = skuDetailsResult.skuDetailsList

                // price is the micros amount divided by 100000 with integer division, e.g. 1990000
                // micros gives 19.
                skuDetailsResult.skuDetailsList?.map { details ->
                    Product(
                        id = details.sku,
                        title = details.title,
                        description = details.description,
                        displayPrice = details.price,
                        price = (details.priceAmountMicros / 100000).toInt(),
                        currency = details.priceCurrencyCode
                    )
                }
            }
        return productList
    }

    /**
     * Only starts the purchase flow; the purchase result arrives through the listener installed in
     * connect, not through this method's callbacks.
     */
    fun buy(
        productId: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        if (activity != null) {
            // Fails with NullPointerException when querySkuDetails has not loaded this productId,
            // either because it was never called or because the SKU was not in its list.
            val skuDetails = skuDetailsList?.firstOrNull { it.sku == productId }
            if (skuDetails == null) {
                onError.invoke(NullPointerException())
                return
            }
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            billingClient?.launchBillingFlow(activity!!, billingFlowParams)
        } else {
            // Reached after disconnect or before connect, when no activity is held.
            onError.invoke(UninitializedPropertyAccessException("Please relaunch the app again"))
        }
    }

    /**
     * Does nothing before connect. Otherwise it reads the INAPP purchase history, parses each
     * record's JSON with Gson and skips records that fail to parse.
     */
    fun restore() {
        if (billingClient == null)
            return
        billingClient!!.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP)
        { _, purchasesHistory ->
            val historyData = purchasesHistory?.mapNotNull {
                try {
                    Gson().fromJson(it.originalJson, SKUPurchaseHistory::class.java)
                } catch (e: Exception) {
                    null
                }
            }

            // Keeps only SKUs listed as non-consumable; an empty or null result calls no callback.
            // All kept entries are reported as purchased.
            historyData?.filter { data -> InAppSKU.nonConsumableSKU.contains(data.productId) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { data ->
                    onPurchased?.invoke(data.map {
                        // Missing fields become an empty string or 0 so that every Transaction is
                        // built even from partial history records.
                        Transaction(
                            id = it.purchaseToken ?: "",
                            productId = it.productId ?: "",
                            purchaseTimeStamp = it.purchaseTime ?: 0,
                            status = Transaction.TRANSACTION_PURCHASED,
                        )
                    })
                }
        }
    }

    /**
     * Looks up purchases the store still holds, such as those completed while the app was closed,
     * and processes them like live updates.
     */
    suspend fun queryPurchases() {
        if (billingClient == null)
            return

        val purchasesResult = billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()
        )

        if (purchasesResult?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK)
            return

        val purchases = purchasesResult.purchasesList
        // An empty list, or a failed query handled above, returns without calling onPurchased.
        if (purchases.isEmpty())
            return

        // Same classification as the purchase listener, except failed items are dropped silently
        // instead of reported to onFail.
        val transactions =
            purchases.mapNotNull { purchase ->
                val skuList = purchase.products

                val state =
                    if (skuList.first() == InAppSKU.ID_IAP_ADS_REMOVAL)
                        handleNonConsumablePurchase(purchase)
                    else handleConsumablePurchase(purchase)

                if (state is PurchaseSuccess)
                    Transaction(
                        id = purchase.purchaseToken,
                        productId = skuList.first(),
                        purchaseTimeStamp = purchase.purchaseTime,
                        status = Transaction.TRANSACTION_PURCHASED,
                    )
                else if (state is PurchasePending)
                    Transaction(
                        id = purchase.purchaseToken,
                        productId = skuList.first(),
                        purchaseTimeStamp = purchase.purchaseTime,
                        status = Transaction.TRANSACTION_PENDING,
                    )
                else null
            }
        // onPurchased runs only when at least one purchase succeeded or is pending.
        if (transactions.isNotEmpty())
            onPurchased?.invoke(transactions)
    }

    /**
     * A pending purchase is reported as PurchasePending and is not consumed yet. Otherwise the
     * purchase token is consumed, and the result is PurchaseSuccess on OK and null on any other
     * response.
     */
    private suspend fun handleConsumablePurchase(purchase: Purchase) =
        suspendCoroutine<PurchaseState?> { continuation ->
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                continuation.resume(PurchasePending(Purchase.PurchaseState.PENDING))
            } else {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient?.consumeAsync(
                    consumeParams,
                    object : ConsumeResponseListener {
                        override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
                            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                                continuation.resume(null)
                            else
                                continuation.resume(
                                    PurchaseSuccess(Purchase.PurchaseState.PURCHASED, billingResult)
                                )
                        }
                    })
            }
        }

    /**
     * Returns null for any purchase that is not in the PURCHASED state or is already acknowledged,
     * so callers treat it as a failure.
     */
    private suspend fun handleNonConsumablePurchase(purchase: Purchase): PurchaseState? {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged)
            return null

        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)

        return withContext(Dispatchers.IO) {
            val acknowledgePurchaseResult = billingClient?.acknowledgePurchase(
                acknowledgePurchaseParams.build()
            )
            // Null only when there is no client to call; otherwise the acknowledge result is
            // wrapped in PurchaseSuccess.
            acknowledgePurchaseResult?.let {
                PurchaseSuccess(Purchase.PurchaseState.PURCHASED, acknowledgePurchaseResult)
            }
        }
    }

    /**
     * Clearing activity makes buy report the relaunch error afterwards. The client object, cached
     * details and onPurchased stay in place until the next connect replaces them.
     */
    fun disconnect() {
        activity = null
        billingClient?.endConnection()
    }
}
