package viewmodel

import androidx.lifecycle.LiveData
import base.BaseViewModel
import javax.inject.Inject
import javax.inject.Singleton
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.request.CustomerADRequestModel
import net.lordenix.payments.data.remote.request.SettingRequestModel
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel
import net.lordenix.payments.data.remote.response.CustomerADResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import net.lordenix.payments.data.remote.response.ValidateUpiResponseModel
import network.NetworkResult
import app.request.CardLookupRequestModel
import app.response.CardLookupResponseModel
import app.payment.forms.ConvenienceFeeService
import app.payment.forms.CustomerAdService
import app.payment.forms.CardLookupService
import app.payment.forms.SdkEndPointsService
import app.payment.forms.SettingService
import app.payment.forms.SubProcessService
import app.payment.forms.ValidateUpiService

/**
 * Extends BaseViewModel so every call can go through its execute helper. Each method only forwards
 * its arguments to one injected service and returns the LiveData that execute gives back. Nothing
 * is cached or checked here. One instance per component, so a sheet's showLoader reaches the state
 * the home screen observes.
 */
@Singleton
class HomeFragmentVM @Inject constructor(
    private val getConvenienceFeeUseCase: ConvenienceFeeService,
    private val getSettingUseCase: SettingService,
    private val getSubProcessMethodsUseCase: SubProcessService,
    private val validateUPIUseCase: ValidateUpiService,
    private val cardLookupUseCase: CardLookupService,
    private val getSdkEndPointsUseCase: SdkEndPointsService,
    private val getCustomerADUseCase: CustomerAdService
) : BaseViewModel() {

    fun getSetting(
        endPoint: String,
        request: SettingRequestModel
    ): LiveData<NetworkResult<SettingResponseModel>> {
        return execute { getSettingUseCase.fetchSetting(endPoint, request) }
    }

    fun getSdkEndPoints(
        xSecretKey: String,
        xAccessKey: String
    ): LiveData<NetworkResult<SdkEndPointsResponseModel>> {
        // This is the only call that takes the two keys instead of an endpoint. Both are passed
        // through as given.
        return execute { getSdkEndPointsUseCase.fetchSdkEndPoints(xSecretKey, xAccessKey) }
    }

    fun getConvenienceFee(
        url: String,
        processMethod: String,
        nodeCurrencyFormat: String,
        requestModel: ConvenienceFeeRequestModel,
        channelType: String? = null
    ): LiveData<NetworkResult<ConvenienceFeeResponseModel>> {
        return execute {
            getConvenienceFeeUseCase.fetchConvenienceFee(
                url,
                processMethod,
                nodeCurrencyFormat,
                requestModel,
                channelType
            )
        }
    }

    fun getSubProcessMethods(
        endPoint: String
    ): LiveData<NetworkResult<List<SubProcessResponseModel>>> {
        return execute { getSubProcessMethodsUseCase.fetchSubProcesses(endPoint) }
    }

    fun validateUpi(
        endPoint: String
    ): LiveData<NetworkResult<ValidateUpiResponseModel>> {
        // There is no request body, so whatever is validated must already be part of endPoint.
        return execute { validateUPIUseCase.validateUpi(endPoint) }
    }

    fun getCardLookup(
        endPoint: String,
        request: CardLookupRequestModel
    ): LiveData<NetworkResult<CardLookupResponseModel>> {
        // Forwards the lookup request unchanged.
        return execute { cardLookupUseCase.lookupCard(endPoint, request) }
    }

    fun getCustomerAd(
        endPoint: String,
        request: CustomerADRequestModel
    ): LiveData<NetworkResult<CustomerADResponseModel>> {
        return execute { getCustomerADUseCase.fetchCustomerAd(endPoint, request) }
    }
}
