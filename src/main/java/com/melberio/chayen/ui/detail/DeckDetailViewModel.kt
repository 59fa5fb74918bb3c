/*
 * Holds the state for the deck detail dialog. Setting `deckId` drives both the local deck lookup
 * and the ownership flag through switchMap. `deck` first shows the local copy, then switches to
 * the deck fetched with its words. `unlock` compares the user's coins with the price and either
 * signals the store or buys the deck. A purchase changes the stored user, and that change comes
 * back through `onSave` once the version code grows.
 */
package com.melberio.chayen.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melberio.chayen.common.SingleLiveEvent
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.model.game.User
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import com.melberio.chayen.util.SoundEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeckDetailViewModel(
    val deckRepository: DeckRepository,
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val soundEffect: SoundEffect
) : ViewModel() {
    /**
     * Holds the last version code seen. It is null until the first user arrives, so the initial
     * load never counts as a save.
     */
    private var saveVersionCode: Int? = null
    val deckId = MutableLiveData<String?>()

    val saving = MutableLiveData<Boolean>()
    val onBuyMoreCoins = SingleLiveEvent<Boolean>()

    val user: LiveData<User?> = userRepository.getUser()

    // Emits the user only when its version code grows after the first known value
    val onSave: LiveData<User?> = MediatorLiveData<User?>().apply {
        addSource(user) {
            // For example, a first user with version 3 only records 3. A later user with 4 is
            // emitted, because 4 > 3. Another 4 is not emitted. A null version code counts as 0.
            if (saveVersionCode != null && it?.versionCode ?: 0 > saveVersionCode ?: 0) {
                this.value = it
            }
            saveVersionCode = it?.versionCode
        }
    }

    private val _localDeck = deckId.switchMap {
        // A null id is looked up as the empty string.
        deckRepository.getDeck(it ?: "")
    }

    // Shows the local deck once, then follows the fetched deck words
    val deck: MediatorLiveData<Deck?> = MediatorLiveData<Deck?>().apply {
        this.addSource(_localDeck) {
            this.value = it
            // Only the first local value is used. Removing the source stops later local updates
            // from overwriting the fetched deck or starting another fetch.
            this.removeSource(_localDeck)
            // The fetch uses both the id and the check value of the local deck.
            val data = deckRepository.fetchDeckWords(it!!.id, it.check)
            this.addSource(data) { resource ->
                // A loading or failed fetch without data keeps the deck shown.
                resource.data?.let { deck ->
                    this.value = deck
                }
            }
        }
    }

    fun unlock() {
        deck.value?.let { deck ->
            val coin = deck.coin
            // Having exactly as many coins as the price counts as enough to buy.
            if (user.value?.coins!! < coin) {
                onBuyMoreCoins.invoke(true)
            } else {
                buyDeck()
            }
        }
    }

    private fun buyDeck(): Job {
        return viewModelScope.launch {
            // These values are read when the coroutine runs. If any one is missing, nothing is
            // bought and no sound plays.
            val deckId = deckId.value
            val ownedDeck = user.value?.ownedDecks
            val coin = deck.value?.coin
            if (deckId != null && ownedDeck != null && coin != null) {
                soundEffect.playCash()
                val newList = ownedDeck.toMutableList()
                // The id is appended to a copy of the list without checking for duplicates.
                newList.add(deckId)
                // This update changes the stored user, which reaches the fragment as `onSave`.
                userRepository.updateOwnedDeckAndRemoveCoins(newList, coin)
            }
        }
    }

    val isOwnedDeck: LiveData<Boolean> = deckId.switchMap {
        // A null id is checked as the empty string.
        userRepository.isOwnedDeck(it ?: "")
    }
}
