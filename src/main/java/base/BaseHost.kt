package base

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import event.SingleEvent

/**
 * Base of the sheets and sections that live outside a fragment's own view. Subclasses set
 * context and lifecycleOwner in their property initializers, so nothing here reads them before
 * that.
 */
abstract class BaseHost {

    abstract val lifecycleOwner: LifecycleOwner
    abstract val context: Context

    // Shows each message once as a toast.
    fun observeEvents(events: LiveData<SingleEvent<String>>) {
        events.observe(lifecycleOwner) { event ->
            event.take()?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
    }
}
