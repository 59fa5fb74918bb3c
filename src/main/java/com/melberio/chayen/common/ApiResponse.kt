package com.melberio.chayen.common

import retrofit2.Response

/**
 * The outcome of a network call: a body, an empty answer (204) or an error with its message.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            }
            val message = response.errorBody()?.string()
            return ApiErrorResponse(if (message.isNullOrEmpty()) response.message() else message)
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
