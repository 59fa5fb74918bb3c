/*
 * Creates Retrofit service implementations that share one client, converter and call adapter and
 * differ only by base URL. The reified T supplies the service interface class.
 */
package com.melberio.chayen.util

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitBuilder(
    val okHttpClient: OkHttpClient,
    val converterFactory: Converter.Factory,
    val adapterFactory: CallAdapter.Factory) {

    inline fun <reified T> build(baseUrl: String): T {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
            .create(T::class.java)
    }
}
