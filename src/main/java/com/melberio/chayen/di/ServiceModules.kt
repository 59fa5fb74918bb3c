/*
 * Registers the app's singletons with Koin: HTTP client, Retrofit parts, API service, local
 * database and its DAOs, shared helpers and repositories. Networking parts are registered under
 * string qualifiers, grouped into a RetrofitBuilder, and that holder is then used to build the
 * ApiService. Every definition is a single, created once on first lookup and then reused.
 */
package com.melberio.chayen.di

import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.db.CountryDao
import com.melberio.chayen.db.DeckDao
import com.melberio.chayen.db.PendingTransactionDao
import com.melberio.chayen.repository.app.CategoryRepository
import com.melberio.chayen.repository.app.CategoryRepositoryImpl
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.DeckRepositoryImpl
import com.melberio.chayen.repository.app.GamePlayRepository
import com.melberio.chayen.repository.app.GamePlayRepositoryImpl
import com.melberio.chayen.repository.app.HomeRepository
import com.melberio.chayen.repository.app.HomeRepositoryImpl
import com.melberio.chayen.repository.app.TransactionRepository
import com.melberio.chayen.repository.app.TransactionRepositoryImpl
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.app.UserRepositoryImpl
import com.melberio.chayen.service.network.ApiService
import com.melberio.chayen.util.LiveDataCallAdapterFactory
import com.melberio.chayen.util.OkHttpBuilder
import com.melberio.chayen.util.RetrofitBuilder
import com.melberio.chayen.util.SoundEffect
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val dataModule = module{
    // okHttp builder
    single<OkHttpClient>(named("okHttp")) { OkHttpBuilder().build() }
    // retrofit components factory
    single<CallAdapter.Factory>(named("liveDataFactory")){ LiveDataCallAdapterFactory() }
    single<Converter.Factory>(named("gsonFactory")){ GsonConverterFactory.create() }
    // The three get calls must use the same qualifier strings as the definitions above, because
    // those definitions are registered only under those names.
    single(named("retrofit")){ RetrofitBuilder(get(named("okHttp")),get(named("gsonFactory")),get(named("liveDataFactory"))) }
    // retrofit api service
    single<ApiService> {
        // Because RetrofitBuilder is registered under the "retrofit" qualifier, an unqualified
        // lookup would not find it.
        val retrofitBuilder = get<RetrofitBuilder>(named("retrofit"))
        // The base URL comes from the Koin property SERVER_URL. That property must be set before
        // ApiService is first resolved, and Retrofit rejects a base URL whose path does not end in
        // a slash.
        val retrofit = Retrofit.Builder()
            .client(retrofitBuilder.okHttpClient)
            .baseUrl(getProperty<String>("SERVER_URL"))
            .addConverterFactory(retrofitBuilder.converterFactory)
            .addCallAdapterFactory(retrofitBuilder.adapterFactory)
            .build()
        retrofit.create(ApiService::class.java)
    }

    // local db
    single<AppDatabase> { AppDatabase.getDatabase(get()) }
    // Each DAO is taken from the one AppDatabase single, so all of them share one database
    // instance.
    single <CountryDao>{get<AppDatabase>().countryDao()}
    single <DeckDao>{get<AppDatabase>().deckDao()}
    single<PendingTransactionDao> { get<AppDatabase>().pendingTransactionDao() }
}
val serviceModule = module {
    single { AppExecutors() }
    single { SoundEffect(get()) }
}

val repositoryModule = module {
    // Each get() is resolved by its parameter type from whichever modules are loaded, so those
    // modules must be started together.
    single<HomeRepository> { HomeRepositoryImpl(get(), get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    single<CategoryRepository>  { CategoryRepositoryImpl(get())  }
    single<DeckRepository>{DeckRepositoryImpl(get(),get(),get())}
    // Needs no injected dependencies.
    single<GamePlayRepository> {GamePlayRepositoryImpl()}
    single<TransactionRepository> {TransactionRepositoryImpl(get())}
}
