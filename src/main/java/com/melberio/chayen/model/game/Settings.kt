package com.melberio.chayen.model.game

/** The user's game settings; time is a round's length in seconds. */
data class Settings(
    var time: Int = 60,
    var isRateApp: Boolean = false,
    var isEnableController: Boolean = false,
    var isTutored: Boolean = false
)
