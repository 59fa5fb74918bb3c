/*
 * Save-game contract: id, versionCode and both country fields are writable; every other property
 * is read-only.
 */
package vc.siriventures.global.model

interface SaveGame {
    val username: String?
    var countryId: Int?
    var countryCheck: String?
    val activeTimes: Int
    var id: Int
    var versionCode: Int

    val coins: Int
    val ownedDecks: List<String>
    val adsRemoved: Boolean
    val likeRewarded: Boolean
}
