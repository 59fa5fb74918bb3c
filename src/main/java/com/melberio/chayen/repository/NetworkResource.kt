/*
 * Like NetworkBoundResource but with no database: the single call that createCall returns, made in
 * the constructor, decides the one final value after the initial LOADING.
 */
package com.melberio.chayen.repository

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.melberio.chayen.common.ApiEmptyResponse
import com.melberio.chayen.common.ApiErrorResponse
import com.melberio.chayen.common.ApiResponse
import com.melberio.chayen.common.ApiSuccessResponse
import com.melberio.chayen.model.common.Resource

/**
 * Data read from the network alone: LOADING, then SUCCESS with the answer or ERROR with its message.
 */
abstract class NetworkResource<ResultType> @MainThread constructor() {
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        @Suppress("LeakingThis")
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            // An empty answer becomes SUCCESS with null data, and an error carries no data, only
            // its message.
            result.value = when (response) {
                is ApiSuccessResponse -> Resource.success(response.body)
                is ApiEmptyResponse -> Resource.success(null)
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<ResultType>>
}
