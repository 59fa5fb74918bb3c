/*
 * Contract for the in-app purchase store. Implementations expose product IDs as properties and
 * connect to the store with separate callbacks for readiness, purchases and errors. They publish
 * the product catalogue as LiveData wrapped in Resource, so callers can follow its loading state.
 * Buying, restoring and disconnecting are fire-and-forget calls, while queryPurchases suspends.
 */
package com.melberio.chayen.repository.plugin

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData

import com.melberio.chayen.model.common.Resource

import vc.siriventures.global.model.Product
import vc.siriventures.global.model.Transaction

interface IAPRepository {
    val ID_IAP_200_COINS: String
    val ID_IAP_500_COINS: String
    val ID_IAP_1200_COINS: String
    val ID_IAP_3000_COINS: String
    val ID_IAP_ADS_REMOVAL: String
    val ID_IAP_TEST: String

    fun connectStore(
        activity: Activity,
        onSuccess: () -> Unit,
        onPurchased: (purchases: List<Transaction>?) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun disconnectStore()
    fun getIAPProducts(): LiveData<Resource<List<Product>>>
    fun buyIAPProduct(productId: String)
    fun restore()
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    suspend fun queryPurchases()
}
