/*
 * Subclasses supply four hooks: loadFromDb, shouldFetch, createCall and saveCallResult. The
 * constructor wires them on the main thread. Callers observe asLiveData. A single instance runs at
 * most one fetch, decided by the first database value.
 */
package com.melberio.chayen.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.melberio.chayen.common.ApiEmptyResponse
import com.melberio.chayen.common.ApiErrorResponse
import com.melberio.chayen.common.ApiResponse
import com.melberio.chayen.common.ApiSuccessResponse
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.model.common.Resource

/**
 * Data kept in the database and refreshed from the network: the stored data shows first (as
 * LOADING while a fetch runs), the answer is saved, then the stored data shows again as SUCCESS;
 * a failed fetch gives ERROR with the stored data.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(
    private val appExecutors: AppExecutors
) {
    /**
     * The only LiveData callers see. It starts as LOADING with no data.
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        @Suppress("LeakingThis")
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Adding dbSource again gives the new observer the current value, so that first
                // value is shown as SUCCESS, and later changes follow.
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skips values equal to the current one. Resource is a data class, so for example two
        // SUCCESS results with equal lists and null messages emit only once.
        if (result.value != newValue) result.value = newValue
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // While the call runs, each database change is shown as LOADING with that data.
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            // Both sources are removed before the answer is handled, so a late database emission
            // cannot overwrite the final state.
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> appExecutors.diskIO().execute {
                    saveCallResult(response.body)
                    appExecutors.mainThread().execute {
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
                is ApiEmptyResponse -> appExecutors.mainThread().execute {
                    // An empty answer saves nothing; the stored data is read again and shown as
                    // SUCCESS.
                    result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                }
                is ApiErrorResponse -> result.addSource(dbSource) { newData ->
                    setValue(Resource.error(response.errorMessage, newData))
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    /**
     * Called at most once per instance, from fetchFromNetwork.
     */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
