/*
 * Retrofit suspend endpoints relative to the base URL that RetrofitClient sets. Gson turns each
 * JSON answer into a BaseResponse with typed data.
 */
package common.net.api

import com.data.bean.FeedbackRequest
import com.euruff.gjgjjh.ConfigData
import com.euruff.gjgjjh.ConfigRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * The relative path is appended to the base URL's path, which Retrofit requires to end in "/".
     */
    @GET("api/agreement/list")
    suspend fun fetchAgreements(): BaseResponse<List<AgreementItem>>

    @POST("api/config")
    suspend fun getConfig(@Body request: ConfigRequest): BaseResponse<ConfigData>

    /**
     * Data is typed Any; FeedbackViewModel reads only the message.
     */
    @POST("api/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): BaseResponse<Any>
}

/**
 * Every answer of the API: code 200 on success, a message, and the data.
 */
class BaseResponse<T>(val code: Int, val message: String?, val data: T?)

/**
 * protocolType 1 privacy, 2 user agreement, 7 SDK list, 8 detailed list.
 */
class AgreementItem(val protocolType: Int, val protocolUrl: String?)
