/*
 * Implements IAPRepository over a BillingService, taking product IDs from InAppSKU and forwarding
 * store operations to the service. Each getIAPProducts call starts its own product-details fetch
 * on GlobalScope. It returns a fresh LiveData that starts in LOADING and then moves to SUCCESS or
 * ERROR. Purchase results reach callers through the onPurchased callback given to connectStore.
 */
package com.melberio.chayen.service

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.model.common.Status
import com.melberio.chayen.repository.plugin.IAPRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import vc.siriventures.global.model.Product
import vc.siriventures.global.model.Transaction
import vc.siriventures.gms.BillingService
import vc.siriventures.gms.InAppSKU

class GmsIAPRepository(
    val billingService: BillingService
): IAPRepository {

    override val ID_IAP_200_COINS: String = InAppSKU.ID_IAP_200_COINS
    override val ID_IAP_500_COINS: String = InAppSKU.ID_IAP_500_COINS
    override val ID_IAP_1200_COINS: String = InAppSKU.ID_IAP_1200_COINS
    override val ID_IAP_3000_COINS: String = InAppSKU.ID_IAP_3000_COINS
    override val ID_IAP_ADS_REMOVAL: String = InAppSKU.ID_IAP_ADS_REMOVAL
    override val ID_IAP_TEST: String = InAppSKU.ID_IAP_TEST

    /**
     * getIAPProducts queries details for all six IDs, the test ID included.
     */
    private val skuList: List<String> = listOf(
        ID_IAP_200_COINS, ID_IAP_500_COINS, ID_IAP_1200_COINS, ID_IAP_3000_COINS, ID_IAP_ADS_REMOVAL,
        ID_IAP_TEST
    )

    override fun connectStore(activity: Activity, onSuccess: () -> Unit, onPurchased: (purchases: List<Transaction>?) -> Unit, onError: (Throwable) -> Unit) {
        // The service may pass a null error, which is replaced with an IllegalStateException so
        // onError always receives a Throwable.
        billingService.connect(activity, onSuccess, onPurchased) { onError(it ?: IllegalStateException("Billing service disconnected")) }
    }

    override fun disconnectStore() {
        billingService.disconnect()
    }

    override fun getIAPProducts(): LiveData<Resource<List<Product>>> {
        val ret = MutableLiveData<Resource<List<Product>>>()
        // The value is set synchronously so observers see LOADING at once; the coroutine must use
        // postValue because it runs off the main thread.
        ret.value = Resource(Status.LOADING, null, null)
        GlobalScope.launch {
            val result = billingService.querySkuDetails(skuList)
            // A null result from querySkuDetails is reported as an ERROR with a fixed message and
            // no data.
            if(result != null)
                ret.postValue(Resource(Status.SUCCESS, result, null))
            else
                ret.postValue(Resource(Status.ERROR, null, "Couldn't fetch sku"))
        }
        return ret
    }

    override fun buyIAPProduct(productId: String) {
        billingService.buy(productId, {
            //onSuccess
        }, {
            //onFailure
        })
    }

    override fun restore() {
        billingService.restore()
    }

    override suspend fun queryPurchases() {
        billingService.queryPurchases()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }
}
