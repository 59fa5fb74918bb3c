/*
 * Fetches a country's deck categories while keeping a local copy: the stored data's check value is
 * sent with the request, a returned body replaces the local copy, and when the server sends no
 * body or the request fails the stored copy is delivered instead.
 */
package com.melberio.chayen.service.network;

import android.content.Context;

import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.util.Local;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CountryDataCall extends ChayenCall<CountryData> {

    private final Country country;

    public CountryDataCall(WebService web, Country country, Context context) {
        super(web, context);
        this.country = country;
    }

    @Override
    public void enqueue(final Callback<CountryData> callback) {

        final CountryData countryData = Local.getCountryData(country.getId());


        Callback<CountryData> countryDataCallback = new Callback<CountryData>() {
            @Override
            public void onResponse(Response<CountryData> response, Retrofit retrofit) {
                if (!isCancel()) {
                    CountryData c = response.body();
                    if (c != null) {
                        Local.setCountryData(country.getId(), c);
                        callback.onResponse(response, retrofit);
                    } else {
                        // A missing body is answered with the stored copy as a success, even when
                        // that copy is null.
                        callback.onResponse(Response.success(countryData), retrofit);
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isCancel()) {

                    if (countryData != null) {
                        // A stored copy turns a network failure into a success, with no Retrofit
                        // instance; only without one does the caller see the error.
                        callback.onResponse(Response.success(countryData), null);
                    } else {
                        callback.onFailure(t);
                    }
                }
            }
        };

        String check = countryData == null ? null : countryData.getCountryCheck();

        web.getDeckCat(country.getId(), check).enqueue(countryDataCallback);

    }
}
