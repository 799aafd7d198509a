package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.SingleEvent
import kotlinx.coroutines.launch
import net.lordenix.payments.data.remote.response.ErrorModel
import network.NetworkResult

/**
 * Each request emits its final result once, with no Loading before it, and then clears the loader
 * state that showLoader set. message, networkException and apiError are for the host screen.
 */
open class BaseViewModel : ViewModel() {

    val message: LiveData<SingleEvent<String>> = MutableLiveData()
    val networkException: LiveData<SingleEvent<Throwable>> = MutableLiveData()
    val apiError: LiveData<SingleEvent<ErrorModel>> = MutableLiveData()

    private val loading = MutableLiveData(false)
    /** true while the host's loader should show. */
    val state: LiveData<Boolean> = loading

    fun showLoader() {
        loading.value = true
    }

    fun clearState() {
        loading.value = false
    }

    fun <T> execute(block: suspend () -> NetworkResult<T>): LiveData<NetworkResult<T>> {
        val result = MutableLiveData<NetworkResult<T>>()
        viewModelScope.launch {
            result.value = block()
            clearState()
        }
        return result
    }

    fun <T> launchRequest(block: suspend () -> NetworkResult<T>) = execute(block)

    fun <T> launchDirect(block: suspend () -> NetworkResult<T>) = execute(block)
}
