/*
 * Keeps the player's coin balance, owned decks and ad-removal flag in the SaveGame singleton,
 * reached through one lazily created instance. buy checks affordability, deducts the deck's price
 * and records the deck id. When coins are short, it returns false and changes nothing.
 */
package com.melberio.chayen.service

import com.melberio.chayen.model.SaveGame
import com.melberio.chayen.model.api.Deck

class LeprechaunService private constructor() {
    val coin: Int
        get() = SaveGame.getInstance().coins

    fun addCoin(coin: Int) {
        SaveGame.getInstance().coins = coin + this.coin
    }

    fun affordable(deck: Deck): Boolean {
        // A deck costing exactly the current balance counts as affordable.
        return deck.coin <= coin
    }

    fun buy(deck: Deck): Boolean {
        if (affordable(deck)) {
            // For example, 250 coins and a 200-coin deck leave 50.
            SaveGame.getInstance().coins = coin - deck.coin
            val ownedDecks = SaveGame.getInstance().ownedDecks
            ownedDecks.add(deck.id)
            // The modified list is assigned back to ownedDecks rather than relying on the in-place
            // add alone.
            SaveGame.getInstance().ownedDecks = ownedDecks
            return true
        }
        return false
    }

    fun isOwned(deckId: String): Boolean {
        return SaveGame.getInstance().ownedDecks.contains(deckId)
    }

    fun isOwned(deck: Deck): Boolean {
        return SaveGame.getInstance().ownedDecks.contains(deck.id)
    }

    var isAdsRemoved: Boolean
        get() = SaveGame.getInstance().isAdsRemoved
        set(adsRemoved) {
            SaveGame.getInstance().isAdsRemoved = adsRemoved
        }

    companion object {
        @JvmStatic
        val instance by lazy { LeprechaunService() }
        const val COIN_1200 = 1200
        const val COIN_300 = 300
        const val COIN_200 = 200
        const val COIN_500 = 500
        const val COIN_3000 = 3000
        const val COIN_PER_VIDEO = 40
        const val COIN_PER_ROUND = 10
    }
}
