/*
 * Callers branch on Success or Error in an exhaustive when. Error extends ApiResult<Nothing>, so
 * one Error fits any ApiResult<T>.
 */
package com.common.model.network

/**
 * The outcome of an API call: its answer, or the exception that stopped it.
 */
sealed class ApiResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
