/*
 * Builds LiveData of Resource streams for countries, deck and category data, and popular data. The
 * first two are anonymous NetworkBoundResource subclasses, each pairing a database read, an
 * ApiService call and a save step. Popular data comes from NetworkResource with only a service
 * call. Saves write through the DAOs inside GlobalScope coroutines, and the deck read merges two
 * DAO queries with the combineWith extension at the bottom.
 */
package com.melberio.chayen.repository.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.melberio.chayen.common.ApiResponse
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.PopularData
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.model.api.CountryData
import com.melberio.chayen.model.common.Resource
import com.melberio.chayen.repository.NetworkBoundResource
import com.melberio.chayen.repository.NetworkResource
import com.melberio.chayen.service.network.ApiService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeRepositoryImpl(
    private val appExecutors: AppExecutors,
    private val db: AppDatabase,
    private val service: ApiService
) : HomeRepository {

    /**
     * These DAOs are taken once, when the repository is built, and the getDeckCat save and load
     * steps share them.
     */
    val deckDao = db.deckDao()
    val categoryDao = db.categoryDao()
    val userDao = db.userDao()

    override fun getCountries(): LiveData<Resource<List<Country>>> {
        return object : NetworkBoundResource<List<Country>, List<Country>>(appExecutors) {
            override fun saveCallResult(item: List<Country>) {
                // The insert runs in a GlobalScope coroutine, so saveCallResult returns before the
                // rows are written and no lifecycle cancels the write.
                GlobalScope.launch { db.countryDao().insertCountries(item) }
            }

            /**
             * True only when the stored list is null or empty; any stored country makes it false.
             */
            override fun shouldFetch(data: List<Country>?): Boolean = data.isNullOrEmpty()

            override fun loadFromDb(): LiveData<List<Country>> = db.countryDao().getCountries()

            override fun createCall(): LiveData<ApiResponse<List<Country>>> {
                return service.getCountries()
            }
        }.asLiveData()
    }

    override fun getDeckCat(
        countryId: Int,
        countryCheck: String?
    ): LiveData<Resource<CountryData>> {
        return object :
            NetworkBoundResource<CountryData, CountryData>(appExecutors) {

            override fun saveCallResult(item: CountryData) {
                appExecutors.diskIO().execute {
                    GlobalScope.launch {
                        // A table is cleared only when the response brings replacements for it, so
                        // a null or empty decks or categories list leaves the stored rows in
                        // place.
                        if (!item.categories.isNullOrEmpty())
                            categoryDao.deleteAll()
                        if (!item.decks.isNullOrEmpty())
                            deckDao.deleteAll()
                        item.decks?.let { decks ->
                            // Decks without a cover image take the cover of their first category
                            deckDao.insertDecks(decks.map {
                                // For a deck with no cover and categoryIds [7, 3], the cover of
                                // category 7 in this response is copied; if no category has id 7,
                                // coverImage becomes null, and a deck with no category ids keeps
                                // its empty cover.
                                if (it.coverImage.isNullOrEmpty()) {
                                    it.categoryIds?.getOrNull(0)?.let { id ->
                                        it.coverImage = item.categories?.find { ct ->
                                            ct.id == id
                                        }?.coverImage
                                    }
                                }
                                // The deck object is changed in place and returned, so the
                                // inserted list holds the same instances.
                                it
                            })
                        }
                        item.categories?.let { categoryDao.insertCategories(it) }
                        // The user's countryCheck is written only when the response carries one,
                        // after decks and categories.
                        item.countryCheck?.let { userDao.updateCountryCheck(it) }
                    }
                }
            }

            override fun loadFromDb(): LiveData<CountryData> {
                // The first CountryData may hold null for whichever query has not delivered yet,
                // because combineWith reads each source's current value.
                return deckDao.getDecks().combineWith(
                    categoryDao.getCategories()
                ) { decks, categories ->
                    CountryData(
                        decks = decks,
                        categories = categories
                    )
                }
            }

            override fun createCall(): LiveData<ApiResponse<CountryData>> {
                return service.getDeckCat(countryId, countryCheck)
            }

            /**
             * Always true, whatever the stored decks and categories hold.
             */
            override fun shouldFetch(data: CountryData?): Boolean = true
        }.asLiveData()
    }

    override fun getPopular(countryId: String): LiveData<Resource<PopularData>> {
        // No load or save step is supplied here, so popular data is neither read from nor written
        // to the database.
        return object : NetworkResource<PopularData>() {
            override fun createCall(): LiveData<ApiResponse<PopularData>> {
                return service.getPopular(countryId)
            }
        }.asLiveData()
    }

    /**
     * Reruns block with the latest value of both sources whenever either emits; a source that has
     * not emitted gives null, e.g. decks [a] arriving first yields block([a], null).
     */
    fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> {
        return MediatorLiveData<R>().apply {
            addSource(this@combineWith) {
                value = block(this@combineWith.value, liveData.value)
            }
            addSource(liveData) {
                value = block(this@combineWith.value, liveData.value)
            }
        }
    }
}
