package otp.autofill

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface AutoOtpListeners {
    fun consentLauncher(): ActivityResultLauncher<Intent>?

    fun onOtpReceived(otp: String)
}
