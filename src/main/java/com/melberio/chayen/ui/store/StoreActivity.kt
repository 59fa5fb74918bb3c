/*
 * Runs the coin store screen, sending a "Coin View" screen view on each resume. It binds the
 * layout to StoreViewModel, connects the in-app purchase store in onCreate, re-queries purchases
 * on every resume and disconnects in onDestroy. Store callbacks push connection state and
 * transactions into the view model, and observers turn its LiveData into UI: saving progress,
 * loading state, coin and ad-removal alerts, and the pending-transaction indicator. Each user
 * emission is serialized with Gson and passed to syncSaveGame. The sign-in button finishes with
 * RESULT_OK and a RETRY_SIGN_IN extra so the caller can retry sign-in.
 */
package com.melberio.chayen.ui.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.google.gson.Gson
import com.melberio.chayen.R
import com.melberio.chayen.databinding.ActivityStoreBinding
import com.melberio.chayen.model.common.Status
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.util.coinAlert

import kotlinx.coroutines.launch

import vc.siriventures.global.exception.UnAuthorizeException

class StoreActivity : BaseActivity() {
    private val viewModel: StoreViewModel by viewModel()
    private lateinit var binding: ActivityStoreBinding
    // The first user emission on open is not a save, so no saving indicator is shown for it
    private var justOpenedStore = true

    companion object {
        /**
         * Request code passed to startActivityForResult in start, so the caller can recognize this
         * screen's result and read RETRY_SIGN_IN.
         */
        const val CODE = 123
        const val RETRY_SIGN_IN = "RETRY_SIGN_IN"

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, StoreActivity::class.java), CODE)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The callbacks are, in order: connected, transactions to process, and failure. Connection
        // flags use postValue and the failure Toast goes through a main-looper Handler, so both
        // work even if a callback arrives off the main thread.
        viewModel.iapRepository.connectStore(this, {
            viewModel.isConnected.postValue(true)
        }, {
            viewModel.proceedTransactions(it)
        }, {
            viewModel.isConnected.postValue(false)
            Handler(Looper.getMainLooper())
                .post {
                    Toast.makeText(this, it?.message ?: it?.localizedMessage
                    ?: getString(R.string.default_error), Toast.LENGTH_LONG)
                        .show()
                }

        })

        binding.buttonClose.setOnClickListener {
            onBackPressed()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        binding.btnDismissPendingTransaction.setOnClickListener {
            viewModel.deleteAllPendingTransactions()
        }

        binding.sigInButton.setOnClickListener {
            val intent = Intent()
            intent.putExtra(RETRY_SIGN_IN, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        viewModel.rewardAdRepository.init(this)

        attachObserver()

    }

    override fun onResume() {
        super.onResume()
        sendScreenView("Coin View")
        // Launched in lifecycleScope, so the query is cancelled with the activity. It runs on
        // every resume, which picks up purchases that finished while the screen was in the
        // background.
        lifecycleScope.launch {
            viewModel.iapRepository.queryPurchases()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the purchase repository also sees activity results.
        viewModel.iapRepository.onActivityResult(requestCode, resultCode, data)
    }

    private fun attachObserver() {
        viewModel.user.observe(this) {
            if (!justOpenedStore)
                binding.progressSaving.visibility = View.VISIBLE
            justOpenedStore = false
            // The whole user object is saved as JSON on each emission. On success the saving
            // indicator hides and isUnAuth is cleared.
            viewModel.authRepository.syncSaveGame(this, Gson().toJson(it), {
                binding.progressSaving.visibility = View.GONE
                viewModel.isUnAuth.value = false
            }, {
                // Only UnAuthorizeException sets isUnAuth. Any other error shows a short Toast and
                // hides the saving indicator.
                if (it is UnAuthorizeException) {
                    viewModel.isUnAuth.value = true
                } else {
                    Toast.makeText(this, it.message ?: it.localizedMessage
                    ?: getString(R.string.default_error), Toast.LENGTH_SHORT)
                        .show()
                    binding.progressSaving.visibility = View.GONE
                }
            })
        }
        viewModel.iapItems.observe(this) {
            when (it?.status) {
                // ERROR is handled like LOADING, so a failed product query keeps the loading state
                // on and shows no error.
                Status.ERROR, Status.LOADING -> {
                    viewModel.isLoading.value = true
                }
                Status.SUCCESS -> {
                    viewModel.isLoading.value = false
                    // Products are mapped only on SUCCESS with non-null data. A null status does
                    // nothing.
                    it.data?.let {
                        viewModel.mapProduct(it)
                    }
                }
                null -> {}
            }
        }

        viewModel.coinUpdate.observe(this) {
            // The coin amount is shown with a plus prefix, so 50 is shown as "+50".
            coinAlert(this, "+$it")
        }

        viewModel.adRemoved.observe(this) {
            // A false emission shows nothing.
            if (it) {
                coinAlert(
                    this,
                    getString(R.string.ads_have_been_removed),
                    AppCompatResources.getDrawable(this, R.drawable.ic_ad)
                )
            }
        }

        viewModel.eventTransactionPending.observe(this) {
            Toast.makeText(
                this,
                getString(R.string.transaction_pending),
                Toast.LENGTH_SHORT
            ).show()
        }

        viewModel.pendingTransactions.observe(this) {
            // Visible whenever at least one pending transaction remains. The dismiss button clears
            // them all through deleteAllPendingTransactions.
            binding.progressPendingTransaction.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

    }

    override fun onDestroy() {
        // Pairs the connectStore call made in onCreate with a disconnect before the activity is
        // torn down.
        viewModel.iapRepository.disconnectStore()
        super.onDestroy()
    }
}
