/*
 * Hands the ViewModel provider one injected WaitingFragmentVM, returning that same instance on
 * every matching create call.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class WaitingFragmentVMFactory @Inject constructor(
    private val waitingFragmentVM: WaitingFragmentVM
) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches supertypes of WaitingFragmentVM; any other requested class throws.
        if (modelClass.isAssignableFrom(WaitingFragmentVM::class.java))
        {
            return waitingFragmentVM as T
        }
        throw IllegalArgumentException("Unknown View Model Class")
    }
}
