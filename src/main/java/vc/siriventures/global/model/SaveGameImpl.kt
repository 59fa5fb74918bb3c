/*
 * Concrete SaveGame whose hash() leaves out id, username, activeTimes and country; e.g. 200 coins,
 * decks [a], false, true, version 3 gives "200[a]falsetrue3".
 */
package vc.siriventures.global.model

class SaveGameImpl(
    override var id: Int,
    override val username: String?,
    override val activeTimes: Int,
    override var countryId: Int?,
    override var countryCheck: String?,
    override val coins: Int,
    override val ownedDecks: List<String>,
    override val adsRemoved: Boolean,
    override val likeRewarded: Boolean,
    override var versionCode: Int
) : SaveGame {
    // Concatenates the progress fields into a single comparable string.
    fun hash(): String = "$coins$ownedDecks$adsRemoved$likeRewarded$versionCode"
}
