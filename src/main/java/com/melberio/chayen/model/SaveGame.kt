/*
 * Keeps the player's save data in one cached instance persisted with Hawk, and decides how local
 * and cloud copies should be reconciled. Every property setter persists the cached companion
 * instance at once. identifyConflict compares that instance with a cloud copy, and getResolution
 * maps the result to an action. getInstance must run before identifyConflict and logoutInstance,
 * because those two dereference the instance with !!.
 */
package com.melberio.chayen.model

import com.orhanobut.hawk.Hawk
import com.melberio.chayen.model.SaveGame.Conflict.EMPTY_LOCAL_NONNULL_CLOUD
import com.melberio.chayen.model.SaveGame.Conflict.EMPTY_LOCAL_NULL_CLOUD
import com.melberio.chayen.model.SaveGame.Conflict.NOT_SYNCED_LOCAL_NONNULL_CLOUD
import com.melberio.chayen.model.SaveGame.Conflict.NOT_SYNCED_LOCAL_NULL_CLOUD
import com.melberio.chayen.model.SaveGame.Conflict.SYNCED_LOCAL_NEWER_CLOUD
import com.melberio.chayen.model.SaveGame.Conflict.UP_TO_DATE
import com.melberio.chayen.model.SaveGame.Resolution.CHOOSE
import com.melberio.chayen.model.SaveGame.Resolution.NOTHING
import com.melberio.chayen.model.SaveGame.Resolution.PULL
import com.melberio.chayen.model.SaveGame.Resolution.PUSH

class SaveGame private constructor() {
    /**
     * Each setter below writes the companion's cached instance through saveInstance, not
     * necessarily this object.
     */
    var coins = 0
        set(value) {
            field = value
            saveInstance()
        }
    var ownedDecks = arrayListOf<String>()
        set(value) {
            field = value
            saveInstance()
        }
    var isAdsRemoved = false
        set(value) {
            field = value
            saveInstance()
        }
    var lastSyncTimeInMillis: Long = 0
        set(value) {
            field = value
            saveInstance()
        }
    /**
     * Building any SaveGame also loads or creates the GameSettings instance.
     */
    var gameSettings: GameSettings = GameSettings.getInstance()
        set(value) {
            field = value
            saveInstance()
        }
    var isGiddylizerRewarded = false
        set(value) {
            field = value
            saveInstance()
        }
    var isLikeRewarded = false
        set(value) {
            field = value
            saveInstance()
        }
    var versionCode = 0
        set(value) {
            field = value
            saveInstance()
        }

    /**
     * Only coins, decks and the ads flag count, so a save holding only reward flags or a sync time
     * is still empty.
     */
    fun isEmpty() = coins == 0 && ownedDecks.isEmpty() && !isAdsRemoved

    enum class Conflict {
        EMPTY_LOCAL_NULL_CLOUD,
        EMPTY_LOCAL_NONNULL_CLOUD,
        NOT_SYNCED_LOCAL_NULL_CLOUD,
        NOT_SYNCED_LOCAL_NONNULL_CLOUD,
        SYNCED_LOCAL_NEWER_CLOUD,
        SYNCED_LOCAL_SOMEBODY_ELSE_CLOUD,
        UP_TO_DATE,
        UNDEFINED
    }

    enum class Resolution {
        NOTHING,
        PULL,
        PUSH,
        CHOOSE,
        UNDEFINED
    }

    companion object {
        const val KEY_SAVE_GAME = "KEY_SAVE_GAME"

        private var instance: SaveGame? = null

        @JvmStatic
        fun saveInstance() {
            Hawk.put(KEY_SAVE_GAME, instance)
        }

        @JvmStatic
        fun identifyConflict(cloud: SaveGame?): Conflict {
            // Checks run in order, and the first match wins: emptiness first, then a never-synced
            // local copy, then a timestamp comparison.
            val local = instance!!
            return when {
                local.isEmpty() -> when {
                    cloud == null -> EMPTY_LOCAL_NULL_CLOUD
                    else -> EMPTY_LOCAL_NONNULL_CLOUD
                }
                // A zero sync time means the local data has never been synced.
                local.lastSyncTimeInMillis == 0L -> when {
                    cloud == null -> NOT_SYNCED_LOCAL_NULL_CLOUD
                    else -> NOT_SYNCED_LOCAL_NONNULL_CLOUD
                }
                // A synced, non-empty local copy with no cloud copy cannot be classified.
                cloud == null -> Conflict.UNDEFINED
                // For example, a local sync time of 1000 and a cloud sync time of 2000 gives
                // SYNCED_LOCAL_NEWER_CLOUD, which means the cloud copy is newer.
                local.lastSyncTimeInMillis < cloud.lastSyncTimeInMillis -> SYNCED_LOCAL_NEWER_CLOUD
                // A local sync time ahead of the cloud's is treated like unsynced local changes.
                local.lastSyncTimeInMillis > cloud.lastSyncTimeInMillis -> NOT_SYNCED_LOCAL_NONNULL_CLOUD
                else -> UP_TO_DATE
            }
        }

        @JvmStatic
        fun getInstance(): SaveGame {
            if (null == instance) {
                // A read that throws falls back to an empty save, so stored data that cannot be
                // read is replaced in memory.
                instance = try {
                    Hawk.get(KEY_SAVE_GAME)
                } catch (ex: Exception) {
                    SaveGame()
                }
            }

            // This covers the case where Hawk returns null because no save is stored yet.
            if (null == instance) {
                instance = SaveGame()
            }

            return instance!!
        }

        /**
         * Any conflict not listed here, including UNDEFINED, maps to Resolution.UNDEFINED.
         */
        @JvmStatic
        fun getResolution(conflict: Conflict) = when (conflict) {
            EMPTY_LOCAL_NULL_CLOUD -> NOTHING
            EMPTY_LOCAL_NONNULL_CLOUD -> PULL
            NOT_SYNCED_LOCAL_NULL_CLOUD -> PUSH
            NOT_SYNCED_LOCAL_NONNULL_CLOUD -> CHOOSE
            SYNCED_LOCAL_NEWER_CLOUD -> CHOOSE
            UP_TO_DATE -> NOTHING
            else -> Resolution.UNDEFINED
        }

        /**
         * The new instance is persisted immediately and replaces whatever was cached.
         */
        @JvmStatic
        fun replaceInstance(saveGame: SaveGame) {
            instance = saveGame
            saveInstance()
        }

        @JvmStatic
        fun createEmpty(): SaveGame = SaveGame()

        @JvmStatic
        fun latest(s1: SaveGame, s2: SaveGame): SaveGame = when (s1.lastSyncTimeInMillis > s2.lastSyncTimeInMillis) {
            true -> s1
            else -> s2
        }

        @JvmStatic
        fun reset() {
            instance = createEmpty()
            saveInstance()
        }

        @JvmStatic
        fun logoutInstance() {
            // Each assignment below also saves through its setter, and the final call saves once
            // more. The ads-removal and reward flags are not reset.
            instance!!.coins = 0
            instance!!.isAdsRemoved = false
            instance!!.ownedDecks = arrayListOf()
            instance!!.lastSyncTimeInMillis = 0L
            instance!!.versionCode = 162
            saveInstance()
        }
    }
}
