/*
 * Supplies a country picker with the country list and the user's stored country id, and saves the
 * choice. savedCountryId reads the user repository only after countries emits, and subscribes
 * again on each emission. The screen writes selectedCountryId, then onConfirmClick stores it and
 * wipes the saved decks.
 */
package com.melberio.chayen.ui.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.HomeRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.AuthRepository
import kotlinx.coroutines.launch

class CountryViewModel(
    val apiRepository: HomeRepository,
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val deckRepository: DeckRepository
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    val countries: LiveData<Resource<List<Country>>> = apiRepository.getCountries()

    val savedCountryId: LiveData<Int?> = countries.switchMap {
        userRepository.getCountryId()
    }

    var selectedCountryId: Int? = null

    fun saveCountry(countryId: Int) {
        viewModelScope.launch {
            userRepository.updateCountryId(countryId)
        }
    }

    fun onConfirmClick() {
        // Does nothing while no country is selected; otherwise the save and the deck wipe run as
        // separate coroutines, so neither waits for the other.
        selectedCountryId?.let {
            saveCountry(it)

            viewModelScope.launch {
                deckRepository.deleteAll()
            }
        }
    }
}
