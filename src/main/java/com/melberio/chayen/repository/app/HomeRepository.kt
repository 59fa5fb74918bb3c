/*
 * Declares remote-backed home screen data: the country list, deck categories for a country, and
 * popular data. Each comes wrapped in a Resource status.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import com.melberio.chayen.model.PopularData
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.model.api.CountryData
import com.melberio.chayen.model.common.Resource

interface HomeRepository {
    fun getCountries(): LiveData<Resource<List<Country>>>

    fun getDeckCat(countryId: Int, countryCheck: String?): LiveData<Resource<CountryData>>

    fun getPopular(countryId: String): LiveData<Resource<PopularData>>
}
