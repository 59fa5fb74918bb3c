/*
 * Holds the state shown after a game ends: the current user, a score counted from the game-play
 * repository's result list, and a deck looked up from whatever id is posted to deckId.
 * payRewardEndGame is the only path that changes anything. It plays a cash sound, adds a fixed
 * number of coins to the user, then fires coinUpdate with that amount, all in one coroutine.
 */
package com.melberio.chayen.ui.score

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.melberio.chayen.common.SingleLiveEvent
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.game.User
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.GamePlayRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import com.melberio.chayen.repository.plugin.InterstitialAdRepository
import com.melberio.chayen.service.LeprechaunService
import com.melberio.chayen.util.SoundEffect

import kotlinx.coroutines.launch

class ScoreViewModel(
    val gamePlayRepository: GamePlayRepository,
    val userRepository: UserRepository,
    val deckRepository: DeckRepository,
    val authRepository: AuthRepository,
    val soundEffect: SoundEffect,
    val interstitialAdRepository: InterstitialAdRepository
 ) : ViewModel() {

    val user: LiveData<User?> = userRepository.getUser()

    // Number of entries marked as correct
    val score: Int = gamePlayRepository.scoreList.filter { it.second }.size

    /**
     * One-shot event carrying the number of coins just added, fired at the end of updateCoins.
     */
    val coinUpdate = SingleLiveEvent<Int>()

    val deckId = MutableLiveData<String?>()
    /**
     * Each new deckId swaps the deck source to a fresh repository lookup. A null id is passed on
     * as an empty string instead of being skipped.
     */
    val deck: LiveData<Deck> = deckId.switchMap {
        deckRepository.getDeck(it ?: "")
    }

    fun payRewardEndGame() {
        updateCoins(LeprechaunService.COIN_PER_ROUND)
    }

    /**
     * The steps run in order inside viewModelScope: the sound first, then the coin write, then
     * coinUpdate only after addCoins returns. The job is cancelled if the view model is cleared.
     */
    private fun updateCoins(coins: Int) = viewModelScope.launch {
        soundEffect.playCash()
        userRepository.addCoins(coins)
        coinUpdate(coins)
    }
}
