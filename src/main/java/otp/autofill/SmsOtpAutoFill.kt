/*
 * Drives an OTP auto-fill panel using the SMS User Consent API. show themes and reveals the panel,
 * registers an SmsBroadcastReceiver, and asks Play services to start listening. When the receiver
 * reports a consent intent, it is handed to the host's launcher. The host must route that activity
 * result back into onConsentResult, which takes the first six-digit code from the SMS and runs a
 * five-second countdown before passing the code to listeners.onOtpReceived. hide cancels the
 * countdown and unregisters the receiver, so it belongs after a show call.
 */
package otp.autofill

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import app.ui.binding.AutoOtpBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.regex.Pattern
import sdkstate.SdkState

class SmsOtpAutoFill(
    private val context: Context,
    private val binding: AutoOtpBinding,
    private val listeners: AutoOtpListeners
) {
    /**
     * Set only once auto entry starts, so before that the cancel in hide does nothing.
     */
    private var timer: CountDownTimer? = null
    /**
     * Created anew by each show call and unregistered by hide.
     */
    private var smsReceiver: SmsBroadcastReceiver? = null

    fun show() {
        applyTheme()

        binding.rootLayout.visibility = View.VISIBLE
        binding.tvTitle.text = "Waiting for the OTP"
        // Matches the five countdown ticks in startAutoEntry, which step the progress from 1 to 5.
        binding.progressIndicator.max = 5
        binding.tvClose.setOnClickListener { hide() }

        // The receiver is registered before the consent request starts, so any broadcast from that
        // request has a receiver waiting.
        registerReceiver()
        startSmsConsent()
    }

    fun hide() {
        binding.rootLayout.visibility = View.GONE
        timer?.cancel()
        context.unregisterReceiver(smsReceiver)
    }

    private fun applyTheme() {
        // Without an active payment session the layout's default colours stay.
        val session = SdkState.paymentSession ?: return

        binding.tvCountdown.setTextColor(session.accentColor())
        binding.tvTitle.setTextColor(session.accentColor())
        binding.progressIndicator.setIndicatorColor(session.accentColor())
        binding.tvClose.setTextColor(session.accentColor())
    }

    private fun registerReceiver() {
        smsReceiver = SmsBroadcastReceiver().apply {
            setListener(object : SmsBroadcastReceiver.SmsConsentListener {
                override fun onConsentIntent(intent: Intent?) {
                    // If consentLauncher returns null, the consent intent is dropped and nothing
                    // is launched.
                    listeners.consentLauncher()?.launch(intent)
                }

                override fun onTimeout() {
                }
            })
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Exported so Play services' broadcast reaches it; only holders of SEND_PERMISSION may send.
        ContextCompat.registerReceiver(context, smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
    }

    fun onConsentResult(activityResult: ActivityResult) {
        // Only an accepted consent that carries data is parsed. A denied result, or one without
        // data, ends without any change to the panel, and a missing message becomes an empty
        // string that matches nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { data ->
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                extractOtp(message)
            }
        }
    }

    private fun startSmsConsent() {
        // A null sender number lets the consent prompt cover SMS from any sender.
        SmsRetriever
            .getClient(context)
            .startSmsUserConsent(null)
            .addOnSuccessListener(ConsentSuccessAction())
            .addOnFailureListener(this::onConsentFailure)
    }

    private fun onConsentFailure(exception: Exception) {

    }

    private fun extractOtp(message: String) {
        // First run of exactly six digits in the SMS text; a longer number is skipped
        val pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)")
        val matcher = pattern.matcher(message)

        // Only the first match is used, e.g. "A/c 1234567890, code 482913" gives "482913"; a
        // message without a run of six digits starts no entry.
        if (matcher.find()) {
            val otp = matcher.group(0) ?: ""
            startAutoEntry(otp)
        }
    }

    private fun startAutoEntry(otp: String) {
        binding.tvTitle.text = "Entering OTP Automatically"
        binding.layoutManualEntry.visibility = View.INVISIBLE
        binding.progressIndicator.visibility = View.VISIBLE
        binding.tvCountdown.visibility = View.VISIBLE

        // The counters step independently of millisUntilFinished: the first tick shows "In 5
        // seconds" with progress 1, the next "In 4 seconds" with progress 2, and so on.
        var countdownValue = 5
        var progressValue = 1

        timer = object : CountDownTimer(5 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountdown.text = "In $countdownValue seconds"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.progressIndicator.setProgress(progressValue, true)
                } else {
                    binding.progressIndicator.setProgress(progressValue)
                }

                countdownValue--
                progressValue++
            }

            override fun onFinish() {
                // Runs about five seconds after the start; if hide cancels the timer first, the
                // code is never delivered.
                listeners.onOtpReceived(otp)
            }
        }.apply { start() }
    }

    /**
     * Success callback for the consent request; it does no work because the SMS itself arrives
     * later through the broadcast receiver.
     */
    class ConsentSuccessAction : (Void?) -> Unit {
        override fun invoke(result: Void?) {
            // SMS consent started successfully
        }
    }
}
