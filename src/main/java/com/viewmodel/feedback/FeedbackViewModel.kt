/*
 * Sends feedback on the view model's coroutine scope and reports the outcome as text through
 * LiveData. The screen observes getFeedbackResult() and calls submitFeedback().
 */
package com.viewmodel.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.safeApiCall
import com.common.model.network.ApiResult
import com.data.bean.FeedbackRequest
import common.net.api.RetrofitClient
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {

    private val feedbackResult = MutableLiveData<String>()

    fun getFeedbackResult(): LiveData<String> = feedbackResult

    /**
     * Posts the server's message, or a failure text when the call fails.
     */
    fun submitFeedback(request: FeedbackRequest) {
        viewModelScope.launch {
            // Each submit builds a new RetrofitClient and service, and wraps the response as a
            // Success.
            val result = safeApiCall { ApiResult.Success(RetrofitClient(1).getService().submitFeedback(request)) }
            // A null message becomes an empty string, so observers get a value after every call.
            feedbackResult.value = when (result) {
                is ApiResult.Success -> result.data.message ?: ""
                is ApiResult.Error -> "提交失败，请检查网络后重试"
            }
        }
    }
}
