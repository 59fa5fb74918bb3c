/*
 * Product id constants for in-app purchases: a test id, four coin packs and ads removal, plus
 * nonConsumableSKU holding only the ads-removal id.
 */
package vc.siriventures.gms

object InAppSKU {
    const val ID_IAP_TEST = "android.test.purchased"

    const val ID_IAP_200_COINS = "com.melberio.chayen.iap.coin200"
    const val ID_IAP_500_COINS = "com.melberio.chayen.iap.coin500"
    const val ID_IAP_1200_COINS = "com.melberio.chayen.iap.coin1200"
    const val ID_IAP_3000_COINS = "com.melberio.chayen.iap.coin3000"
    const val ID_IAP_ADS_REMOVAL = "com.melberio.chayen.iap.adsremoval"

    val nonConsumableSKU = listOf(ID_IAP_ADS_REMOVAL)
}
