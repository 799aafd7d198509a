package quarofen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class HomeFragmentVMFactory @Inject constructor(
    private val homeFragmentVM: PaymentRepository
) : ViewModelProvider.Factory{
    /**
     * Every create call returns the same injected PaymentRepository, so all callers share it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches any supertype of PaymentRepository; other classes throw.
        if (modelClass.isAssignableFrom(PaymentRepository::class.java))
        {
            return homeFragmentVM as T
        }
        throw IllegalArgumentException("Unknown View Model Class")
    }
}
