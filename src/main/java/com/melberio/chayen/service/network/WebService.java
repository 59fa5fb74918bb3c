/*
 * Retrofit endpoint definitions relative to the base URL set in ChayenService; the path ids fill
 * the URL templates.
 */
package com.melberio.chayen.service.network;

import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.PopularData;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WebService {

    @GET("api/v1/country")
    Call<List<Country>> getCountries();

    @GET("api/v1/country/{countryId}/decks")
    Call<CountryData> getDeckCat(@Path("countryId") int countryId,@Query("k") String check);

    @GET("api/v1/country/{countryId}/popular")
    Call<PopularData> getPopular(@Path("countryId") int countryId);

    @GET("api/v1/deck/{deckId}")
    Call<Deck> getWords(@Path("deckId") String deckId,@Query("k") String check);
}
