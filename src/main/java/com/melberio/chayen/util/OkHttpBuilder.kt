package com.melberio.chayen.util

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpBuilder {
    fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // BASIC logs each request and response line only, never their headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(logging)
        return builder.build()
    }
}
