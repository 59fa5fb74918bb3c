/*
 * Retrofit endpoints for countries, popular data, deck categories and deck words, each returned as
 * LiveData of ApiResponse, which needs a call adapter producing LiveData. Path segments come from
 * countryId or deckId, and Retrofit leaves a null key out of the k query parameter.
 */
package com.melberio.chayen.service.network

import androidx.lifecycle.LiveData

import com.melberio.chayen.common.ApiResponse
import com.melberio.chayen.model.PopularData
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.model.api.CountryData
import com.melberio.chayen.model.api.Deck

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("country")
    fun getCountries(): LiveData<ApiResponse<List<Country>>>

    @GET("country/{countryId}/popular")
    fun getPopular(@Path("countryId") countryId: String): LiveData<ApiResponse<PopularData>>

    @GET("country/{countryId}/decks")
    fun getDeckCat(@Path("countryId") countryId: Int, @Query("k") key: String?): LiveData<ApiResponse<CountryData>>

    @GET("deck/{deckId}")
    fun getWords(@Path("deckId") deckId: String, @Query("k") key: String?): LiveData<ApiResponse<Deck>>

}
