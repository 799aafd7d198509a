package repository

import com.google.gson.Gson
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.coroutines.CoroutinesResponseCallAdapterFactory
import util.PaymentUtils
import net.lordenix.payments.data.model.AppInfo
import net.lordenix.payments.data.remote.response.ErrorModel
import network.NetworkResult
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRepository(appInfo: AppInfo) {

    /**
     * Reads the base URL on every call, so relative paths go to the endpoints' baseUrl once they
     * are loaded and to SdkState.baseUrl before.
     */
    fun <T> createApi(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(PaymentUtils.getBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutinesResponseCallAdapterFactory.create())
        .build()
        .create(service)

    suspend fun <T> safeApiCall(call: suspend () -> ApiResponse<T>): NetworkResult<T> = try {
        when (val response = call()) {
            is ApiResponse.Success -> NetworkResult.NetworkResultSuccess(response.data)
            is ApiResponse.Failure.Error -> {
                // An empty error body still yields a model, so the status reaches the caller.
                val errorModel = Gson().fromJson(response.errorBody?.string(), ErrorModel::class.java)
                    ?: ErrorModel(0, null, null, null)
                errorModel.statusCode = response.response.code()
                NetworkResult.ErrorResult(errorModel)
            }
            is ApiResponse.Failure.Exception -> NetworkResult.Failure(response.exception)
        }
    } catch (e: Exception) {
        NetworkResult.Failure(e)
    }

    private companion object {
        val client = OkHttpClient()
    }
}
