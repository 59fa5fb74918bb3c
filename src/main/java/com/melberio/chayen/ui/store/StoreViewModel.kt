/*
 * Backs a store screen by exposing user, coin and product LiveData, starting purchases and reward
 * videos, and turning billing transactions into coin grants, ad removal or stored pending records.
 * Products are requested only after isConnected becomes true, and mapProduct sorts a product list
 * into one LiveData slot per known item. A transaction goes through proceedTransaction, which
 * either clears its pending record and applies the reward or saves it as pending. Side effects run
 * in viewModelScope coroutines, so they are cancelled when the ViewModel is cleared.
 */
package com.melberio.chayen.ui.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.melberio.chayen.common.SingleLiveEvent
import com.melberio.chayen.model.api.PendingTransaction
import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.model.game.User
import com.melberio.chayen.repository.app.TransactionRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AnalyticsRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import com.melberio.chayen.repository.plugin.IAPRepository
import com.melberio.chayen.repository.plugin.RewardAdRepository
import com.melberio.chayen.service.LeprechaunService
import com.melberio.chayen.util.AbsentLiveData
import com.melberio.chayen.util.SoundEffect

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import vc.siriventures.global.model.Product
import vc.siriventures.global.model.Transaction

class StoreViewModel(
    val iapRepository: IAPRepository,
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val soundEffect: SoundEffect,
    val rewardAdRepository: RewardAdRepository,
    val analyticsRepository: AnalyticsRepository,
    val transactionRepository: TransactionRepository
) : ViewModel() {

    val user: LiveData<User?> = userRepository.getUser()
    val isConnected = MutableLiveData<Boolean>()
    val isUnAuth = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Starts as true, so the restore button is shown until something sets it otherwise.
     */
    val shouldShowRestoreButton = MutableLiveData<Boolean>().apply { value = true }
    val pendingTransactions: LiveData<List<PendingTransaction>> = transactionRepository.getPendingTransaction()

    /**
     * Receives the message posted when a reward video fails.
     */
    val onError = SingleLiveEvent<String>()

    /**
     * Each change of isConnected swaps the source: true requests products again, and false
     * switches to AbsentLiveData, so the earlier product list is no longer forwarded.
     */
    val iapItems: LiveData<Resource<List<Product>>> = isConnected.switchMap { isConnected ->
        return@switchMap if (isConnected) iapRepository.getIAPProducts()
        else AbsentLiveData.create()
    }

    val coins: LiveData<Int?> = userRepository.getCoins()
    val coinUpdate = SingleLiveEvent<Int>()
    val adRemoved = SingleLiveEvent<Boolean>()
    val eventTransactionPending = SingleLiveEvent<Int>()


    val item200Coins = MutableLiveData<Product>()
    val item500Coins = MutableLiveData<Product>()
    val item1200Coins = MutableLiveData<Product>()
    val item3000Coins = MutableLiveData<Product>()
    val itemAdsRemoval = MutableLiveData<Product>()


    /**
     * IDs with no branch, including ID_IAP_TEST, are skipped. postValue lets this run off the main
     * thread, but two posts to one slot before the main thread runs keep only the last.
     */
    fun mapProduct(products: List<Product>) {
        products.forEach {
            when (it.id) {
                iapRepository.ID_IAP_200_COINS -> item200Coins.postValue(it)
                iapRepository.ID_IAP_500_COINS -> item500Coins.postValue(it)
                iapRepository.ID_IAP_1200_COINS -> item1200Coins.postValue(it)
                iapRepository.ID_IAP_3000_COINS -> item3000Coins.postValue(it)
                iapRepository.ID_IAP_ADS_REMOVAL -> itemAdsRemoval.postValue(it)
                iapRepository.ID_IAP_TEST -> {
                }
            }
        }
    }

    fun buy(product: Product) {
        analyticsRepository.sendEvent("Coin", "Attempt", product.title, null)
        iapRepository.buyIAPProduct(product.id)
    }

    fun restore() {
        iapRepository.restore()
    }

    /**
     * The "Bought" event is sent for every transaction, pending or not, before the status is
     * checked.
     */
    fun proceedTransaction(transaction: Transaction) {
        analyticsRepository.sendEvent("Coin", "Bought", transaction.productId, null)

        // A completed purchase grants the item; a pending one is kept until it completes.
        when (transaction.status) {
            Transaction.TRANSACTION_PURCHASED -> {
                // Removes any record saved while this purchase was pending, so it is not left in
                // pendingTransactions once it is granted.
                deletePendingTransaction(transaction.id)
                when (transaction.productId) {
                    // For example, a purchased 500-coin product adds LeprechaunService.COIN_500
                    // through updateCoins.
                    iapRepository.ID_IAP_200_COINS -> updateCoins(LeprechaunService.COIN_200)

                    iapRepository.ID_IAP_500_COINS -> updateCoins(LeprechaunService.COIN_500)

                    iapRepository.ID_IAP_1200_COINS -> updateCoins(LeprechaunService.COIN_1200)

                    iapRepository.ID_IAP_3000_COINS -> updateCoins(LeprechaunService.COIN_3000)

                    iapRepository.ID_IAP_ADS_REMOVAL -> removeAd()

                    iapRepository.ID_IAP_TEST -> {
                    }
                }
            }

            // Statuses other than purchased and pending get only the analytics event.
            Transaction.TRANSACTION_PENDING -> {
                insertPendingTransaction(transaction)
                // The posted 1 only serves as a signal that a purchase is waiting.
                eventTransactionPending.postValue(1)
            }
        }
    }


    /**
     * A null list returns at once. The 2100 ms delay follows each item, so three transactions
     * start at 0, 2.1 and 4.2 seconds. Only the start of each item is spaced; its own coroutines
     * run on their own.
     */
    fun proceedTransactions(transactions: List<Transaction>?) = viewModelScope.launch {
        if (transactions == null) return@launch
        transactions.forEach { transaction: Transaction ->
            proceedTransaction(transaction)
            delay(2100)
        }
    }

    fun showRewardVideo() {
        analyticsRepository.sendEvent("Coin", "Attempt", "Watch Video", null)
        // Set directly, so this must run on the main thread; the callbacks use postValue because
        // they may run on other threads.
        isLoading.value = true
        rewardAdRepository.show(onFinished = {
            isLoading.postValue(false)
            updateCoins(LeprechaunService.COIN_PER_VIDEO)
        }, onFailed = {
            isLoading.postValue(false)
            onError.invoke("Failed to load video")
        })
    }


    /**
     * The sound and coinUpdate fire before addCoins, so the screen reacts before the new total is
     * saved.
     */
    private fun updateCoins(coins: Int) = viewModelScope.launch {
        soundEffect.playCash()
        coinUpdate.invoke(coins)
        userRepository.addCoins(coins)
    }

    private fun removeAd() {
        viewModelScope.launch {
            soundEffect.playCorrect()
            adRemoved.postValue(true)
            userRepository.saveAdRemoved()
        }
    }

    /**
     * Wraps the single transaction in a one-item list, the form the repository's insert accepts.
     */
    private fun insertPendingTransaction(transaction: Transaction) = viewModelScope.launch {
        val transactions = listOf(PendingTransaction(transaction.id, transaction.productId, transaction.purchaseTimeStamp,
            transaction.status))
        transactionRepository.insertPendingTransaction(transactions)
    }

    private fun deletePendingTransaction(transactionId: String) = viewModelScope.launch {
        transactionRepository.deletePendingTransaction(listOf(transactionId))
    }

    /**
     * Clears every stored pending record, whatever its product or status.
     */
    fun deleteAllPendingTransactions() = viewModelScope.launch {
        transactionRepository.deleteAll()
    }

    fun robbery() {}
}
