/*
 * Callback that receives a PaymentResultData on success or a message on failure.
 */
package net.lordenix.payments.domain.service;

import org.jetbrains.annotations.NotNull;

public interface PaymentResultWithDataListener {
     void onSuccess(@NotNull PaymentResultData result);
     void onFailure(@NotNull String message);
}
