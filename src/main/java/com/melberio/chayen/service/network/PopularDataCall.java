/*
 * Fetches a country's popular data straight from the server with no local fallback, forwarding
 * results unless the call was cancelled.
 */
package com.melberio.chayen.service.network;

import android.content.Context;

import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.PopularData;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PopularDataCall extends ChayenCall<PopularData> {

    private final Country country;

    public PopularDataCall(WebService web, Country country, Context context) {
        super(web, context);
        this.country = country;
    }

    @Override
    public void enqueue(final Callback<PopularData> callback) {
        Callback<PopularData> popularDataCallback = new Callback<PopularData>() {
            @Override
            public void onResponse(Response<PopularData> response, Retrofit retrofit) {
                if (!isCancel()) {
                    PopularData pd = response.body();
                    if (pd != null) {
                        callback.onResponse(response, retrofit);
                    } else {
                        // A response without a body is reported as a failure carrying a bare
                        // Throwable with no message, so a non-cancelled response reaches
                        // onResponse only with a non-null body.
                        callback.onFailure(new Throwable());
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isCancel()) {
                    // Network failures are passed through unchanged, since there is no stored copy
                    // to fall back on.
                    callback.onFailure(t);
                }
            }
        };

        web.getPopular(country.getId()).enqueue(popularDataCallback);
    }
}
