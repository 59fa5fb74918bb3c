/*
 * Holds the main screen's state from the repositories and merges imported saves into the stored
 * user. deckCat is rebuilt by switchMap on each user emission, so a user without a countryId gets
 * an absent source instead of a repository call. updateUserSave parses a JSON save, keeps some
 * local fields, then writes the result on viewModelScope.
 */
package com.melberio.chayen.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.melberio.chayen.model.api.CountryData
import com.melberio.chayen.model.api.PendingTransaction
import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.model.game.User
import com.melberio.chayen.repository.app.HomeRepository
import com.melberio.chayen.repository.app.TransactionRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import com.melberio.chayen.util.AbsentLiveData

import kotlinx.coroutines.launch

class MainViewModel(
  val apiRepository: HomeRepository,
  val userRepository: UserRepository,
  val authRepository: AuthRepository,
  val transactionRepository: TransactionRepository
) : ViewModel() {
  val user = userRepository.getUser()
  val signingIn = MutableLiveData<Boolean>()

  val pendingTransactions: LiveData<List<PendingTransaction>> =
    transactionRepository.getPendingTransaction()

  val deckCat: LiveData<Resource<CountryData>> =
    user.switchMap {
      when {
        // A null user also lands here, because the safe call makes countryId null.
        it?.countryId == null -> {
          AbsentLiveData.create()
        }
        else -> apiRepository.getDeckCat(
          countryId = it.countryId!!,
          countryCheck = it.countryCheck
        )
      }
    }

  fun createNewUser() {
    viewModelScope.launch {
      userRepository.initUser(username = "guest")
    }
  }

  fun updateUserSave(save: String?) {
    if (save != null) {
      try {
        // Any parse error, or any exception thrown before the launch, is caught below, so a
        // malformed save leaves the stored user unchanged.
        val user = Gson().fromJson(save, User::class.java)

        // Keep the local identity, country and play time over the imported save
        val current = this.user.value
        // With no current user, id falls back to 0 and the imported save keeps its own countryId.
        user.id = current?.id ?: 0
        user.countryId = current?.countryId ?: user.countryId
        // countryCheck always comes from the current user, so with no current user it becomes null
        // instead of the imported value.
        user.countryCheck = current?.countryCheck
        current?.gameSettings?.let { gameSettings -> user.gameSettings?.let { it.time = gameSettings.time } }

        viewModelScope.launch {
          userRepository.updateUser(user!!)
        }
      } catch (e: Exception) { }
    }
  }
}
