/*
 * Callback told of a payment's success, with its id, status code and event name, or of a failure.
 */
package net.lordenix.payments.domain.service;

import org.jetbrains.annotations.NotNull;

public interface PaymentResultListener {
     void onSuccess(@NotNull String paymentId, int statusCode, @NotNull String eventName);
     void onFailure(@NotNull String eventName);
}
