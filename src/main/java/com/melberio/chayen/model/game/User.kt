package com.melberio.chayen.model.game

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import vc.siriventures.global.model.SaveGame

/**
 * The device's one user, stored in Room and saved to the cloud as JSON: the JSON names are those
 * of SaveGame, which the cloud save is read back as.
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey override var id: Int = 0,
    @SerializedName("username") var name: String? = null,
    override var countryId: Int? = null,
    override var countryCheck: String? = null,
    override var coins: Int = 0,
    override var ownedDecks: List<String> = emptyList(),
    @SerializedName("adsRemoved") var isAdsRemoved: Boolean = false,
    @Embedded var settings: Settings? = Settings(),
    @SerializedName("likeRewarded") var isLikeRewarded: Boolean = false,
    @SerializedName("versionCode") var version: Int = 0,
    override var activeTimes: Int = 0
) : SaveGame {
    override var username: String?
        get() = name
        set(value) {
            name = value
        }

    override var versionCode: Int
        get() = version
        set(value) {
            version = value
        }

    @get:Ignore
    override val adsRemoved: Boolean get() = isAdsRemoved

    @get:Ignore
    override val likeRewarded: Boolean get() = isLikeRewarded

    var gameSettings: Settings?
        get() = settings
        set(value) {
            settings = value
        }
}
