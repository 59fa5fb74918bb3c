/*
 * Robolectric tests of the coin store, each opening it as a player does: the app is launched, the
 * main screen's coin counter is tapped, and the intent that tap started builds StoreActivity.
 * Prices and the unpaid outcome come from BillingClient, which ends every purchase flow unpaid,
 * while paid and pending outcomes are fed straight into StoreViewModel.proceedTransactions.
 * Results are read from the Koin repositories, the latest dialog and view visibility, each polled
 * with waitUntil. The sign-in tests hand the store's result back to the main activity and follow
 * MainViewModel.signingIn.
 */
package com.melberio.chayen.ui.store

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.signedInBefore
import com.melberio.chayen.repository.app.TransactionRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.ui.main.MainActivity
import com.melberio.chayen.ui.main.MainViewModel
import com.melberio.chayen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import vc.siriventures.global.model.Transaction
import vc.siriventures.gms.InAppSKU

class StoreActivityTest : AppTest() {
    private val koin get() = GlobalContext.get()
    private lateinit var main: MainActivity

    private lateinit var opened: android.content.Intent

    /**
     * Signs out only after a stored country check and a recorded Google account, so signOut comes
     * after the main screen's own sign-in; the coin click is then taken as the next started
     * activity and set up as the store.
     */
    private fun store(signedOut: Boolean = false): StoreActivity {
        main = launchAppAs(countryId = 1) as MainActivity
        if (signedOut) {
            // Once the main screen has signed in and stored the country's decks, the player signs out.
            koin.get<UserRepository>().getUser().await { it?.countryCheck != null }
            waitUntil { GoogleSignIn.getLastSignedInAccount(main) != null }
            GoogleSignIn.getClient(main, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut()
        }
        main.findViewById<View>(R.id.layoutCoin).performClick()
        opened = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(StoreActivity::class.java, opened).setup().get()
    }

    /**
     * Returns the StoreViewModel already kept in the store's ViewModelStore, creating one only if
     * none is there.
     */
    private val StoreActivity.viewModel get() = ViewModelProvider(this)[StoreViewModel::class.java]

    /** The product rows in their order: reward video, 200, 500, 1200, 3000 coins, ads removal. */
    private fun StoreActivity.row(index: Int) = findViewById<ViewGroup>(R.id.container).getChildAt(index)

    private fun coins() = koin.get<UserRepository>().getUser().await()!!.coins

    private fun alert() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textCoin)?.text?.toString()

    @Test
    fun theStoreListsTheBillingPricesAndAnUnpaidPurchaseAddsNothing() {
        val store = store()
        // Row 1 is 200 coins, listed at 490000 micros and formatted as $0.49, and row 2 shows
        // $0.99 from 990000; every row reuses the textPrice3000 and buttonBuy3000Coin ids.
        waitUntil { store.row(1).findViewById<TextView>(R.id.textPrice3000).text.toString() == "$0.49" }
        assertEquals(View.VISIBLE, store.row(5).visibility)
        assertEquals("$0.99", store.row(2).findViewById<TextView>(R.id.textPrice3000).text.toString())

        store.row(1).findViewById<View>(R.id.buttonBuy3000Coin).performClick()
        // BillingClient logs under the Billing tag when it ends the flow unpaid, so the balance is
        // read only after the flow was launched and ended.
        waitUntil { ShadowLog.getLogsForTag("Billing").any { it.msg.endsWith("ended unpaid") } }
        assertEquals(0, coins())
    }

    @Test
    fun completedPurchasesAddCoinsOrRemoveAds() {
        val store = store()
        val paid = System.currentTimeMillis()
        // Marked PURCHASED here, since BillingClient never reports a paid purchase; this drives
        // the store's completion path directly.
        store.viewModel.proceedTransactions(listOf(
            Transaction("t1", InAppSKU.ID_IAP_500_COINS, paid, Transaction.TRANSACTION_PURCHASED),
            Transaction("t2", InAppSKU.ID_IAP_ADS_REMOVAL, paid, Transaction.TRANSACTION_PURCHASED)
        ))
        waitUntil { coins() == 500 && alert() == "+500" }
        waitUntil(8000) { koin.get<UserRepository>().getUser().await()!!.isAdsRemoved }
        waitUntil { alert() == store.getString(R.string.ads_have_been_removed) }
    }

    @Test
    fun aPendingPurchaseIsKeptAndShownUntilDismissed() {
        val store = store()
        store.viewModel.proceedTransactions(listOf(Transaction("t3", InAppSKU.ID_IAP_200_COINS, 1L, Transaction.TRANSACTION_PENDING)))
        val indicator = store.findViewById<View>(R.id.progressPendingTransaction)
        waitUntil { indicator.visibility == View.VISIBLE }
        assertEquals(listOf("t3"), koin.get<TransactionRepository>().getPendingTransaction().await()!!.map { it.id })
        assertEquals(0, coins())
        // The main activity stays under the store, so its pending alert, checked through the
        // parent of layoutPendingTransactionAlert, must appear too.
        val mainAlert = main.findViewById<View>(R.id.layoutPendingTransactionAlert).parent as View
        waitUntil { mainAlert.visibility == View.VISIBLE }

        store.findViewById<View>(R.id.btnDismissPendingTransaction).performClick()
        // One dismissal in the store hides both the store's indicator and the main screen's alert.
        waitUntil { indicator.visibility == View.GONE && mainAlert.visibility == View.GONE }
    }

    @Test
    fun theRewardVideoAddsFortyCoins() {
        val store = store()
        // Row 0 is the reward video, whose button also has the id buttonBuy3000Coin; it is worth
        // 40 coins, shown as +40.
        store.row(0).findViewById<View>(R.id.buttonBuy3000Coin).performClick()
        waitUntil { coins() == 40 && alert() == "+40" }
    }

    /** A signed-out player taps the store's sign-in button, which closes the store for the main screen to sign in. */
    private fun tapSignInInTheStore(): StoreActivity {
        val store = store(signedOut = true)
        waitUntil { store.findViewById<View>(R.id.unAuthLayout).visibility == View.VISIBLE }
        store.findViewById<View>(R.id.sigInButton).performClick()
        return store
    }

    private val signingIn get() = ViewModelProvider(main)[MainViewModel::class.java].signingIn

    @Test
    fun signingInFromTheStoreClosesItAndTheMainScreenSignsInAgain() {
        val store = tapSignInInTheStore()
        assertTrue(store.isFinishing)
        val result = shadowOf(store).resultIntent
        // Tapping sign-in must finish the store with RESULT_OK and RETRY_SIGN_IN true; comparing
        // them as one pair shows both on a failure.
        assertEquals(Activity.RESULT_OK to true, shadowOf(store).resultCode to result.getBooleanExtra(StoreActivity.RETRY_SIGN_IN, false))
        // Delivers that result to the main activity as the answer to the coin tap's intent;
        // signingIn is true at once and returns to false when an account is recorded.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result)
        assertEquals(true, signingIn.value)
        waitUntil { signingIn.value == false && GoogleSignIn.getLastSignedInAccount(main) != null }
    }

    @Test
    fun signingInFromTheStoreWhenSignedInAgainMeanwhileHidesTheBanner() {
        val store = tapSignInInTheStore()
        // The player signs in again before the store's result reaches the main screen, which must
        // still settle signingIn back to false.
        signedInBefore()
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(store).resultIntent)
        waitUntil { signingIn.value == false }
    }
}
