/*
 * Reads the user's game settings from the user repository's LiveData and writes play-time and
 * controller changes back in viewModelScope coroutines. isLoading starts false and is driven by
 * SettingsActivity while a save sync runs.
 */
package com.melberio.chayen.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.melberio.chayen.model.game.Settings
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AuthRepository

import kotlinx.coroutines.launch

class SettingsViewModel(val userRepository: UserRepository, val authRepository: AuthRepository): ViewModel() {

    val isLoading = MutableLiveData(false)

    /**
     * A null user maps to null settings rather than failing.
     */
    val settings: LiveData<Settings?> = userRepository.getUser().map {
        it?.gameSettings
    }

    /**
     * Fire-and-forget: no result or error is reported back, and the write is cancelled if the view
     * model is cleared.
     */
    fun selectPlayTime(time: Int) {
        viewModelScope.launch {
            userRepository.savePlayTime(time)
        }
    }

    fun enableController(isEnabled: Boolean) {
        viewModelScope.launch {
            userRepository.enableController(isEnabled)
        }
    }
}
