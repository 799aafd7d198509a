/*
 * Turns the Play services SMS-retrieved broadcast into one of two listener callbacks: a consent
 * intent on success, or a timeout. The listener is set from outside through setListener and must
 * be in place before a broadcast arrives, because each callback path dereferences it with !!.
 * Other actions and other status codes are ignored.
 */
package otp.autofill

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    private var listener: SmsConsentListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            // A broadcast that carries no extras is treated as a timeout.
            val extras = intent.extras ?: run {
                listener!!.onTimeout()
                return
            }
            // On API 33 and later the typed getParcelable is used; older versions read the untyped
            // extra and cast it.
            val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
            else
                extras.get(SmsRetriever.EXTRA_STATUS) as Status?

            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // The consent intent may be null if the extra is absent, and it is passed on
                    // unchanged.
                    val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                    else
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    listener!!.onConsentIntent(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    listener!!.onTimeout()
                }
            }
        }
    }

    fun getListener(): SmsConsentListener? = listener

    fun setListener(consentListener: SmsConsentListener?) {
        listener = consentListener
    }

    /**
     * The receiver calls exactly one of these methods for each matching broadcast with a SUCCESS
     * or TIMEOUT status, and neither for any other status.
     */
    interface SmsConsentListener {
        fun onConsentIntent(intent: Intent?)

        fun onTimeout()
    }

}
