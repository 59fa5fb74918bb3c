/*
 * Single entry point for server data and locale handling. It builds one Retrofit client over
 * OkHttp with Gson conversion and basic request logging, and hands out call objects that wrap the
 * generated WebService: deck and country data calls fall back to locally stored copies, popular
 * data does not, and the country list is passed through as is. Locale helpers read the selected
 * country from GameSettings, look up its categories in local storage, and push its language code
 * into a context's resources.
 */
package com.melberio.chayen.service.network;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.PopularData;
import com.melberio.chayen.util.Local;

import java.util.List;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class ChayenService {


    private Context context;
    private static ChayenService instance;

    /**
     * The context passed on the first call is kept for the life of the process; later arguments
     * are ignored.
     */
    public static ChayenService getInstance(Context context) {
        if (instance == null) {
            instance = new ChayenService(context);
        }
        return instance;
    }

    private WebService web;

    private ChayenService(Context context) {
        this.context = context;
        OkHttpClient client = new OkHttpClient();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // BASIC logs each request line and response status without headers or bodies.
        client.interceptors().add(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        web = retrofit.create(WebService.class);
    }

    public Call<Deck> getDeck(Deck d) {
        return new DeckCall(web, d, context);
    }

    public Call<CountryData> getDeckCat(Country c) {
        return new CountryDataCall(web, c, context);
    }

    public Call<PopularData> getPopularData(Country c) {
        return new PopularDataCall(web, c, context);
    }

    public Call<List<Country>> getCountries() {
        // Cancelling this call only stops delivery: the underlying request still completes, and
        // both its success and its failure are swallowed once isCancel is true.
        return new ChayenCall<List<Country>>(web, context) {
            @Override
            public void enqueue(final Callback<List<Country>> callback) {
                web.getCountries().enqueue(new Callback<List<Country>>() {
                    @Override
                    public void onResponse(Response<List<Country>> response, Retrofit retrofit) {
                        if (!isCancel()) {
                            callback.onResponse(response, retrofit);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isCancel()) {
                            callback.onFailure(t);
                        }
                    }
                });

            }
        };
    }

    //-----------locale -----------//
    private Country getCountry() {
        return GameSettings.getInstance().getCountry();
    }

    public Category getCategory(int id) {
        // Searches only the locally stored data for the currently selected country, not the
        // network; returns null when no category has the id.
        CountryData data = Local.getCountryData(getCountry().getId());
        Category category;
        for (int i = 0; i < data.getCategories().size(); i++) {
            category = data.getCategories().get(i);

            if (category.getId() == id) {
                return category;
            }
        }

        return null;
    }


    public String getCategoryCoverImage(int catId) {
        Category c = getCategory(catId);

        return c.getCoverImage();
    }


    public void forceSelectedLocale(Context context) {
        String localeString = getLocaleString();
        // A null code, meaning no country is selected or it has no language code, leaves the
        // context's locale unchanged.
        if (localeString != null) {
            //set the locale
            setLocale(context, localeString);
        }
    }

    private void setLocale(Context context, String languageCode) {

        if (languageCode != null) {

            Locale locale = new Locale(languageCode);
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // Setting the locale and calling updateConfiguration changes resource lookups for this
            // context, so later string loads use the selected language.
            config.locale = locale;

            resources.updateConfiguration(config, dm);
        }

    }

    private String getLocaleString() {

        Country c = getCountry();
        return c == null ? null : c.getLangCode();
    }


}
