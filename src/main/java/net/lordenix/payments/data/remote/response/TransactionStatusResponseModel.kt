package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep

/**
 * No field of this response is read.
 */
@Keep
class TransactionStatusResponseModel
