package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class HomeFragmentVMFactory @Inject constructor(
    private val homeFragmentVM: HomeFragmentVM
) : ViewModelProvider.Factory{
    /**
     * Every create call returns the same injected HomeFragmentVM, so all callers share it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches any supertype of HomeFragmentVM; other classes throw.
        if (modelClass.isAssignableFrom(HomeFragmentVM::class.java))
        {
            return homeFragmentVM as T
        }
        throw IllegalArgumentException("Unknown View Model Class")
    }
}
