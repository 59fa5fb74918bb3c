/*
 * Holds the game's settings in one process-wide instance stored with Hawk under KEY_GAME_SETTINGS.
 * getInstance loads it lazily on first use and caches it, and saveInstance writes the cached
 * instance back.
 */
package com.melberio.chayen.model

import com.orhanobut.hawk.Hawk
import com.melberio.chayen.model.api.Country

class GameSettings private constructor() {

    var time = DEFAULT_TIME
    var country: Country? = null
    var isShouldSignIn = false
    var isTutored = false
    var isEnableController = false
    var isUpdateNews = false
    var isRateApp = false

    companion object {
        const val DEFAULT_TIME = 60
        const val KEY_GAME_SETTINGS = "KEY_GAME_SETTINGS"

        private var instance: GameSettings? = null

        @JvmStatic
        fun getInstance(): GameSettings {
            if (null == instance) {
                // If nothing is stored under the key, Hawk returns the fresh GameSettings given as
                // the default, so time starts at DEFAULT_TIME.
                instance = Hawk.get(KEY_GAME_SETTINGS, GameSettings())
            }
            return instance!!
        }

        @JvmStatic
        fun saveInstance() {
            Hawk.put(KEY_GAME_SETTINGS,
                    instance)
        }
    }
}
